package de.soldanex.swe.utils.event;

import java.util.EventObject;

/**
 * Event, das eine Komponente an ihre Observer sendet: Kommando und Daten (Payload).
 */
public class GUIEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final EventCommand cmd;
	private final Object data;

	public GUIEvent(Object source, EventCommand cmd, Object data) {
		super(source);
		this.cmd = cmd;
		this.data = data;
	}

	public EventCommand getCmd() {
		return cmd;
	}

	public Object getData() {
		return data;
	}

	public String getCmdText() {
		return cmd.getCmdText();
	}
}
