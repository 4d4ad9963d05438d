/*
 * Checks that the filtering text field drops characters outside its filter and cuts text at its
 * maximum length. The text may come from setText, replaceSelection or the text constructor, or go
 * into a plain JTextArea changed by the static helper.
 */
package de.soldanex.swe.utils.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class ExtendedTextFieldTest {

	@Test
	void onlyAllowedCharactersUpToTheMaximumLengthAreTaken() {
		ExtendedTextField number = new ExtendedTextField(ExtendedTextField.NUMBER, 4);
		// With NUMBER and length 4, the letters are removed from 12a3x45, leaving 12345, and that
		// is cut to its first four digits, 1234.
		number.setText("12a3x45");
		assertEquals("1234", number.getText());
		// The field is already at its limit, so the inserted 9 is dropped.
		number.replaceSelection("9");
		assertEquals("1234", number.getText());

		number.setFilter(ExtendedTextField.CHAR);
		// A length of -1 lifts the limit, since six letters are kept below.
		number.setMaxLength(-1);
		number.setText("ab1cdef");
		assertEquals("abcdef", number.getText());

		assertEquals("xy", new ExtendedTextField("x1y", ExtendedTextField.CHAR).getText());

		JTextArea area = new JTextArea();
		ExtendedTextField.modifyTextComponent(area, ExtendedTextField.DATE, 10);
		// With DATE and 10, only 31.01.2019 remains and the tail after it is dropped.
		area.setText("31.01.2019 und mehr");
		assertEquals("31.01.2019", area.getText());
	}
}
