/*
 * Drives the list component through its inner JList, found with the search helper, and records
 * every GUIEvent sent to an observer in a plain list. One test uses the demo app's factory and
 * checks its initial content and the event for a multiple selection. The other builds an empty
 * component, fills it, and checks selection by element and by index. It also checks that no event
 * is sent while the selection is still adjusting.
 */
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
import javax.swing.ListSelectionModel;

import org.junit.jupiter.api.Test;

class SimpleListComponentTest {

	@Test
	void personListStartsWithRowsThreeFiveAndSevenSelectedAndReportsSelections() {
		// The factory is given null as its second argument; it fills eight elements and preselects
		// indices 3, 5 and 7.
		SimpleListComponent slc = SimpleListComponentApp.createSimpleListComponent("SLC", null);
		JList<?> list = find(slc, JList.class);
		assertEquals(8, list.getModel().getSize());
		assertArrayEquals(new int[] { 3, 5, 7 }, list.getSelectedIndices());

		List<GUIEvent> events = new ArrayList<>();
		// The cast gives the method reference its target listener type.
		slc.addObserver((IGUIEventListener) events::add);
		// as the arrow keys select, without adjusting
		list.setSelectedIndices(new int[] { 0, 1 });

		// Only the newest event is checked; its data is the list of selected elements in index
		// order.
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
		// Index 5 is past the two elements, so the selection stays on the second element and no
		// further event is sent.
		slc.selectElement(5);
		assertSame(fritz, slc.getSelectedElement());
		assertEquals(1, events.size());

		// a mouse drag reports the row where it ends
		JList<?> list = find(slc, JList.class);
		// While the model reports adjusting, selecting index 0 fires nothing. Clearing the flag
		// then fires ELEMENT_SELECTED with the element where the selection ended.
		list.setValueIsAdjusting(true);
		slc.selectElement(0);
		assertEquals(1, events.size());
		list.setValueIsAdjusting(false);
		assertSame(SimpleListComponent.Commands.ELEMENT_SELECTED, events.get(1).getCmd());
		assertSame(anna, events.get(1).getData());

		// The selection mode is passed through to the inner JList.
		slc.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		assertEquals(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, list.getSelectionMode());
	}
}
