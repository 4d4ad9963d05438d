package de.soldanex.swe.utils.event;

import java.util.EventListener;

/**
 * Listener für UpdateEvents, damit ggf. andere Komponenten aktualisiert 
 * werden, die es ansonsten nicht wuerden.
 * 
 */
public interface IUpdateEventListener extends EventListener {
	/**
	 * AttributeComponent replaces its elements on UPDATE_SET_ATTRIBUTE_ELEMENTS and ignores other
	 * commands.
	 */
	void processUpdateEvent (UpdateEvent ge);
}
