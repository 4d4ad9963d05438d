/*
 * Checks AttributeComponent as a form of AttributeElements: the values read back as an array or
 * map, mandatory checks, selection events, enabling, clearing, replacing elements through update
 * events and switching the scroll pane.
 */
package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.SwingSearch.find;
import static de.soldanex.swe.utils.SwingSearch.findAll;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.soldanex.swe.utils.app.AttributeComponentApp;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.event.UpdateEvent;
import de.soldanex.swe.utils.gui.AttributeElement.ActionType;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class AttributeComponentTest {

	@Test
	void personFormShowsTheAttributeValues() {
		AttributeComponent ac = AttributeComponentApp.createAttributeComponent("AC", null);
		// The demo person form returns its values as strings in the order of its elements.
		assertArrayEquals(new String[] { "Willi-1", "Willi", "Bald", "170", "Hausmeister", "true", "3.14" }, ac.getAttributeValuesAsArray());
	}

	@Test
	void mandatoryCheckSelectionsEnableAndClear() {
		AttributeElement datum = AttributeElement.builder("Datum").labelName("Datum").mandatory(true).build();
		AttributeElement futter = AttributeElement.builder("Futter").labelName("Futter").actionType(ActionType.COMBOBOX)
				.data(new String[] { "Gras", "Moehren" }).build();
		AttributeComponent ac = AttributeComponent.builder("AC").attributeElements(new AttributeElement[] { datum, futter }).build();
		List<GUIEvent> events = new ArrayList<>();
		ac.addObserver((IGUIEventListener) events::add);

		// The empty mandatory "Datum" is returned by name and also sent to observers as a
		// VALUES_VALIDATED event carrying the same array.
		assertArrayEquals(new String[] { "Datum" }, ac.validateMandatoryAttributeValues());
		assertSame(AttributeComponent.Commands.VALUES_VALIDATED, events.get(0).getCmd());
		assertArrayEquals(new String[] { "Datum" }, (String[]) events.get(0).getData());
		datum.setValue("31.01.2019");
		// With a value set, the mandatory check returns an empty array rather than null.
		assertEquals(0, ac.validateMandatoryAttributeValues().length);

		// Choosing a combo box item sends SELECTION_CHANGED with the element itself as data; that
		// event is the last one observed.
		find(futter, JComboBox.class).setSelectedItem("Moehren");
		GUIEvent last = events.get(events.size() - 1);
		assertSame(AttributeComponent.Commands.SELECTION_CHANGED, last.getCmd());
		assertSame(futter, last.getData());
		assertEquals(Map.of("Datum", "31.01.2019", "Futter", "Moehren"), ac.getAttributeValuesAsMap());

		ac.setEnabled(false);
		assertFalse(find(datum, JTextField.class).isEnabled());
		ac.clearValues();
		// clearValues leaves an empty string, not null, in each element.
		assertEquals("", datum.getValue());
	}

	@Test
	void updateEventReplacesTheElements() {
		AttributeComponent ac = AttributeComponentApp.createAttributeComponent("AC", null);
		AttributeElement maus = AttributeElement.builder("Maus").labelName("Maus").value("Micky").build();

		ac.processUpdateEvent(new UpdateEvent(this, AttributeComponent.Commands.VALUE_CHANGED, new AttributeElement[] { maus }));
		// VALUE_CHANGED does not replace the elements, so all seven values of the form stay.
		assertEquals(7, ac.getAttributeValuesAsArray().length);

		// UPDATE_SET_ATTRIBUTE_ELEMENTS swaps the whole set, leaving only the new element in the
		// component.
		ac.processUpdateEvent(new UpdateEvent(this, AttributeComponent.Commands.UPDATE_SET_ATTRIBUTE_ELEMENTS, new AttributeElement[] { maus }));
		assertArrayEquals(new String[] { "Micky" }, ac.getAttributeValuesAsArray());
		assertEquals(List.of(maus), findAll(ac, AttributeElement.class));
	}

	@Test
	void theScrollPaneComesAndGoesWithTheElementsAndTextColoursApply() {
		AttributeElement maus = AttributeElement.builder("Maus").labelName("Maus").value("Micky").build();
		AttributeElement katze = AttributeElement.builder("Katze").labelName("Katze").value("Maunz").build();
		AttributeComponent ac = AttributeComponent.builder("AC").attributeElements(new AttributeElement[] { maus }).showScrollpane().build();
		ac.setTextFieldTextColors(Color.RED);
		JTextField field = find(maus, JTextField.class);
		assertEquals(Color.RED, field.getForeground());
		// Only the foreground takes the colour; the background stays as it was.
		assertNotEquals(Color.RED, field.getBackground());

		ac.setAttributeElements(new AttributeElement[] { maus, katze });
		// With showScrollpane, two elements are wrapped in one JScrollPane child, while a single
		// element sits in a plain JPanel; the layout changes each time setAttributeElements is
		// called.
		assertEquals(1, ac.getComponentCount());
		assertInstanceOf(JScrollPane.class, ac.getComponent(0));
		ac.setAttributeElements(new AttributeElement[] { maus });
		assertEquals(1, ac.getComponentCount());
		assertInstanceOf(JPanel.class, ac.getComponent(0));
	}
}
