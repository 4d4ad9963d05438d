/*
 * Checks the two cell renderers by calling their render methods directly with a fresh table or
 * list and inspecting the component that comes back. The table renderer chooses both its component
 * and its background from the runtime type of the value. The list renderer chooses the background
 * from the row index and the selection flag.
 */
package de.soldanex.swe.utils.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import de.soldanex.swe.utils.model.IDepictable;
import de.soldanex.swe.utils.model.PersonWithEnumAttributes;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class CellRendererTest {

	@Test
	void tableCellsAreColouredByTheirValue() {
		ColorTableCellRenderer renderer = new ColorTableCellRenderer();
		JTable table = new JTable();
		// All calls pass row and column 0, so the colours checked here depend only on the value; a
		// String is rendered green.
		assertEquals(Color.green, renderer.getTableCellRendererComponent(table, "Willi", false, false, 0, 0).getBackground());
		// The literal 3.14f autoboxes to Float and 1.5 to Double, so the two floating types get
		// different colours, yellow and cyan; 180 boxes to Integer and gets magenta.
		assertEquals(Color.yellow, renderer.getTableCellRendererComponent(table, 3.14f, false, false, 0, 0).getBackground());
		assertEquals(Color.MAGENTA, renderer.getTableCellRendererComponent(table, 180, false, false, 0, 0).getBackground());
		assertEquals(Color.cyan, renderer.getTableCellRendererComponent(table, 1.5, false, false, 0, 0).getBackground());
		// A Boolean yields a check box instead of a label.
		assertInstanceOf(JCheckBox.class, renderer.getTableCellRendererComponent(table, true, false, false, 0, 0));
		// A null value is no error: it comes back as a JLabel whose text is NULL.
		assertEquals("NULL", ((JLabel) renderer.getTableCellRendererComponent(table, null, false, false, 0, 0)).getText());
	}

	@Test
	void listRowsAlternateAndSelectedRowsAreRed() {
		ListComponentCellRenderer renderer = new ListComponentCellRenderer();
		JList<IDepictable> list = new JList<>();
		PersonWithEnumAttributes anna = new PersonWithEnumAttributes("Anna", "Konda");
		// Unselected row 0 shows the element's visible text on light cyan (207, 255, 255), while
		// row 1 is white, so even and odd rows alternate.
		Component even = renderer.getListCellRendererComponent(list, anna, 0, false, false);
		assertEquals(anna.getVisibleText(), ((JLabel) even).getText());
		assertEquals(new Color(207, 255, 255), even.getBackground());
		assertEquals(Color.WHITE, renderer.getListCellRendererComponent(list, anna, 1, false, false).getBackground());
		// Selection overrides the alternating colour: the same odd row turns red.
		assertEquals(Color.RED, renderer.getListCellRendererComponent(list, anna, 1, true, false).getBackground());
	}
}
