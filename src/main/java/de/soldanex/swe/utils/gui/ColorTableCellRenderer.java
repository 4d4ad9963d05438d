/*
 * Builds a new component for every table cell, picked and coloured by the exact runtime class of
 * the value: labels for strings, doubles and other types, text fields for numbers, a centred check
 * box for booleans.
 */
package de.soldanex.swe.utils.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

public class ColorTableCellRenderer implements TableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (value == null) {
			return new JLabel("NULL");
		}
		Component guiComp = new JLabel(value.toString());
		Class clazz = value.getClass();
		// Classes are compared exactly, so a Long or BigDecimal skips the Integer and Double
		// branches and reaches the instanceof Number case.
		if (clazz == String.class) {
			guiComp.setBackground(Color.green);

		} else if (clazz == Integer.class) {
			guiComp = new JTextField(value.toString());
			int val = (Integer) value;
			// For example 171 gives magenta, while 170 and below give pink.
			if (val>170) {
				guiComp.setBackground(Color.MAGENTA);
			} else {
				guiComp.setBackground(Color.PINK);
			}

		} else if (clazz == Double.class) {

			guiComp.setBackground(Color.cyan);

		} else if (value instanceof Number) {
			guiComp = new JTextField(value.toString());
			guiComp.setBackground(Color.yellow);

		} else if (clazz == Boolean.class) {
			guiComp = new JCheckBox("", (Boolean) value);
			((JCheckBox) guiComp).setHorizontalAlignment(JCheckBox.CENTER);
			guiComp.setBackground(Color.black);

		} else {
			guiComp.setBackground(Color.red);
		}

		if (guiComp instanceof JLabel) {
			((JLabel) guiComp).setOpaque(true);
		}

		return guiComp;
	}

}
