/*
 * Checks the styled text component. The demo factory writes lines in named styles, each line
 * showing its style name in parentheses, and the attributes at those positions are read back from
 * the JTextPane's StyledDocument. The test also checks the change and selection events and how
 * editability affects the pane.
 */
package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.SwingSearch.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soldanex.swe.utils.app.TextComponentApp;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

class TextComponentTest {

	@Test
	void styledTextKeepsItsStylesAndChangesAreReported() {
		TextComponent tc = TextComponentApp.createTextComponent("TC", null);
		JTextPane pane = find(tc, JTextPane.class);
		StyledDocument doc = pane.getStyledDocument();
		String text = tc.getText();
		assertTrue(text.startsWith("Dies ist eine erste Beschreibung (initialStyle)\nNew Font (green)\n"));

		// getCharacterElement returns the run containing that offset, so its attributes are the
		// style applied there: green and underlined.
		AttributeSet green = doc.getCharacterElement(text.indexOf("New Font")).getAttributes();
		assertEquals(Color.GREEN, StyleConstants.getForeground(green));
		assertTrue(StyleConstants.isUnderline(green));
		// The run holding the second styled phrase uses font size 30.
		AttributeSet magenta = doc.getCharacterElement(text.indexOf("with a second")).getAttributes();
		assertEquals(30, StyleConstants.getFontSize(magenta));

		List<GUIEvent> events = new ArrayList<>();
		tc.addObserver((IGUIEventListener) events::add);
		// append fires TEXT_CHANGED with the number of characters added, four for this word.
		tc.append("Ende");
		assertSame(TextComponent.Commands.TEXT_CHANGED, events.get(0).getCmd());
		assertEquals(4, events.get(0).getData());
		pane.select(0, 4);
		// Selecting in the pane reports the selected text as the newest event.
		assertEquals("Dies", events.get(events.size() - 1).getData());

		tc.setEditable(false);
		// Turning editing off disables the pane itself.
		assertFalse(pane.isEnabled());
	}

	@Test
	void theBackgroundColourIsTheEditableOne() {
		TextComponent tc = TextComponent.builder("TC").backgroundColor(Color.PINK).build();
		JTextPane pane = find(tc, JTextPane.class);
		assertEquals(Color.PINK, pane.getBackground());
		tc.setEditable(false);
		tc.setEditable(true);
		// Switching editing off and on again must restore the colour given to the builder, not a
		// default.
		assertEquals(Color.PINK, pane.getBackground());
	}
}
