package de.soldanex.swe.utils.model;

import java.awt.Image;
import java.io.File;
import java.util.Objects;
import java.util.UUID;

/**
 * Diese Klasse dient als Containerklasse für Bilddaten.
 */

public class ImageElement implements IDepictable, Comparable<ImageElement> {

    public static enum Attributes {

        ID("ID", false),
        NAME("Name", true),
        PATH("Pfad", true),
        BASE_IMAGE("BaseImage", true);

        private String name;
        private boolean visible;

        private Attributes(String name, boolean visible) {
            this.name = name;
            this.visible = visible;
        }
    }

    /**
     * Each slot is indexed by the ordinal of Attributes, so constant order fixes the slot. A new
     * constant needs its own assignment in the constructor, or its slot stays null.
     */
    private Attribute[] attArr = new Attribute[ImageElement.Attributes.values().length];

    private ImageElement() {
        // empty
    }

    /**
     * Konstruktor der Klasse ImageElement. Übergeben wird ein BaseImage, sowie
     * ein Pfad. Wenn der Pfad leer ist, wird eine IllegalArgumentException
     * geworfen. Es wird eine zufällige ID erzeugt; Name und Pfad werden aus
     * dem File imgPath des Bildes ermittelt.
     *
     * @param baseImage
     * @param pathAndName
     */
    public ImageElement(Image baseImage, String pathAndName) {
        Objects.requireNonNull(baseImage, "the base image must be given");
        Objects.requireNonNull(pathAndName, "the path for image must be given");

        if (pathAndName.isEmpty()) {
            throw new IllegalArgumentException("Path is empty!");
        }

        File imgPath = new File(pathAndName);

        attArr[Attributes.ID.ordinal()] = new Attribute(
                Attributes.ID.name,
                this,
                String.class,
                UUID.randomUUID().toString(),
                pathAndName,
                Attributes.ID.visible);
        attArr[Attributes.NAME.ordinal()] = new Attribute(
                Attributes.NAME.name,
                this,
                String.class,
                imgPath.getName(), // Form: [filename].[fileExtension]
                "--",
                true);
        attArr[Attributes.PATH.ordinal()] = new Attribute(
                Attributes.PATH.name,
                this,
                String.class,
                imgPath.getPath(),
                "--",
                true);
        attArr[Attributes.BASE_IMAGE.ordinal()] = new Attribute(
                Attributes.BASE_IMAGE.name,
                this,
                Image.class,
                baseImage,
                "--",
                true);
    }

    public <T> T getAttributeValueOf(ImageElement.Attributes attribute) {
        // Unchecked cast. A mismatching T fails with ClassCastException where the caller uses the
        // result.
        return (T) attArr[attribute.ordinal()].getValue();
    }

    public <T> void setAttributeValueOf(ImageElement.Attributes attribute, T value) {
        Object currentValue = attArr[attribute.ordinal()].getValue();
        // The new value must be of exactly the same class as the current one; a subclass is
        // rejected. A null current value also leads to IllegalArgumentException. A null new value
        // throws NullPointerException.
        if (currentValue != null && value.getClass() == currentValue.getClass()) {
            try {
                attArr[attribute.ordinal()].setValue(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        throw new IllegalArgumentException("wrong class type for attribute '" + attribute.name() + "'!");
    }

    /**
     * Gettet das baseImage der ImageElement Klasse.
     *
     * @return BaseImage
     */
    public Image getBaseImage() {
        return (Image) attArr[Attributes.BASE_IMAGE.ordinal()].getValue();
    }

    /**
     * Gettet den dateinamen
     *
     * @return filename
     */
    public String getName() {
        return (String) attArr[Attributes.NAME.ordinal()].getValue();
    }

    /**
     * Setzt den Dateinamen. Der Dateiname wird nur gesetzt, wenn der String
     * bzw. der Dateiname nicht leer ist. Ansonsten wird eine
     * IllegalArgumentException geworfen.
     *
     * @param name Dateiname
     */
    public void setName(String name) {
        Objects.requireNonNull(name, "name must be given");
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty!");
        }
        try {
            attArr[Attributes.NAME.ordinal()].setValue(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Liefert den Pfad des Bildes.
     *
     * @return path
     */
    public String getPath() {
        return (String) attArr[Attributes.PATH.ordinal()].getValue();
    }

    /**
     * Setzt den Pfad. Der Pfad wird nur gesetzt, wenn der String nicht leer
     * ist. Ansonsten wird eine IllegalArgumentException geworfen.
     *
     * @param path
     */
    public void setPath(String path) {
        Objects.requireNonNull(path, "path must be given");
        if (path.isEmpty()) {
            throw new IllegalArgumentException("path is empty!");
        }

        try {
            attArr[Attributes.PATH.ordinal()].setValue(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gibt die Klasse des Elements zurück.
     *
     * @return Class
     */
    @Override
    public Class<?> getElementClass() {
        return getClass();
    }

    /**
     * Gibt eine eindeutige ID des Elements aus.
     *
     * @return ID
     */
    @Override
    public String getElementID() {
        // Built from name and path, not from the ID attribute, so it changes after setName() or
        // setPath().
        return getClass().getSimpleName() + "; name: " + getName() + "; path: " + getPath();
    }

    /**
     * Gibt den Namen und Pfad des Bildes aus.
     *
     * @return Text zur Darstellung
     */
    @Override
    public String getVisibleText() {
        return getName() + " ; " + getPath();
    }

    /**
     * Vergleicht zwei ImageElement Objekte anhand ihrer Namen.
     *
     * @param other Objekt mit dem verglichen werden soll.
     * @return int
     */
    @Override
    public int compareTo(ImageElement other) {
        // Compares names only; two elements with the same name compare as 0.
        return getName().compareTo(other.getName());
    }

    /**
     * String Darstellung des Bildes mit Namen und Pfad.
     *
     * @return String
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + ":\n" + "name: " + getName() + "\n"
                + "path: " + getPath();
    }

    @Override
    public Attribute[] getAttributeArray() {
        // Returns the internal array itself, so changes to its elements affect this element.
        return attArr;
    }

}// Class ImageElement
