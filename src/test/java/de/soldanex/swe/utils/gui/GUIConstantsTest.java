/*
 * Exercises the parsing of comma-separated property strings into fonts, colours, insets and
 * dimensions, and the validators that guard that parsing. It also covers a round trip from a
 * default colour's property text back to its Color value, and style creation on a text component.
 */
package de.soldanex.swe.utils.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class GUIConstantsTest {

	@Test
	void validatorsAcceptGoodAndRefuseBadInput() {
		// A font is name, style number and size; a missing part, an empty name or a non-numeric
		// style fails.
		assertTrue(GUIConstants.validateFont("Arial,1,12"));
		assertFalse(GUIConstants.validateFont("Arial"));
		assertFalse(GUIConstants.validateFont(",1,12"));
		assertFalse(GUIConstants.validateFont("Arial,bold,12"));

		// Exactly three components are needed, each a number from 0 to 255.
		assertTrue(GUIConstants.validateRGBColor("0,128,255"));
		assertFalse(GUIConstants.validateRGBColor("0,256,0"));
		assertFalse(GUIConstants.validateRGBColor("1,2"));
		assertFalse(GUIConstants.validateRGBColor("a,b,c"));

		Insets reference = new Insets(20, 20, 20, 20);
		// The reference acts as an upper bound when the flag is true and as a lower bound when it
		// is false. So 21 fails the first case and 19 fails the second, and three values are too
		// few.
		assertTrue(GUIConstants.validateInsets("1,2,3,20", reference, true));
		assertFalse(GUIConstants.validateInsets("1,2,3,21", reference, true));
		assertTrue(GUIConstants.validateInsets("20,30,30,30", reference, false));
		assertFalse(GUIConstants.validateInsets("19,30,30,30", reference, false));
		assertFalse(GUIConstants.validateInsets("1,2,3", reference, true));

		assertTrue(GUIConstants.validateInt("123"));
		// A negative number is refused.
		assertFalse(GUIConstants.validateInt("-1"));
	}

	@Test
	void valuesAreCreatedFromTheirTextAndDefaultsGiveProperties() {
		// Style number 1 corresponds to Font.BOLD.
		assertEquals(new Font("Serif", Font.BOLD, 12), GUIConstants.createFont("Serif,1,12"));
		assertEquals(new Color(1, 2, 3), GUIConstants.createColor("1,2,3"));
		assertEquals(new Insets(1, 2, 3, 4), GUIConstants.createInsets("1,2,3,4"));
		assertEquals(new Dimension(5, 6), GUIConstants.createDimension("5,6"));

		GUIConstants.Colors textColor = GUIConstants.Colors.DEFAULT_TEXT_COLOR;
		// getAsProperties maps each default's property name to its text form, and createColor must
		// read that text back to the same Color.
		assertEquals(textColor.getValue(), GUIConstants.createColor(GUIConstants.getAsProperties().get(textColor.getPropertyName())));

		// The returned style carries the foreground, the size 20 and the bold flag taken from the
		// given font and colour.
		Style style = GUIConstants.createStyle(TextComponent.builder("TC").build(), "green", new Font("Serif", Font.BOLD, 20), Color.GREEN);
		assertEquals(Color.GREEN, StyleConstants.getForeground(style));
		assertEquals(20, StyleConstants.getFontSize(style));
		assertTrue(StyleConstants.isBold(style));
	}
}
