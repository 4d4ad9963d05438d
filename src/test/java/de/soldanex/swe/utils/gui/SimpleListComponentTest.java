package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.SwingSearch.find;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.soldanex.swe.utils.app.SimpleListComponentApp;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.model.PersonWithEnumAttributes;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

class SimpleListComponentTest {

	@Test
	void personListStartsWithRowsThreeFiveAndSevenSelectedAndReportsSelections() {
		SimpleListComponent slc = SimpleListComponentApp.createSimpleListComponent("SLC", null);
		JList<?> list = find(slc, JList.class);
		assertEquals(8, list.getModel().getSize());
		assertArrayEquals(new int[] { 3, 5, 7 }, list.getSelectedIndices());

		List<GUIEvent> events = new ArrayList<>();
		slc.addObserver((IGUIEventListener) events::add);
		// a mouse press selects while the selection is adjusting
		list.setValueIsAdjusting(true);
		list.setSelectedIndices(new int[] { 0, 1 });

		GUIEvent last = events.get(events.size() - 1);
		assertSame(SimpleListComponent.Commands.MULTIPLE_ELEMENTS_SELECTED, last.getCmd());
		assertEquals(List.of(list.getModel().getElementAt(0), list.getModel().getElementAt(1)), last.getData());
	}

	@Test
	void singleSelectionByPositionAndElement() {
		PersonWithEnumAttributes anna = new PersonWithEnumAttributes("Anna", "Konda");
		PersonWithEnumAttributes fritz = new PersonWithEnumAttributes("Fritz", "Walter");
		SimpleListComponent slc = SimpleListComponent.builder("SLC").build();
		slc.setListElements(List.of(anna, fritz));
		List<GUIEvent> events = new ArrayList<>();
		slc.addObserver((IGUIEventListener) events::add);

		slc.selectElement(fritz);
		assertSame(fritz, slc.getSelectedElement());
		slc.selectElement(5);
		assertSame(fritz, slc.getSelectedElement());

		find(slc, JList.class).setValueIsAdjusting(true);
		slc.selectElement(0);
		assertSame(SimpleListComponent.Commands.ELEMENT_SELECTED, events.get(0).getCmd());
		assertSame(anna, events.get(0).getData());
	}
}
