/*
 * Demo program that builds a Swing window from the library's GUI components and logs the events
 * they send. main sets the logger to DEBUG, creates the PropertyManager in a static field and then
 * constructs ComponentTest, whose constructor reads that field, so this order is required. The
 * constructor fills the properties, builds each component through factory helpers that all share
 * propManager, registers this object as observer and places the components into a 2x4 grid. Button
 * presses and selections come back through processGUIEvent, which changes the shared fields ac,
 * buttonCmp and ssc. Two button panels have their own anonymous listeners instead.
 */
package de.soldanex.swe.utils.app;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.AttributeComponent;
import de.soldanex.swe.utils.gui.AttributeElement;
import de.soldanex.swe.utils.gui.ButtonComponent;
import de.soldanex.swe.utils.gui.ButtonElement;
import de.soldanex.swe.utils.gui.CalendarComponent;
import de.soldanex.swe.utils.gui.GUIConstants;
import de.soldanex.swe.utils.gui.SimpleListComponent;
import de.soldanex.swe.utils.gui.SimpleTableComponent;
import de.soldanex.swe.utils.gui.SimpleTextComponent;
import de.soldanex.swe.utils.gui.SlideshowComponent;
import de.soldanex.swe.utils.gui.TextComponent;
import de.soldanex.swe.utils.model.IDepictable;
import de.soldanex.swe.utils.model.ImageElement;
import de.soldanex.swe.utils.util.AppLogger;
import de.soldanex.swe.utils.util.IAppLogger;
import de.soldanex.swe.utils.util.IPropertyManager;
import de.soldanex.swe.utils.util.ImageLoader;
import de.soldanex.swe.utils.util.PropertyManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

/*
 * Diese Applikation zeigt wie man eine GUI mit den Basiskomponenten AttributeComponent, SlideshowComponent, CalendarComponent,
 * TextComponent, SimpleTextComponent, SimpleTableComponent und SimpleListComponent implementiert
 * und wie man einen Button als Event Quelle von Klassen implementiert, die die interface IGUIEventListener implementieren
 */
public class ComponentTest implements IGUIEventListener {

	// Fonts
	private final Font testFont1 = new Font("Serif", Font.BOLD, 18);
	/**
	 * Used per button in createButtonComponentWithSimpleList, where a null entry leaves that
	 * button's font at its default.
	 */
	private final Font testFont2 = new Font("SansSerif", Font.ITALIC, 10);
	private final Font testFont3 = new Font("Monospaced", Font.PLAIN, 11);

	// Button Identifier
	private static final String BTN_ID_REPLACE_BUTTONS = "<html>replace<br>buttons</html>";
	/**
	 * Each ID is also used as the button's text, and processGUIEvent compares getID() against
	 * these constants. The replace ID holds an HTML line break, so its label shows on two lines.
	 */
	private static final String BTN_ID_ENABLE = "enable";
	private static final String BTN_ID_DISABLE = "disable";
	private static final String BTN_ID_SWR3 = "swr3";
	private static final String BTN_ID_HR3 = "hr3";
	private static final String BTN_ID_ZURUECK = "zurück";
	private static final String BTN_ID_ABBRECHEN = "abbrechen";
	
	// SimpleListComponent
	private SimpleListComponent slc;
	// SimpleTextComponent
	private SimpleTextComponent stc;
	// SimpleTableComponent
	private SimpleTableComponent stablec;
	// TextComponent
	private TextComponent textComp;
	// AttributeComponent
	private final AttributeComponent ac;
	// SlideshowComponent
	private SlideshowComponent ssc;
	// CalendarComponent
	private CalendarComponent calComp;
	// ButtonComponent
	private ButtonComponent buttonCmp;
	
	// Logger
	private static IAppLogger appLogger = AppLogger.getInstance();
	// PropertyManager
	private static IPropertyManager propManager;
	// ---------------------------------
	// Attributnamen/Properties
	// ---------------------------------
	private static final String DATUM = "Datum";
	/**
	 * Attribute IDs; processGUIEvent compares an AttributeElement's ID against HUND.
	 */
	private static final String FUTTER = "Futter";
	private static final String KATZE = "Katze";
	private static final String HUND = "Hund";
	private static final String MAUS = "Maus";
	
	

