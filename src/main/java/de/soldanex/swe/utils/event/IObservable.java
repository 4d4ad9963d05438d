package de.soldanex.swe.utils.event;

import java.util.EventListener;

/**
 * Interface, fuer observierbare Objekte einer
 * Observable-Observer-Implementierung. Ziel
 * ist es Listenerkomplexitaet zu reduzieren und
 * damit die Kopplung durch parallele
 * Observer- bzw. Listener-Implementierungen 
 * zu vermeiden.
 */
public interface IObservable {
	/**
	 * Methode zum Hinzufuegen von Observern des Objekts 
	 * 
	 * @param o Observer, der das Objekt beobachten moechte
	 * @return true, wenn der Observer hinzugefuegt werden konnte
	 */
	boolean addObserver(EventListener o);

	
	/**
	 * Methode zum Entfernen von Observern des Objekts 
	 * 
	 * @param o Observer, der entfernt werden soll
	 * @return true, wenn der Observer entfernt werden konnte
	 */
	boolean removeObserver(EventListener o);
}
