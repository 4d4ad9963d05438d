package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.SwingSearch.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.soldanex.swe.utils.model.Attribute;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

class AttributeElementTest {

	@Test
	void aFloatIsShownAsTypedAndCommittedWithEnter() {
		Attribute att = new Attribute("float", this, Float.class, 3.14f, 0f, true);
		AttributeElement ae = AttributeElement.builder("F").attribute(att).build();
		JFormattedTextField field = find(ae, JFormattedTextField.class);

		assertEquals("3.14", field.getText());
		assertEquals(3.14f, ae.getAttribute().getValue());

		field.setText("2.5");
		KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n');
		for (KeyListener listener : field.getKeyListeners())
			listener.keyTyped(enter);
		assertEquals(2.5, ((Number) field.getValue()).doubleValue());
		assertEquals(2.5f, ae.getAttribute().getValue());
	}
}
