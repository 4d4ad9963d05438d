/*
 * Calls MainApp's private static factory methods by reflection and checks the Swing trees they
 * return through SwingSearch.
 */
package de.soldanex.swe.utils.app;

import static de.soldanex.swe.utils.SwingSearch.find;
import static de.soldanex.swe.utils.SwingSearch.findAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import de.soldanex.swe.utils.gui.AttributeComponent;
import de.soldanex.swe.utils.gui.AttributeElement;
import de.soldanex.swe.utils.gui.ButtonComponent;
import de.soldanex.swe.utils.gui.ButtonElement;
import de.soldanex.swe.utils.gui.SimpleListComponent;

import java.lang.reflect.Method;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Builds the components as MainApp's -t options do, without the window.
 */
class MainAppTest {

	private static JComponent create(String method, Object... args) throws Exception {
		// Supports only a no-argument method or one that takes a single String; any other
		// signature throws NoSuchMethodException.
		Method m = args.length == 0 ? MainApp.class.getDeclaredMethod(method) : MainApp.class.getDeclaredMethod(method, String.class);
		m.setAccessible(true);
		// Null is the receiver because the factories are static; setAccessible is needed because
		// they are private.
		return (JComponent) m.invoke(null, args);
	}

	private static List<String> buttonTexts(JComponent comp) {
		return findAll(comp, ButtonElement.class).stream().map(ButtonElement::getButtonText).toList();
	}

	@Test
	void buttonAndListDemosShowTheirButtons() throws Exception {
		List<String> texts = List.of("Button A", "Checkbox 1", "Checkbox 2");
		assertEquals(texts, buttonTexts(create("createButtonComponent", "W")));

		JComponent listDemo = create("createSimpleListComponent");
		assertInstanceOf(ButtonComponent.class, listDemo);
		find(listDemo, SimpleListComponent.class);
		// The list demo is itself a ButtonComponent that contains a SimpleListComponent, and it
		// shows the same three buttons as the button demo.
		assertEquals(texts, buttonTexts(listDemo));
	}

	@Test
	void attributeDemoShowsItsLabelsAndPressingHundSetsHector() throws Exception {
		AttributeComponent ac = (AttributeComponent) create("createAttributeComponent");
		List<String> labels = findAll(ac, JLabel.class).stream().map(JLabel::getText).toList();
		assertEquals(List.of("Datum:", "Katze:", "Hund:", "Maus:"), labels);
		JTextField datum = find(findAll(ac, AttributeElement.class).get(0), JTextField.class);
		datum.setText("3a1.01.2019");
		// The date field drops the typed letter, so "3a1.01.2019" ends up as "31.01.2019".
		assertEquals("31.01.2019", datum.getText());

		// Index 2 is the third AttributeElement, the one labelled "Hund:", in depth-first order.
		AttributeElement hund = findAll(ac, AttributeElement.class).get(2);
		find(hund, JButton.class).doClick();
		assertEquals("Hector", hund.getValue());
	}
}
