/*
 * Pairs a configurable property's name and default text with its typed value.
 */
package de.soldanex.swe.utils.gui;

import java.io.Serializable;

interface ConfigurableWithValue<T extends Serializable> extends IConfigurableProperties {

    T getValue();

}
