package de.soldanex.swe.utils.app;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.AttributeComponent;
import de.soldanex.swe.utils.gui.SlideshowComponent;
import de.soldanex.swe.utils.model.ImageElement;
import de.soldanex.swe.utils.util.AppLogger;
import de.soldanex.swe.utils.util.IAppLogger;
import de.soldanex.swe.utils.util.IPropertyManager;
import de.soldanex.swe.utils.util.ImageLoader;
import de.soldanex.swe.utils.util.PropertyManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

/**
 *  Test der SlideshowComponent, theoretisch aber auch die als JAR bereitgestellte Version zu gebrauchen ...
 */
public class SlideShowComponentApp implements IGUIEventListener {

	/** Komponente, die getestet werden soll */
	private SlideshowComponent lc;

	/** Logger für die Tests */
	private static IAppLogger appLogger = AppLogger.getInstance();
	
	/** Property Loader für die Testanwendung */
	private static IPropertyManager propManager;
	
	/**
	 * Testanwendung für die SlideshowComponent
	 * 
	 * @param args
	 */
    public static void main(String[] args) {
    	
    	// This is only a hint. Without arguments the bundled images are shown.
    	if (args.length == 0)
    		appLogger.info("Sie koennen auch den Pfad zu Bildern angeben! (=> java -cp <yyyy-mm-dd>_SWE-Utils.jar SlideShowComponentApp  <pfadZuBildern> ");
    	
        try {
        	// Initialisierung der globalen Properties
        	String propFileName = System.getProperty("user.home") + File.separator + "componenttest.properties";
        	// The static field must be set before the constructor runs, because the constructor
        	// reads propManager.
        	propManager = new PropertyManager(propFileName, SlideShowComponentApp.class, "/componenttest.properties");
        	// Logger für den PropertyManager setzen
        	((PropertyManager)propManager).setAppLogger(appLogger);

        	// The first argument is taken as the image directory. Null selects the bundled images.
        	new SlideShowComponentApp((args != null && args.length > 0) ? args[0] : null);
		} catch (Exception e) {
			// Any setup failure is only printed, and no window opens.
			e.printStackTrace();
		}
    }
    
    /**
     * Konstruktor
     */
    public SlideShowComponentApp(String path) throws IOException {
     
    	// Properties der AttributeComponent hinzufuegen und speichern
    	propManager.addProperties(AttributeComponent.getConfigurableProperties(AttributeComponent.class));
    	// The AttributeComponent properties are added and saved before the component is created.
    	propManager.saveConfiguration();

    	JFrame frm = new JFrame(this.getClass().getSimpleName());
        
		// Komponente mit ID und propertyManager erzeugen
		lc = createSlideshowComponent("STC", path, propManager);
		
        frm.add(lc, BorderLayout.CENTER);
        // Without this registration IMAGE_SELECTED never reaches processGUIEvent.
        lc.addObserver(this);
        frm.setVisible(true);
        // The window is 400 x 500 pixels.
        frm.setSize(400, 500);
        // Programmende, wenn Fenster geschlossen wird
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
    
    /**
     * Erzeugung der SlideshowComponent
     * 
     * @param id ID der Komponente
     * @param path Pfad zu den Bildern
     * @param propManager PropertyManager
     */
    public static SlideshowComponent createSlideshowComponent(String id, String path, IPropertyManager propManager) {
        ImageElement[] loadedImages = loadImages(path);
        
        // Thumbnails are requested at 50 x 50 pixels.
        SlideshowComponent ssc = SlideshowComponent.builder(id)
    	        .imageElements(loadedImages)
    	        .smallImageSize(new Dimension(50, 50))
    	        .propManager(propManager).build();
		return ssc;
	}

	/**
	 * Bilder laden, falls ein Pfad angegeben wurde. Anderenfalls werden feste Bilder geladen.
	 * 
	 * @param path Pfad (Verzeichnis) der Bilder
	 * @return Array mit ImageElement[]
	 */
	private static ImageElement[] loadImages(String path) {
		
        // Stays null when loading fails, and null is then passed on to the builder.
        ImageElement[] imageElements = null;
        
        // load images from the given parameter
        if (path != null) {
            try {
            	// Any exception is only printed, and the result stays null.
            	imageElements = ImageLoader.loadImageElements(path);
            } catch (Exception e) {
            	e.printStackTrace();
            }
        } else {
        	// Testbilder, die in der Anwendung gespeichert sind
        	try {
        	    // Names with a leading slash are resolved from the classpath root.
        	    String[] imageFileNames = new String[]{
        	            "/images/Edvard_Munch_-_The_Scream_-_Google_Art_Project.jpg",
        	            "/images/DerRoteWeingartenInArles_VanGogh.jpg",
        	            "/images/Discobulus.jpg",
        	            "/images/Martin-Luther.jpg",
        	            "/images/Nofretete.jpg"
        	    };
        	    // Entries are filled one by one. An IOException stops at the failing image, so
        	    // later entries stay null while earlier ones are kept.
        	    imageElements = new ImageElement[imageFileNames.length];
        	    BufferedImage img;
				img = ImageIO.read(SlideShowComponentApp.class.getResourceAsStream(imageFileNames[0]));
        	    imageElements[0] = new ImageElement(img, imageFileNames[0]);
        	    img = ImageIO.read(SlideShowComponentApp.class.getResourceAsStream(imageFileNames[1]));
        	    imageElements[1] = new ImageElement(img, imageFileNames[1]);
        	    img = ImageIO.read(SlideShowComponentApp.class.getResourceAsStream(imageFileNames[2]));
        	    imageElements[2] = new ImageElement(img, imageFileNames[2]);
        	    img = ImageIO.read(SlideShowComponentApp.class.getResourceAsStream(imageFileNames[3]));
        	    imageElements[3] = new ImageElement(img, imageFileNames[3]);
        	    img = ImageIO.read(SlideShowComponentApp.class.getResourceAsStream(imageFileNames[4]));
        	    imageElements[4] = new ImageElement(img, imageFileNames[4]);
			} catch (IOException e) { e.printStackTrace(); }
        	
        }
		return imageElements;
	}

    /**
	 * Eventverarbeitung fuer Events aus den GUI-Komponenten.
	 * 
	 */
	@Override
	public void processGUIEvent(GUIEvent ge) {
		
		appLogger.debug("processing Event (Command) "+ge.getCmd()+" von Komponente "+ge.getSource().getClass().getName()+" ...\n");
		appLogger.debug("Data: "+ge.getData());

		if (ge.getCmd().equals(SlideshowComponent.Commands.IMAGE_SELECTED))
		{
			// The cast relies on IMAGE_SELECTED carrying an ImageElement as payload.
			ImageElement selectedVal = (ImageElement)ge.getData();
			appLogger.debug("selectedVal (ge.getData()): "+selectedVal);
		}
	}
	
}
