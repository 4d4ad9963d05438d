package de.soldanex.swe.utils.model;

/**
 * Interface für Objekte, die Eigenschaften/Attribute besitzen und daher auf der
 * GUI dargestellt werden können.
 */
public interface IDepictable extends IAttributed {

    /**
     * Liefert die Java-Klasse des implementierenden Objektes.
     *
     * @return Klasse
     */
    public Class<?> getElementClass();

    /**
     * Liefert einen eindeutige ID des implementierenden Objekt, ähnlich einem
     * Primärschlüssel.
     *
     * @return eindeutige ID als String.
     */
    public String getElementID();

    /**
     * Liefert den zum implementierenden Objekt sinnvollen Text bei einer
     * grafischen Darstellung der Instanz. Standardmäßig wird toString()
     * verwendet.
     *
     * @return Bezeichnung des Elementes als String
     */
    public default String getVisibleText() {
        // Implementations that do not override this show their toString() text.
        return toString();
    }

}// interface IDepictable
