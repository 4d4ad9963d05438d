/*
 * Holds one property of an object: its owning instance, its type as a Class, a current and a
 * default value, and a visibility flag. Only the value can change after construction. setValue
 * checks each new value against the type, filterVisibleAttributes picks the visible attributes for
 * display, and clone makes a shallow copy.
 */
package de.soldanex.swe.utils.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Eine Eigenschaft (Attribut) eines Objektes: Name, zugehörige Instanz, Klasse, Wert,
 * Standardwert und Sichtbarkeit.
 */
public class Attribute implements Cloneable {

    private final String name;
    private final Object dedicatedInstance;
    private final Class<?> clazz;
    private Object value;
    private final Object defaultValue;
    private final boolean visible;
    /**
     * Always true, so isModifiable and isEditable both report true for every instance.
     */
    private final boolean modifiable = true;

    public Attribute(String name, Object dedicatedInstance, Class<?> clazz, Object value, Object defaultValue,
            boolean visible) {
        this.name = name;
        this.dedicatedInstance = dedicatedInstance;
        this.clazz = clazz;
        this.value = value;
        this.defaultValue = defaultValue;
        this.visible = visible;
    }

    /**
     * Liefert eine neue Liste der sichtbaren Attribute in der gegebenen Reihenfolge.
     */
    public static List<Attribute> filterVisibleAttributes(Collection<Attribute> attributes) {
        // Keeps the input order; an empty collection gives an empty list, and adding to the
        // returned list leaves the input unchanged.
        List<Attribute> visibleAttributes = new ArrayList<>();
        for (Attribute att : attributes) {
            if (att.visible) {
                visibleAttributes.add(att);
            }
        }
        return visibleAttributes;
    }

    public String getName() {
        return name;
    }

    public Object getDedicatedInstance() {
        return dedicatedInstance;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Setzt den Wert; ein Wert, der keine Instanz der Klasse des Attributs ist, wird abgelehnt.
     */
    public void setValue(Object value) {
        // Null passes for any type; any other value must be an instance of clazz, e.g. the String
        // "5" is rejected for an Integer attribute while 5 is stored.
        if (value != null && !clazz.isInstance(value)) {
            throw new IllegalArgumentException("value '" + value + "' of attribute '" + name + "' is no "
                    + clazz.getName());
        }
        this.value = value;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public boolean isEditable() {
        return modifiable;
    }

    @Override
    public Attribute clone() {
        try {
            // Object.clone copies the fields, so the copy shares the value and default objects
            // with the original, while a later setValue on the copy only changes the copy.
            return (Attribute) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
