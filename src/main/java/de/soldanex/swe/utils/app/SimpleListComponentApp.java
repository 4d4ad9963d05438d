/*
 * Shows a single SimpleListComponent filled with sample persons and logs its selection events.
 * main first builds a static property manager from componenttest.properties in the user's home
 * directory, naming a class-path resource with the same file name, and gives it the shared logger.
 * Only then does it call the constructor, which reads that static field. The constructor registers
 * AttributeComponent's configurable properties and saves the configuration. It then builds the
 * list, adds it to a frame and registers this instance as its observer.
 */
package de.soldanex.swe.utils.app;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.AttributeComponent;
import de.soldanex.swe.utils.gui.ListComponentCellRenderer;
import de.soldanex.swe.utils.gui.SimpleListComponent;
import de.soldanex.swe.utils.model.IDepictable;
import de.soldanex.swe.utils.model.PersonWithEnumAttributes;
import de.soldanex.swe.utils.util.AppLogger;
import de.soldanex.swe.utils.util.IAppLogger;
import de.soldanex.swe.utils.util.IPropertyManager;
import de.soldanex.swe.utils.util.PropertyManager;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.ListSelectionModel;

/**
 * Diese Klasse dient zum Testen der SimpleListComponent.
 *
 */
public class SimpleListComponentApp implements IGUIEventListener {

	/** Font fuer die Listen-Elemente */
	private static final Font testFont2 = new Font("SansSerif", Font.ITALIC, 10);
	/**
	 * This holds the list created in the constructor so that the instance can register itself as
	 * its observer.
	 */
	private SimpleListComponent slc;

	private static IAppLogger appLogger = AppLogger.getInstance();
	/**
	 * main assigns this before the constructor runs. Creating the app without going through main
	 * would leave it null.
	 */
	private static IPropertyManager propManager;

	/**
	 * Main-Methode
	 */
	public static void main(String[] args) {

		try {
			// sucht die Properties im Anwender-Verzeichnis
			String propFileName = System.getProperty("user.home") + File.separator + "componenttest.properties";
			// The PropertyManager is built from the per-user file path, this class and the
			// class-path resource "/componenttest.properties". The cast on the next line is needed
			// because setAppLogger is called on the concrete class rather than on
			// IPropertyManager.
			propManager = new de.soldanex.swe.utils.util.PropertyManager(propFileName,
					SimpleListComponentApp.class, "/componenttest.properties");

			((PropertyManager) propManager).setAppLogger(appLogger);

			// Only the first argument is passed on, and null is used when there are none.
			new SimpleListComponentApp(args != null && args.length > 0 ? args[0] : null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Konstruktor mit Pfad
	 * 
	 * @param path
	 *            optionaler Pfad (wird nicht verwendet)
	 */
	public SimpleListComponentApp(String path) throws IOException {

		// This throws IOException. Inside main, that exception is caught by the general Exception
		// handler there and printed.
		propManager.addProperties(AttributeComponent.getConfigurableProperties(AttributeComponent.class));
		propManager.saveConfiguration();

		// Frame erzeugen
		JFrame frm = new JFrame(this.getClass().getSimpleName());

		// SimpleListComponent erzeugen (anpassen!)
		frm.add(slc = SimpleListComponentApp.createSimpleListComponent("SLC", propManager), BorderLayout.CENTER);
		slc.addObserver(this);

		frm.setVisible(true);
		frm.setSize(400, 500);
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * Erzeugt eine SimpleListComponent
	 */
	public static SimpleListComponent createSimpleListComponent(String id, IPropertyManager propManager) {
		// The id argument names the component. The propManager parameter is not referenced in this
		// method.
		SimpleListComponent lc = SimpleListComponent.builder(id).font(testFont2)
				.selectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION).build();

		List<IDepictable> elems = new ArrayList<>();
		elems.add(new PersonWithEnumAttributes("Willi", "Bald"));
		elems.add(new PersonWithEnumAttributes("Emil", "Nolde"));
		elems.add(new PersonWithEnumAttributes("Fritz", "Hauser"));
		elems.add(new PersonWithEnumAttributes("Anna", "Konda"));
		elems.add(new PersonWithEnumAttributes("Fritz", "Walter"));
		elems.add(new PersonWithEnumAttributes("Georg", "Hauser"));
		elems.add(new PersonWithEnumAttributes("Fridolin", "Wackernagel"));
		elems.add(new PersonWithEnumAttributes("Franz", "Branntwein"));
		lc.setListElements(elems);
		// select elements
		lc.selectElements(new int[]{3, 5, 7});
		lc.setCellRenderer(new ListComponentCellRenderer());
		return lc;
	}

	/**
	 * Event-Handler fuer Events der Komponente im Frame
	 */
	@Override
	public void processGUIEvent(GUIEvent ge) {
		appLogger.debug("processing Event (Command) " + ge.getCmd() + " von Komponente "
				+ ge.getSource().getClass().getName() + " ...\n");
		appLogger.debug("Data: " + ge.getData());

		// A single selection carries one IDepictable, while a multiple selection carries a List of
		// them. Each of these is logged at debug level.
		if (ge.getCmd().equals(SimpleListComponent.Commands.ELEMENT_SELECTED)) {
			// derzeit selektierter Wert
			IDepictable selectedVal = (IDepictable) ge.getData();
			appLogger.debug("selectedVal (ge.getData()): " + selectedVal);
		}
		else if (ge.getCmd().equals(SimpleListComponent.Commands.MULTIPLE_ELEMENTS_SELECTED)) {
			// derzeit selektierte Werte
			List<IDepictable> selectedVals = (List<IDepictable>) ge.getData();
			appLogger.debug("In SimpleListComponentApp: ");
			selectedVals.forEach(e -> appLogger.debug(e.toString()));
		}
	}
}
