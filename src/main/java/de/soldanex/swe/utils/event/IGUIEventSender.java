package de.soldanex.swe.utils.event;

/**
 * Schnittstelle fuer die Verarbeitung von GUI-Events
 */
public interface IGUIEventSender extends IObservable {

}
