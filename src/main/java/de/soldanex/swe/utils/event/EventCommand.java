package de.soldanex.swe.utils.event;

/**
 * Interface für Kommandos, die über das GUIEvent-System
 * ausgetauscht werden.
 * 
 * Dies ist nötig, damit die Kommandos nicht als Klartext sondern Typed gesendet
 * und empfangen werden. Darüber hinaus sind so die Payload- und auch die Kommandotexte
 * genau definiert.
 * 
 */
public interface EventCommand {

	/**
	 * Methode, um den Kommandotext abzufragen
	 */
	public String getCmdText();
	
	/**
	 * Methode, um den Java-Typ für die Daten, die über das Event übertragen
	 * werden, festzustellen
	 */
	public Class<?> getPayloadType();
}
