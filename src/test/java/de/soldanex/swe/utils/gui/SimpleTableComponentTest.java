/*
 * Checks which GUIEvent the table component sends for a selection, depending on whether its rows
 * hold depictable objects or raw attribute rows. It also checks how edits and new data reach the
 * model. Each test calls observe before acting, so the shared event list records everything that
 * follows, and last reads its newest entry.
 */
package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.SwingSearch.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.soldanex.swe.utils.app.SimpleTableComponentApp;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.model.Attribute;
import de.soldanex.swe.utils.model.IDepictable;
import de.soldanex.swe.utils.model.PersonWithEnumAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class SimpleTableComponentTest {

	/**
	 * JUnit creates a new test instance for each test method, so this list starts empty in every
	 * test.
	 */
	private final List<GUIEvent> events = new ArrayList<>();

	/**
	 * Registers the recorder and returns the inner JTable, so tests can act on the Swing table
	 * directly.
	 */
	private JTable observe(SimpleTableComponent stc) {
		stc.addObserver((IGUIEventListener) events::add);
		return find(stc, JTable.class);
	}

	/**
	 * Throws an index error if no event has been recorded yet.
	 */
	private GUIEvent last() {
		return events.get(events.size() - 1);
	}

	@Test
	void selectingAPersonRowFiresMultipleRowsSelectedWithThatPerson() {
		SimpleTableComponent stc = SimpleTableComponentApp.createSimpleTableComponentWithDepictables("T", null);
		JTable table = observe(stc);

		// Even a one-row selection of persons is reported as MULTIPLE_ROWS_SELECTED with a list of
		// one person.
		table.setRowSelectionInterval(1, 1);

		assertSame(SimpleTableComponent.Commands.MULTIPLE_ROWS_SELECTED, last().getCmd());
		List<?> selected = (List<?>) last().getData();
		assertEquals(1, selected.size());
		assertEquals("Anna", ((PersonWithEnumAttributes) selected.get(0)).getVorName());

		// sorted by Nachname: Bald, Branntwein, Conda
		table.getRowSorter().toggleSortOrder(1);
		// After sorting, view row 2 holds the person that was model row 1. The reported person
		// therefore follows the view index through the sorter.
		table.setRowSelectionInterval(2, 2);
		assertEquals("Anna", ((PersonWithEnumAttributes) ((List<?>) last().getData()).get(0)).getVorName());

		Attribute abc = new Attribute("ABC", "", String.class, "ABC", "---", true);
		// setData with vectors of Attribute replaces the person rows, and selections afterwards
		// are reported as attribute rows.
		stc.setData(new Vector<>(List.of(new Vector<>(List.of(abc)))), new String[] { "aa" });
		// Events from replacing the data are cleared, so the count below covers only the
		// selection.
		events.clear();
		table.setRowSelectionInterval(0, 0);
		// Exactly one event is sent, so the selection does not also fire the person-row command.
		assertEquals(1, events.size());
		assertSame(SimpleTableComponent.Commands.MULTIPLE_ATTRIBUTE_ROWS_SELECTED, last().getCmd());
		// The data is a row-by-column Attribute array holding the very instances passed in.
		assertSame(abc, ((Attribute[][]) last().getData())[0][0]);
	}

	@Test
	void attributeRowsAreReportedAndNewDataReplacesThem() {
		SimpleTableComponent stc = SimpleTableComponentApp.createSimpleTableComponent("T", null);
		JTable table = observe(stc);

		// Selecting rows 0 and 1 reports both rows; the first attribute of the second row holds
		// that person's first name.
		table.setRowSelectionInterval(0, 1);
		assertSame(SimpleTableComponent.Commands.MULTIPLE_ATTRIBUTE_ROWS_SELECTED, last().getCmd());
		Attribute[][] rows = (Attribute[][]) last().getData();
		assertEquals("Anna", rows[1][0].getValue());
		// Cells are read-only unless the builder asks for editable cells.
		assertFalse(table.isCellEditable(0, 0));

		String[] names = { "aa", "bb" };
		Attribute[][] data = { { new Attribute("ABC", "", String.class, "ABC", "---", true), new Attribute("CDE", "", String.class, "CDE", "---", true) } };
		stc.setData(data, names);
		stc.setTableColumnWidths(new int[] { 200, 100 }, 100, null);
		assertEquals("bb", table.getColumnName(1));
		assertEquals("CDE", table.getValueAt(0, 1));
		// The first entry of the width array becomes the preferred width of column 0.
		assertEquals(200, table.getColumnModel().getColumn(0).getPreferredWidth());
		// getDataAs2DArray returns the same Attribute instances, not copies.
		assertSame(data[0][1], stc.getDataAs2DArray()[0][1]);
	}

	@Test
	void singleSelectionReportsThePersonWithTheEditedValues() {
		PersonWithEnumAttributes anna = new PersonWithEnumAttributes(null, "Anna", "Conda", "Tierpflegerin", 167, false);
		List<IDepictable> data = List.of(anna);
		JTable table = observe(SimpleTableComponent.builder("T").data(data)
				.columnNames(PersonWithEnumAttributes.Attributes.getAllVisibleAttributeNames()).editableCells().build());

		// Editing a cell fires VALUE_CHANGED carrying the old value, not the new one.
		table.setValueAt("Hanna", 0, 0);
		assertSame(SimpleTableComponent.Commands.VALUE_CHANGED, last().getCmd());
		assertEquals("Anna", last().getData());
		// A String entered in the Integer column is refused, and the cell keeps 167.
		table.setValueAt("groß", 0, 2);
		assertEquals(167, table.getValueAt(0, 2));

		// With a single row, the event is ROW_SELECTED carrying the object itself. The earlier
		// edit in column 0 has been written into its attribute 1.
		table.setRowSelectionInterval(0, 0);
		assertSame(SimpleTableComponent.Commands.ROW_SELECTED, last().getCmd());
		assertSame(anna, last().getData());
		assertEquals("Hanna", anna.getAttributes().get(1).getValue());
	}
}
