/*
 * Checks Attribute through the person model: filtering visible attributes, writing values through
 * setters, merging values from other attributes, type checks and cloning. In these persons'
 * attribute lists, index 1 is the first name, index 2 the last name and index 3 the height.
 */
package de.soldanex.swe.utils.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.soldanex.swe.utils.model.PersonWithEnumAttributes.Attributes;

import java.util.List;

import org.junit.jupiter.api.Test;

class AttributeTest {

	@Test
	void visibleFilterKeepsTheOrderOfTheVisibleAttributes() {
		PersonWithEnumAttributes anna = new PersonWithEnumAttributes("Anna", "Conda");
		// The filtered list follows the order of the visible attribute names, so its first entry
		// is the first name.
		List<Attribute> visible = Attribute.filterVisibleAttributes(anna.getAttributesAsVector());
		assertArrayEquals(Attributes.getAllVisibleAttributeNames(), visible.stream().map(Attribute::getName).toArray());
		assertEquals("Anna", visible.get(0).getValue());
		// A setter on the person writes through to the attribute instance held in its list.
		anna.setVorName("Hanna");
		assertEquals("Hanna", anna.getAttributes().get(1).getValue());
	}

	@Test
	void setAttributeValuesTakesOverOnlyTheOwnersModifiableAttributes() {
		PersonWithEnumAttributes anna = new PersonWithEnumAttributes("Anna", "Conda");
		PersonWithEnumAttributes willi = new PersonWithEnumAttributes("Willi", "Bald");
		// getCopiedAttributes returns copies, so this change does not touch the person until
		// setAttributeValues takes it over.
		Attribute vorname = anna.getCopiedAttributes().get(1);
		vorname.setValue("Hanna");

		// The second attribute is created for another owner, so it is skipped and the last name
		// stays. Its slot in the returned old values is null, while the first slot holds the
		// replaced first name.
		Attribute[] old = anna.setAttributeValues(new Attribute[] { vorname, Attributes.NACHNAME.createAttribute(willi, "Bald") });

		assertEquals("Hanna", anna.getAttributes().get(1).getValue());
		assertEquals("Conda", anna.getAttributes().get(2).getValue());
		assertEquals("Anna", old[0].getValue());
		assertNull(old[1]);
	}

	@Test
	void aValueOfTheWrongClassIsRefusedAndCopiesAreIndependent() {
		Attribute groesse = new PersonWithEnumAttributes(null, "Willi", "Bald", "--", 180, true).getAttributes().get(3);
		// A String for the Integer height throws IllegalArgumentException, and the value stays
		// 180.
		assertThrows(IllegalArgumentException.class, () -> groesse.setValue("groß"));
		assertEquals(180, groesse.getValue());

		// clone gives an independent Attribute whose value changes without affecting the original.
		Attribute copy = groesse.clone();
		copy.setValue(170);
		assertEquals(180, groesse.getValue());
	}
}
