package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.SwingSearch.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.AttributeElement.ActionType;
import de.soldanex.swe.utils.gui.AttributeElement.FormatType;
import de.soldanex.swe.utils.model.Attribute;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AttributeElementTest {

	/** types as a user does, on the event thread */
	private static void type(JFormattedTextField field, char c) throws Exception {
		KeyEvent key = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
		SwingUtilities.invokeAndWait(() -> {
			for (KeyListener listener : field.getKeyListeners())
				listener.keyTyped(key);
		});
	}

	@Test
	void aFloatIsShownAsTypedAndCommittedWithEnter() throws Exception {
		Attribute att = new Attribute("float", this, Float.class, 3.14f, 0f, true);
		AttributeElement ae = AttributeElement.builder("F").attribute(att).build();
		JFormattedTextField field = find(ae, JFormattedTextField.class);

		assertEquals("3.14", field.getText());
		assertEquals(3.14f, ae.getAttribute().getValue());

		field.setText("2.5");
		type(field, '\n');
		assertEquals(2.5, ((Number) field.getValue()).doubleValue());
		assertEquals(2.5f, ae.getAttribute().getValue());
	}

	@Test
	void groupedIntegersPercentsAndCurrenciesAreShownAndReadBack() throws Exception {
		Attribute att = new Attribute("int", this, Integer.class, 1234, 0, true);
		AttributeElement ae = AttributeElement.builder("I").attribute(att).actionType(ActionType.BUTTON).build();
		List<GUIEvent> events = new ArrayList<>();
		ae.addObserver((IGUIEventListener) events::add);
		find(ae, JFormattedTextField.class).setText("5.678");
		find(ae, JButton.class).doClick();
		assertSame(AttributeElement.Commands.BUTTON_PRESSED, events.get(0).getCmd());
		assertEquals(5678, ae.getAttribute().getValue());

		JFormattedTextField percent = find(AttributeElement.builder("P").formatType(FormatType.PERCENT).value("0.25").build(), JFormattedTextField.class);
		assertEquals(FormatType.PERCENT.getFormat().format(0.25), percent.getText());
		percent.commitEdit();
		assertEquals(0.25, ((Number) percent.getValue()).doubleValue());

		JFormattedTextField currency = find(AttributeElement.builder("C").formatType(FormatType.CURRENCY).value("-1234.5").build(), JFormattedTextField.class);
		assertEquals(FormatType.CURRENCY.getFormat().format(-1234.5), currency.getText());
	}

	@Test
	void aTypedCharacterReplacesTheSelection() throws Exception {
		JFormattedTextField field = find(AttributeElement.builder("T").value("Micky Maus").build(), JFormattedTextField.class);
		field.select(0, 5);
		type(field, '\u0001');
		assertEquals("Micky Maus", field.getText());
		type(field, 'M');
		assertEquals("M Maus", field.getText());
	}
}
