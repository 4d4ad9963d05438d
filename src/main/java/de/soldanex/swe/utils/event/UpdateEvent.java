package de.soldanex.swe.utils.event;

/**
 * Event, mit dem andere Komponenten aktualisiert werden (siehe IUpdateEventListener).
 */
public class UpdateEvent extends GUIEvent {

	private static final long serialVersionUID = 1L;

	public UpdateEvent(Object source, EventCommand cmd, Object data) {
		super(source, cmd, data);
	}
}
