package de.soldanex.swe.utils.event;

/**
 * Interface fuer die Updateverarbeitung, die nur ueber (Update)Events
 * passiert.
 * 
 * 
 */
public interface IUpdateEventSender extends IObservable {
	
}
