/*
 * Builds a ButtonComponent with a title, an embedded component, a position and one colour per
 * button, then checks press events, enabling by id, radio grouping and replacing the buttons.
 */
package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.SwingSearch.find;
import static de.soldanex.swe.utils.SwingSearch.findAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.ButtonElement.Type;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/**
 * The button panel as ButtonComponentApp and ComponentTest build it.
 */
class ButtonComponentTest {

	private static ButtonElement button(String id, Type type) {
		// Uses the id as the button text as well and puts the button into the shared group.
		return ButtonElement.builder(id).buttonText(id).type(type).inGroup().build();
	}

	@Test
	void buttonsReportPressesAndCanBeEnabledAndReplaced() {
		ButtonElement enable = ButtonElement.builder("enable").buttonText("enable").enableAtStartup(false).build();
		ButtonElement disable = button("disable", Type.BUTTON);
		ButtonElement swr3 = ButtonElement.builder("swr3").buttonText("swr3").type(Type.RADIOBUTTON).select(true).inGroup().build();
		ButtonElement hr3 = button("hr3", Type.RADIOBUTTON);
		ButtonComponent bc = ButtonComponent.builder("BC").title("Diddel").buttonElements(new ButtonElement[] { enable, disable, swr3, hr3 })
				.embeddedComponent(new JButton("hallo")).position(ButtonComponent.Position.WEST)
				.buttonColors(new Color[] { Color.cyan, null, Color.red, null }).build();
		List<GUIEvent> events = new ArrayList<>();
		bc.addObserver((IGUIEventListener) events::add);

		assertEquals(Color.cyan, enable.getBackgroundColor());
		assertEquals(GUIConstants.DimSizes.DEFAULT_BUTTON_SIZE.getValue(), find(enable, AbstractButton.class).getPreferredSize());
		// enableAtStartup(false) starts the button disabled until enableButton turns it on by id.
		assertFalse(enable.isEnabled());
		find(disable, AbstractButton.class).doClick();
		assertSame(ButtonComponent.Commands.BUTTON_PRESSED, events.get(0).getCmd());
		// A press sends BUTTON_PRESSED carrying the ButtonElement itself, not the Swing button.
		assertSame(disable, events.get(0).getData());

		bc.enableButton(true, "enable");
		assertTrue(enable.isEnabled());
		// An id that no button has is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> bc.enableButton(true, "unknown"));

		find(hr3, AbstractButton.class).doClick();
		assertTrue(hr3.isSelected());
		// Both radio buttons are in the group, so selecting hr3 clears the preselected swr3.
		assertFalse(swr3.isSelected());
		assertSame(hr3, events.get(1).getData());

		ButtonElement zurueck = button("zurück", Type.BUTTON);
		bc.replaceButtons(new ButtonElement[] { zurueck });
		assertEquals(List.of(zurueck), findAll(bc, ButtonElement.class));
		// After replaceButtons only the new button exists, so the old id is unknown and a colour
		// array of length two no longer matches the one button.
		assertThrows(IllegalArgumentException.class, () -> bc.enableButton(true, "enable"));
		assertThrows(IllegalArgumentException.class, () -> bc.setButtonColors(new Color[] { Color.blue, Color.cyan }));
	}
}
