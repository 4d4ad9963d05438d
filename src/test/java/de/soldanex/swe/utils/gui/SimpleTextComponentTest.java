/*
 * Checks the plain text component from its demo factory. Appending through setText sends
 * TEXT_CHANGED with the number of characters added, and selecting in the inner JTextArea sends
 * TEXT_SELECTED with the selected text. Editability can be switched off and back on.
 */
package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.SwingSearch.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soldanex.swe.utils.app.SimpleTextComponentApp;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class SimpleTextComponentTest {

	@Test
	void textChangesAndSelectionsAreReportedAndEditingSwitches() {
		SimpleTextComponent stc = SimpleTextComponentApp.createSimpleTextComponent("STC", null);
		List<GUIEvent> events = new ArrayList<>();
		stc.addObserver((IGUIEventListener) events::add);

		// The flag true appends, so the five characters of " mehr" follow the preset text and the
		// event carries 5.
		stc.setText(" mehr", true);
		assertSame(SimpleTextComponent.Commands.TEXT_CHANGED, events.get(0).getCmd());
		assertEquals(5, events.get(0).getData());
		assertEquals("Dies ist eine erste Beschreibung mehr", stc.getText());

		// The end index 4 is exclusive, so characters 0 to 3 form the reported word.
		find(stc, JTextArea.class).select(0, 4);
		GUIEvent last = events.get(events.size() - 1);
		assertSame(SimpleTextComponent.Commands.TEXT_SELECTED, last.getCmd());
		assertEquals("Dies", last.getData());

		stc.setEditable(false);
		assertFalse(stc.isEditable());
		stc.setEditable(true);
		assertTrue(stc.isEditable());
	}
}
