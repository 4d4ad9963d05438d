/*
 * Shows a single SimpleTextComponent in a frame and logs its text events. main builds a static
 * property manager from componenttest.properties in the user's home directory, together with a
 * class-path resource of the same name, and gives it the shared logger. It then calls the
 * constructor, which reads that static field. The constructor registers AttributeComponent's
 * configurable properties, saves them, builds the text component and registers this instance as
 * its observer.
 */
package de.soldanex.swe.utils.app;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.AttributeComponent;
import de.soldanex.swe.utils.gui.SimpleTextComponent;
import de.soldanex.swe.utils.util.AppLogger;
import de.soldanex.swe.utils.util.IAppLogger;
import de.soldanex.swe.utils.util.IPropertyManager;
import de.soldanex.swe.utils.util.PropertyManager;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;

/**
 * Diese Klasse dient zum Testen der SimpleTextComponent.
 *
 */
public class SimpleTextComponentApp implements IGUIEventListener {

	/** Font fuer den Text */
	private static final Font testFont2 = new Font("SansSerif", Font.ITALIC, 10);

	/**
	 * The text component built in the constructor is kept in this field.
	 */
	private SimpleTextComponent lc;

	private static IAppLogger appLogger = AppLogger.getInstance();
	/**
	 * main assigns this before the constructor runs, and the constructor dereferences it, so it
	 * must already be set.
	 */
	private static IPropertyManager propManager;

	/**
	 * Main-Methode
	 */
	public static void main(String[] args) {

		try {
			String propFileName = System.getProperty("user.home")+File.separator+"componenttest.properties"; // sucht die Properties im Anwender-Verzeichnis
			propManager = new de.soldanex.swe.utils.util.PropertyManager(propFileName, SimpleTextComponentApp.class, "/componenttest.properties");

			((PropertyManager)propManager).setAppLogger(appLogger);

			// Only the first argument is passed on, or null when none are given. An IOException
			// from the constructor is caught below and printed.
			new SimpleTextComponentApp( args != null && args.length > 0 ? args[0] : null );

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Konstruktor mit Pfad
	 * 
	 * @param path optionaler Pfad (wird nicht verwendet)
	 */
	public SimpleTextComponentApp(String path) throws IOException {

		propManager.addProperties( AttributeComponent.getConfigurableProperties(AttributeComponent.class) );
		propManager.saveConfiguration();

		// Frame erzeugen
		JFrame frm = new JFrame(this.getClass().getSimpleName());

		// SimpleTextComponent erzeugen (anpassen!)
		frm.add( lc = SimpleTextComponentApp.createSimpleTextComponent("STC", propManager), BorderLayout.CENTER);
		lc.addObserver(this);

		frm.setVisible(true);
		frm.setSize(400, 500);
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * Erzeugt eine SimpleTextComponent
	 */
	public static SimpleTextComponent createSimpleTextComponent(String id, IPropertyManager propManager) {
		// The id and propManager parameters are not referenced. The component is always built with
		// "STC", and it has no title.
		SimpleTextComponent lc = SimpleTextComponent.builder("STC")
				.initialText("Dies ist eine erste Beschreibung")
				.textFont(testFont2)
				.build();

		return lc;
	}

	@Override
	public void processGUIEvent(GUIEvent ge) {
		appLogger.debug("\nprocessing Event (Command) " + ge.getCmd() + " von Komponente " + ge.getSource().getClass().getName() + " ...");
		appLogger.debug("Data: "+ge.getData());

		// TEXT_SELECTED and TEXT_CHANGED are logged with their event data at debug level. Any
		// other command is logged only by the two lines above.
		if(ge.getCmd().equals(SimpleTextComponent.Commands.TEXT_SELECTED)) {
			// derzeit selektierter Wert
			appLogger.debug("selectedVal (ge.getData()): " + ge.getData());
		}
		else if(ge.getCmd().equals(SimpleTextComponent.Commands.TEXT_CHANGED)) {
			// geaenderter Wert
			appLogger.debug("changedVal (ge.getData()): " + ge.getData());
		}
	}
}
