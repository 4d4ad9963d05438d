/*
 * Loads the shared test properties, opens a window with a TextComponent and logs the events that
 * component sends back. main assigns the static propManager and only then constructs the app,
 * because the constructor hands that manager to createTextComponent. createTextComponent builds
 * one Style, creates the component with it, then interleaves appends with paragraph-attribute
 * changes, so the order of those calls decides how each line is laid out. The app registers itself
 * as observer, and processGUIEvent logs selection and change commands.
 */
package de.soldanex.swe.utils.app;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.GUIConstants;
import de.soldanex.swe.utils.gui.TextComponent;
import de.soldanex.swe.utils.util.AppLogger;
import de.soldanex.swe.utils.util.IAppLogger;
import de.soldanex.swe.utils.util.IPropertyManager;
import de.soldanex.swe.utils.util.PropertyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Test der TextComponent
 */
public class TextComponentApp implements IGUIEventListener {

	/** Komponente, die getestet werden soll */
	private TextComponent lc;

	/** Logger für die Tests */
	private static IAppLogger appLogger = AppLogger.getInstance();
	
	/** Property Loader für die Testanwendung */
	private static IPropertyManager propManager;
	
	/** Schriftart für die Tests */
	private static final Font testFont1 = new Font("Serif", Font.BOLD, 24);

	/**
	 * Testanwendung für die TextComponent
	 * 
	 * @param args
	 */
    public static void main(String[] args) {
    	
        // Any exception from loading properties or building the window is only printed, and in
        // that case no window appears.
        try {
        	// Initialisierung der globalen Properties
        	String propFileName = System.getProperty("user.home") + File.separator + "componenttest.properties";
        	propManager = new PropertyManager(propFileName, TextComponentApp.class, "/componenttest.properties");
        	// Logger für den PropertyManager setzen
        	((PropertyManager)propManager).setAppLogger(appLogger);

        	// Passes the first argument, or null when none is given.
        	new TextComponentApp((args != null && args.length > 0) ? args[0] : null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Konstruktor
     */
    public TextComponentApp(String path) throws IOException {
     
        JFrame frm = new JFrame(this.getClass().getSimpleName());
        
        lc = createTextComponent("TC", propManager);

        frm.add(lc, BorderLayout.CENTER);
    	
        lc.addObserver(this);
        frm.setVisible(true);
        frm.setSize(400, 500);
        // Programmende, wenn Fenster geschlossen wird
        frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
    
    public static TextComponent createTextComponent(String id, IPropertyManager propManager) {

		/** Schriftart für den initialen Style */
		Font testFont1 = new Font("SansSerif", Font.BOLD, 18);
		
        /** normale Style für Inhalte */
		Style initialStyle = new StyleContext().getStyle(StyleContext.DEFAULT_STYLE);
        
		// The local 18pt SansSerif bold font here hides the static 24pt Serif testFont1, so the
		// local one is what gets copied into initialStyle.
		StyleConstants.setFontFamily(initialStyle, testFont1.getFamily());
		StyleConstants.setFontSize(initialStyle, testFont1.getSize());
		StyleConstants.setBold(initialStyle, testFont1.isBold());
		StyleConstants.setItalic(initialStyle, testFont1.isItalic());
		StyleConstants.setAlignment(initialStyle, StyleConstants.ALIGN_RIGHT);
		
		// initialStyle is both the default style and the default paragraph, and this same object
		// is changed and applied again further down.
		TextComponent txtCmp = TextComponent.builder(id)
    			.initialText("Dies ist eine erste Beschreibung (initialStyle)\n")
    			.textColor(Color.RED)
    			.textFont(new Font("Serif", Font.BOLD, 10))
    			.defaultStyle(initialStyle)
    			.defaultParagraph(initialStyle)
    			.margins(new Insets(10,10,10,10))
    			.build();
		
        /** Paragraph */
		MutableAttributeSet paragraph = txtCmp.addStyle("green20Bold", null);
		StyleConstants.setAlignment(paragraph, StyleConstants.ALIGN_LEFT);
		
        /** Style für lange Inhalte */
		Style green20Bold = GUIConstants.createStyle(txtCmp, "green20Bold", new Font("Liberation Sans", Font.BOLD, 20), Color.GREEN);
		// Yellow background and underline are added on top of the font and color that createStyle
		// set.
		StyleConstants.setBackground(green20Bold, Color.yellow);
		StyleConstants.setUnderline(green20Bold, true);
		Style magenta30Bold = GUIConstants.createStyle(txtCmp, "magenta30Bold", new Font("Liberation Sans", Font.BOLD, 30), Color.MAGENTA);

		txtCmp.append("New Font (green)\n", green20Bold);
		txtCmp.append("with a long text (initialStyle) that should be longer as a single line\n", initialStyle);
		
		// Paragraph attributes are applied between appends, so only the lines around this call
		// show where the left alignment takes effect.
		txtCmp.setParagraphAttributes(paragraph, false);

		txtCmp.append("with a second long text (magenta30Bold) that should be longer as a single line\n", magenta30Bold);
		
		// Changes initialStyle after it has already been used: right aligned, 25 points of space
		// above and 55 below, then applied as paragraph attributes.
		StyleConstants.setAlignment(initialStyle, StyleConstants.ALIGN_RIGHT);
		StyleConstants.setSpaceAbove(initialStyle, 25);
		StyleConstants.setSpaceBelow(initialStyle, 55);
		txtCmp.setParagraphAttributes(initialStyle, false);

		txtCmp.append("and with a third long text (green) that should be longer as a single line (green, green20Bold)\n", green20Bold);
		txtCmp.append("and once again the first font ... (initialStyle)\n", initialStyle);
		
		// A standalone right-aligned red attribute set, used only for the last append.
		SimpleAttributeSet attrs = new SimpleAttributeSet();
		StyleConstants.setAlignment(attrs, StyleConstants.ALIGN_RIGHT);
		StyleConstants.setForeground(attrs, Color.red);

		// initialStyle switches back to left alignment, and paragraph gets a 55.3 left indent that
		// is never applied again afterwards.
		StyleConstants.setAlignment(initialStyle, StyleConstants.ALIGN_LEFT);
		StyleConstants.setLeftIndent(paragraph, 55.3F);

		// Unlike the earlier calls, this one passes true as the replace flag.
		txtCmp.setParagraphAttributes(initialStyle, true);

		txtCmp.append("with a lot of phantasy, with a lot of phantasy, with a lot of phantasy, with a lot of phantasy\n", attrs);
		
		return txtCmp;
	}

	/**
	 * Eventverarbeitung fuer Events aus der TextComponent.
	 * 
	 */
	@Override
	public void processGUIEvent(GUIEvent ge) {
		
		// ge.getSource() must not be null, or building this log line fails.
		appLogger.debug("\nprocessing Event (Command) "+ge.getCmd()+" von Komponente "+ge.getSource().getClass().getName()+" ...");
		appLogger.debug("Data: "+ge.getData());

		// Other commands are only logged by the two lines above.
		if (ge.getCmd().equals(TextComponent.Commands.TEXT_SELECTED))
		{
			appLogger.debug("selectedVal (ge.getData()): "+ge.getData());
		}
		else if (ge.getCmd().equals(TextComponent.Commands.TEXT_CHANGED))
		{
			appLogger.debug("changedVal (ge.getData()): "+ge.getData());
		}
	}
	
}
