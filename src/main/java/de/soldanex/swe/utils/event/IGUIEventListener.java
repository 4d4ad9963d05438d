/*
 * Receives GUIEvents from components that this listener is registered with.
 */
package de.soldanex.swe.utils.event;

import java.util.EventListener;

/**
 * Listener für GUIEvents
 * 
 */
public interface IGUIEventListener extends EventListener {

	public void processGUIEvent (GUIEvent ge);
	
}
