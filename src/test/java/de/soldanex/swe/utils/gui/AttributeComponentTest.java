package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.SwingSearch.findAll;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.soldanex.swe.utils.app.AttributeComponentApp;
import de.soldanex.swe.utils.event.UpdateEvent;

import java.util.List;

import org.junit.jupiter.api.Test;

class AttributeComponentTest {

	@Test
	void updateEventReplacesTheElements() {
		AttributeComponent ac = AttributeComponentApp.createAttributeComponent("AC", null);
		AttributeElement maus = AttributeElement.builder("Maus").labelName("Maus").value("Micky").build();

		ac.processUpdateEvent(new UpdateEvent(this, AttributeComponent.Commands.VALUE_CHANGED, new AttributeElement[] { maus }));
		assertEquals(7, ac.getAttributeValuesAsArray().length);

		ac.processUpdateEvent(new UpdateEvent(this, AttributeComponent.Commands.UPDATE_SET_ATTRIBUTE_ELEMENTS, new AttributeElement[] { maus }));
		assertArrayEquals(new String[] { "Micky" }, ac.getAttributeValuesAsArray());
		assertEquals(List.of(maus), findAll(ac, AttributeElement.class));
	}
}