	/**
	 * Without arguments only a hint is logged and the image path passed on is null. The severity
	 * is set to DEBUG so that the many debug calls in the handlers are actually output.
	 */
	public static void main(String[] args) {
		if(args.length == 0) {
			appLogger.info("Sie koennen auch den Pfad zu Bildern angeben! (=> java -jar yyyy-mm-dd_SWE-Utils.jar pfadZuBildern ");
		}
		appLogger.setSeverity(IAppLogger.Severity.DEBUG);
		try {
			// The configuration file sits in the user's home directory, and a classpath resource
			// of the same name is handed to PropertyManager as well.
			String propFileName = System.getProperty("user.home") + File.separator + "componenttest.properties";
			
			propManager = new PropertyManager(propFileName, ComponentTest.class, "/componenttest.properties");
			 ((PropertyManager)propManager).setAppLogger(appLogger);
			// Only the first argument is used, as the image folder; further arguments are ignored.
			// Any exception from construction, including the declared IOException, is only
			// printed.
			new ComponentTest(args != null && args.length > 0 ? args[0] : null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Contstruktur
	 * Hauptprogramm mit Elementen (Komponenten) ...
	 * 
	 * @param path kann null sein
	 * @throws IOException falls Bilder nicht geladen werden konnten
	 */
	public ComponentTest(String path) throws IOException {
		// Runs first, so the example properties are already in the manager when the
		// AttributeComponent properties are added and everything is saved.
		propertyManagerExample(propManager);

		// -------------------------------
		// Properties für AttributeComponent
		// -------------------------------
		propManager.addProperties(AttributeComponent.getConfigurableProperties(AttributeComponent.class));
		// Saving after the add writes the AttributeComponent's configurable properties into the
		// file together with the example values.
		propManager.saveConfiguration();
		propManager.printout(true);
		

		// Start of the timing logged at the end of the constructor; it covers component creation,
		// image loading and frame setup.
		long start = System.currentTimeMillis();
		// AttributeComponent
		ac = AttributeComponentApp.createAttributeComponent("AC", propManager);
		
		System.out.println("AC:" + ac.toString());
		
		// Each factory gets a short ID string and the shared propManager, from which the component
		// can read its configuration.
		slc = SimpleListComponentApp.createSimpleListComponent("SLC", propManager);
		// SimpleTextComponent
		stc = SimpleTextComponentApp.createSimpleTextComponent("STC", propManager);
		// The text starts read-only; the edit and close buttons of the panel built in
		// createButtonComponentWithSimpleTextComponent switch this later.
		stc.setEditable(false);
		
		// SimpleTableComponent
		stablec = SimpleTableComponentApp.createSimpleTableComponent("STABCC", propManager);
		
		// SlideshowComponent
		ssc = SlideShowComponentApp.createSlideshowComponent("SSC", path, propManager);

		// CalendarComponent
		calComp = CalendarComponentApp.createCalendarComponent("CALC", propManager);
		
		// TextComponent
		textComp = TextComponentApp.createTextComponent("TXTC", propManager);

		// This object observes seven components here. The list's button panel registers it in
		// createButtonComponentWithSimpleList, while the slideshow and text panels use their own
		// listeners, so their presses do not reach processGUIEvent.
		calComp.addObserver(this);
		textComp.addObserver(this);
		ac.addObserver(this);
		slc.addObserver(this);
		stc.addObserver(this);
		ssc.addObserver(this);
		stablec.addObserver(this);
		// Fenster für die Elemente
		JFrame frm = new JFrame("KomponentenTest");
		// Raster, in das die Komponenten (Elemente eifügt werden
		frm.setLayout(new GridLayout(2,4));
		
		// ---------------------------------
		// Zusammenbau von Komponenten/GUI-Elementen
		// ---------------------------------
		frm.add(createButtonPanelWithSlideshow(path));
		
		// The grid has 2 x 4 = 8 cells. The seven components added fill the first row left to
		// right, then the second row.
		frm.add(ac);
		
		// buttonCmp is assigned on the next statement, so processGUIEvent can use it for button
		// presses only from then on.
		frm.add(createButtonComponentWithSimpleTextComponent());
		
		// ButtonComponent mit SimpleListComponent
		frm.add(buttonCmp = createButtonComponentWithSimpleList());
		
		// Kalender
		frm.add(calComp);
		
		// Text
		frm.add(textComp);
		
		// Tabelle
		frm.add(stablec);
		
		// The size is set after the frame is shown, so the window is laid out again at 1400 x 800.
		frm.setVisible(true);
		frm.setSize(1400, 800);
		// Closing the window ends the whole JVM.
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		System.out.println("------------");
		// Prints the AttributeComponent's values once, first as an array and then as key/value
		// pairs.
		for(String val : ac.getAttributeValuesAsArray()) {
			System.out.println("value: " + val);
		}
		System.out.println("------------");
		ac.getAttributeValuesAsMap().forEach((k,v) -> System.out.println("Key: " + k + ", Value: " + v));
		System.out.println("------------");
		appLogger.debug("time needed: " + (System.currentTimeMillis() - start) + " ms (einfaches Image-loading)");
	}


	/**
	 * Beispiel wie man neue Properties setzen und holen kann
	 * @param propManager
	 */
	private void propertyManagerExample(IPropertyManager propManager) {
		// Stores arrays of four element types under the keys string, int, double and boolean.
		propManager.setProperties("string", new String[] {"abc", "bcd", "def"});
		propManager.setProperties("int", new Integer[] {2,5,6,788});
		propManager.setProperties("double", new Double[] {12.0,25.0,36.0,7488.44});
		propManager.setProperties("boolean", new Boolean[] {true, false, false, true});
		
		// Properties hinzufügen
		HashMap<String, String> props = new HashMap<>();
		props.put("AAA", "VALUE_AAA");
		props.put("BBB", "VALUE_BBB");
		props.put("CCC", "VALUE_CCC");
		props.put("DDD", "VALUE_DDD");
		
		propManager.addProperties(props);
		// Adds the library's GUI constants as properties as well.
		propManager.addProperties(GUIConstants.getAsProperties());
		
		 // Optional.of(200) is passed as the default for the key "int", and the Integer result is
		 // unboxed into an int.
		 int pInt = propManager.getTypedProperty("int", Integer.class, Optional.of(200));
		 
		 System.out.println("TypedInt: " + pInt);
	}


	/**
	 * EIN ButtonComponent mit 5 Buttons,
	 *  ... im Center ist eine SimpleListComponent eingefügt
	 * 
	 * 
	 * @return
	 */
	private ButtonComponent createButtonComponentWithSimpleList() {
		// ---------------------------------------------
		// Rechts Button für List-Anzeige mit anderem Font etc.
		// ---------------------------------------------
		// gruppe: swr3 bzw. hr3
		ButtonElement[] btns = createInitialButtonElements();

		// The color, text color and font arrays line up by index with btns: enable, disable,
		// replace, swr3, hr3. For example, the replace button (index 2) gets a red background, the
		// default text color and testFont2. The list is embedded with the buttons placed EAST.
		ButtonComponent buttonComp = ButtonComponent.builder("BC").title("Diddel").buttonElements(btns)
				.embeddedComponent(slc).position(ButtonComponent.Position.EAST)
				.buttonColors(new Color[] { Color.cyan, null, Color.red, Color.yellow , null })// <- Farbe nicht gesetzt -> default
				.buttonTextColors(new Color[] { null, Color.cyan, null, null, Color.magenta })
				.buttonFonts(new Font[] { null, testFont1, testFont2, testFont3, testFont3 })
				.buttonSize(new Dimension(100, 40))
				.build();
		// Presses from this panel go to processGUIEvent, which handles the enable, disable,
		// replace and zurück IDs.
		buttonComp.addObserver(this);
		return buttonComp;
	}
	
	
	/**
	 * ButtonComponent mit SlideshowComponent und Buttons zum Leeren und Laden der Bilder
	 * 
	 * @param path
	 * @return
	 */
	private Component createButtonPanelWithSlideshow(String path) {
		// These local constants are both ID and label, and the anonymous listener below reads
		// them.
		final String CLEAR_IMAGES = "clear images";
		final String LOAD_IMAGES = "load images";
		ButtonElement[] btns = new ButtonElement[] { 
				ButtonElement.builder(CLEAR_IMAGES).buttonText(CLEAR_IMAGES).type(ButtonElement.Type.BUTTON).build(),
				ButtonElement.builder(LOAD_IMAGES).buttonText(LOAD_IMAGES).type(ButtonElement.Type.BUTTON).build() };
	
		ButtonComponent btncmp = ButtonComponent.builder("BC_SLC").title("Bilder der Exponate").buttonElements(btns)
				// hinzugefügte Komponente
				.embeddedComponent(ssc).position(ButtonComponent.Position.SOUTH)
				.orientation(ButtonComponent.Orientation.CENTER)
				.buttonSize(new Dimension(50, 20)).stretchButtons().build();
		
		
		// Handles only this panel. It casts every event's data to ButtonElement and compares its
		// ID with the two local constants.
		btncmp.addObserver(new IGUIEventListener() {
			@Override
			public void processGUIEvent(GUIEvent ge) {
				appLogger.debug("cmd: " + ge.getCmd());
				appLogger.debug("data: " + ge.getData());
				if (   ((ButtonElement)ge.getData()).getID().equals(CLEAR_IMAGES)) {
					// Passing null to setImages empties the slideshow.
					ssc.setImages(null);
				} else if( ((ButtonElement)ge.getData()).getID().equals(LOAD_IMAGES)) {
					// loadImages is called with null, so it always loads the five bundled resource
					// images and not the path given at startup.
					ssc.setImageElements(loadImages(null));
				}
			}
		});
		return btncmp;
	}
	


	/**
	 * BTP mit edit und close und hinzugefügte SimpleTextComponent
	 * 
	 * @return
	 */
	private Component createButtonComponentWithSimpleTextComponent() {
		final String CLOSE = "close";
		final String EDIT = "edit";
		ButtonElement[] btns = new ButtonElement[] { ButtonElement.builder(EDIT).type(ButtonElement.Type.BUTTON).buttonText(EDIT).build(),
				ButtonElement.builder(CLOSE).type(ButtonElement.Type.BUTTON).buttonText(CLOSE).build() };
		ButtonComponent bc = ButtonComponent.builder("BC_STC").title("Beschreibung").buttonElements(btns)
				// hinzugefügte Komponente
				.embeddedComponent(stc)
				.position(ButtonComponent.Position.SOUTH).orientation(ButtonComponent.Orientation.LEFT).buttonSize(new Dimension(100, 20)).build();
		// Edit makes the embedded text component editable and close makes it read-only again;
		// other IDs do nothing.
		bc.addObserver(new IGUIEventListener() {
			@Override
			public void processGUIEvent(GUIEvent ge) {
				appLogger.debug("Class ComponentTest: " + ge.getCmd());
				if (((ButtonElement) ge.getData()).getID().equals(EDIT)) {
					appLogger.debug("EDIT");
					stc.setEditable(true);
				} else if (((ButtonElement) ge.getData()).getID().equals(CLOSE)) {
					appLogger.debug("CLOSE");
					stc.setEditable(false);
				} 
			}
		});
		return bc;
	}

	
	
	/**
	 * Needed for the unchecked cast of the event data to List<IDepictable> in the
	 * multiple-selection branch.
	 */
	@SuppressWarnings("unchecked")
	/**
	 * Implementiert die interface-Methode aus IGUIEventListener
	 * Hier wird die Programmlogik der APP als Einstieg gebaut
	 * 
	 */
	@Override
	public void processGUIEvent(GUIEvent ge) {
		// .. Verarbeitung je nach Event ...
		appLogger.debug("processing Event (Command) " + ge.getCmd() + " von Komponente "
				+ ge.getSource().getClass().getName() + " ...\n");
		appLogger.debug("Data: " + ge.getData());
		// Logs text and ID of any pressed button before the branches below act on the ID.
		if (ge.getCmd().equals(ButtonComponent.Commands.BUTTON_PRESSED)) {
			ButtonElement be = (ButtonElement) ge.getData();
			appLogger.debug("The button with the text '" + be.getButtonText() + "' and the ID: " + be.getID());
		}
		
		// eigener Handler
		if (ge.getCmd().equals(ButtonComponent.Commands.BUTTON_PRESSED)) {
			
			// Enable and disable each switch themselves off and the other one on, so only one of
			// the pair is clickable. This matches enable starting disabled in
			// createInitialButtonElements.
			if (((ButtonElement) ge.getData()).getID().equals(BTN_ID_ENABLE)) {
				appLogger.debug("enable the AttributeComponent ...");
				ac.setEnabled(true);
				buttonCmp.enableButton(false, BTN_ID_ENABLE);
				buttonCmp.enableButton(true, BTN_ID_DISABLE);
			} else if (((ButtonElement) ge.getData()).getID().equals(BTN_ID_DISABLE)) {
				appLogger.debug("disable the AttributeComponent ...");
				ac.setEnabled(false);
				buttonCmp.enableButton(false, BTN_ID_DISABLE);
				buttonCmp.enableButton(true, BTN_ID_ENABLE);
			} else if (((ButtonElement) ge.getData()).getID().equals(BTN_ID_REPLACE_BUTTONS)) {
				appLogger.debug("replacing buttons of the AttributeComponent ...");
				// Swaps the five buttons for the two from createReplacingButtonElements. The
				// two-entry arrays then style them by index: abbrechen gets blue with magenta
				// text, zurück gets cyan with the default text color, and both keep default fonts.
				buttonCmp.replaceButtons(createReplacingButtonElements());
				buttonCmp.setButtonColors(new Color[] {Color.blue, Color.cyan});
				buttonCmp.setButtonTextColors(new Color[] { Color.magenta, null });
				buttonCmp.setButtonFonts(new Font[] { null, null  });
			} else if (((ButtonElement) ge.getData()).getID().equals(BTN_ID_ZURUECK)) {
				appLogger.debug("undo replacing buttons ...");
				// Restores the five initial buttons by building them anew.
				buttonCmp.replaceButtons(createInitialButtonElements());
			} else if (((ButtonElement) ge.getData()).getButtonText().equals("Bilder weg")) {
				appLogger.debug("deleteing images ...");
				ssc.setImages(null);
			}
			
		} else if(ge.getCmd().equals(SimpleListComponent.Commands.ELEMENT_SELECTED)) {
			// For a single selection the event data is one IDepictable; for a multiple selection
			// it is a list of them.
			IDepictable selectedVal = (IDepictable) ge.getData();
			appLogger.debug("selectedVal (ge.getData()): " + selectedVal);
			
		} else if(ge.getCmd().equals(SimpleListComponent.Commands.MULTIPLE_ELEMENTS_SELECTED)) {
			List<IDepictable> selectedVals = (List<IDepictable>) ge.getData();	
			appLogger.debug("In ComponentTest: ");
			selectedVals.forEach(e -> appLogger.debug(e.toString()));
			
			
		} else if(ge.getCmd().equals(AttributeComponent.Commands.BUTTON_PRESSED)
				|| ge.getCmd().equals(AttributeComponent.Commands.SELECTION_CHANGED) 
				|| ge.getCmd().equals(AttributeComponent.Commands.VALUE_CHANGED)) {
	
				Object o = ge.getData();
				// The instanceof check skips any data that is not an AttributeElement. An element
				// with the ID Hund gets its value set to "Hector" from within the handler.
				if(o instanceof AttributeElement) {
					AttributeElement ae = (AttributeElement)o;
					appLogger.debug(ae.toString());
					if(ae.getID().equals(HUND)) {
						ae.setValue("Hector");
					}
				}
				
			
		} else if (ge.getCmd().equals(SlideshowComponent.Commands.IMAGE_SELECTED)) { 
				// For the slideshow the event data is the selected ImageElement.
				ImageElement selectedVal = (ImageElement) ge.getData();
				appLogger.debug("selectedVal (ge.getData()): " + selectedVal);
			}
		
	}


	/**
	 * 5 Buttons initial drin: enable, disable, replace buttons
	 * und die ButtonGroup mit swr3 und hr3
	 * 
	 * @return
	 */
	private ButtonElement[] createInitialButtonElements() {
		// Enable starts disabled. swr3 and hr3 are radio buttons in one group with swr3
		// preselected.
		ButtonElement[] btns = new ButtonElement[] {
				ButtonElement.builder(BTN_ID_ENABLE).buttonText(BTN_ID_ENABLE).type(ButtonElement.Type.BUTTON).enableAtStartup(false).build(),
				ButtonElement.builder(BTN_ID_DISABLE).buttonText(BTN_ID_DISABLE).type(ButtonElement.Type.BUTTON).build(),
				ButtonElement.builder(BTN_ID_REPLACE_BUTTONS).buttonText(BTN_ID_REPLACE_BUTTONS).type(ButtonElement.Type.BUTTON).build(),
				ButtonElement.builder(BTN_ID_SWR3).buttonText(BTN_ID_SWR3).type(ButtonElement.Type.RADIOBUTTON).select(true).inGroup().build(),
				ButtonElement.builder(BTN_ID_HR3).buttonText(BTN_ID_HR3).type(ButtonElement.Type.RADIOBUTTON).select(false).inGroup().build() };
		return btns;
	}


	/**
	 * 2 Buttons (abbrechen, zurück), die die initialen Buttons ersetzen
	 *  
	 * @return
	 */
	private ButtonElement[] createReplacingButtonElements() {
		// Abbrechen starts disabled, so zurück is the only active button after the replacement.
		ButtonElement[] btns = new ButtonElement[] {
				ButtonElement.builder(BTN_ID_ABBRECHEN).buttonText(BTN_ID_ABBRECHEN).type(	ButtonElement.Type.BUTTON).enableAtStartup(false).build(),
				ButtonElement.builder(BTN_ID_ZURUECK).buttonText(BTN_ID_ZURUECK).type(ButtonElement.Type.BUTTON).enableAtStartup(true).build() };
		return btns;
	}


	/**
	 * Erzeugt ein Array mit ImageElement-Objekten
	 * 
	 * @param path
	 */
	private ImageElement[] loadImages(String path) {
		// The result stays null if loading fails before the array exists. If a later image fails,
		// the array is returned with null entries for it and all following images.
		ImageElement[] imageElements = null;
		
		if (path != null) { // => load images from path
			try {
				// Each loaded image is named path + separator + "image_" + index. For example,
				// path "/pics" gives "/pics/image_0" for the first image on Unix.
				BufferedImage[] imgs = ImageLoader.loadImages(path);
				imageElements = new ImageElement[imgs.length];
				for (int i = 0; i < imgs.length; i++) {
					imageElements[i] = new ImageElement(imgs[i], path + File.separator + "image_" + i);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else { // => use 5 standard images (in resources)
			try {
				String[] imageFileNames = {
						"/images/Edvard_Munch_-_The_Scream_-_Google_Art_Project.jpg",
						"/images/DerRoteWeingartenInArles_VanGogh.jpg",
						"/images/Discobulus.jpg",
						"/images/Martin-Luther.jpg",
						"/images/Nofretete.jpg" };
				// Five names give an array of length 5, and each element is named with its
				// resource path.
				imageElements = new ImageElement[imageFileNames.length];
				for (int i = 0; i < imageElements.length; i++) {
					// The leading slash makes each name an absolute classpath path, resolved
					// through SlideShowComponentApp's class loader.
					BufferedImage img = ImageIO.read(
							SlideShowComponentApp.class.getResourceAsStream(imageFileNames[i]));
					imageElements[i] = new ImageElement(img, imageFileNames[i]);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Returns one ImageElement per image, or null as described above.
		return imageElements;
	}

}
