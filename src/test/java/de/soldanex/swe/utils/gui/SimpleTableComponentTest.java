package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.SwingSearch.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.soldanex.swe.utils.app.SimpleTableComponentApp;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.model.PersonWithEnumAttributes;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class SimpleTableComponentTest {

	@Test
	void selectingAPersonRowFiresMultipleRowsSelectedWithThatPerson() {
		SimpleTableComponent stc = SimpleTableComponentApp.createSimpleTableComponentWithDepictables("T", null);
		List<GUIEvent> events = new ArrayList<>();
		stc.addObserver((IGUIEventListener) events::add);

		find(stc, JTable.class).setRowSelectionInterval(1, 1);

		GUIEvent ge = events.get(events.size() - 1);
		assertSame(SimpleTableComponent.Commands.MULTIPLE_ROWS_SELECTED, ge.getCmd());
		List<?> selected = (List<?>) ge.getData();
		assertEquals(1, selected.size());
		assertEquals("Anna", ((PersonWithEnumAttributes) selected.get(0)).getVorName());
	}
}
