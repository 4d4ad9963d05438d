/*
 * Describes a setting by its property name and its default as text.
 */
package de.soldanex.swe.utils.gui;

import java.io.Serializable;

public interface IConfigurableProperties extends Serializable {

    String getPropertyName();

    String getPropertyDefaultValue();

}
