/*
 * Renders IDepictable list entries with one shared label that is reset and returned for every
 * cell, striping the rows and marking the selection.
 */
package de.soldanex.swe.utils.gui;

import de.soldanex.swe.utils.model.IDepictable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ListComponentCellRenderer extends JLabel implements ListCellRenderer<IDepictable> {
	private static final long serialVersionUID = 1L;

	public ListComponentCellRenderer() {
		// Opacity is needed so the background colour set for each cell is painted.
		setOpaque(true);
	}

	private static final Color colorBG = new Color(207, 255, 255);
	
	@Override
	public Component getListCellRendererComponent(JList<? extends IDepictable> list, IDepictable value, int index, boolean isSelected, boolean cellHasFocus) {
		// an empty combo box selection is rendered with a null value
		setText(value == null ? "" : value.getVisibleText());
		
		Color background; 
		Color foreground;
		
		// Even indices get light cyan and odd ones white, e.g. index 3 unselected is white;
		// selection overrides both with white on red.
		if (index % 2 == 0) {
			background = colorBG;
			foreground = Color.BLACK;
		} else {
			background = Color.WHITE;
			foreground = Color.BLACK;
		}

		if (isSelected) {
			background = Color.RED;
			foreground = Color.WHITE;
		}
		setBackground(background);
		setForeground(foreground);		

		return this;
		
	}

	
	
}
