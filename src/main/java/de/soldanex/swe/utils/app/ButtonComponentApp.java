/*
 * Builds a demo window with a ButtonComponent that holds five buttons, an embedded JButton and
 * per-button colors and fonts. The buttons can switch each other on and off or replace the whole
 * button set. main sets up the shared PropertyManager, the constructor saves the configuration and
 * puts the component into a frame, and processGUIEvent handles BUTTON_PRESSED events by button ID.
 * The bc field holds the component the handler acts on. Two element factories provide the initial
 * five buttons and a two-button replacement set, and pressing zurück restores the initial set.
 */
package de.soldanex.swe.utils.app;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.AttributeComponent;
import de.soldanex.swe.utils.gui.ButtonComponent;
import de.soldanex.swe.utils.gui.ButtonComponent.Commands;
import de.soldanex.swe.utils.gui.ButtonComponent.Position;
import de.soldanex.swe.utils.gui.ButtonElement;
import de.soldanex.swe.utils.gui.ButtonElement.Type;
import de.soldanex.swe.utils.util.AppLogger;
import de.soldanex.swe.utils.util.IAppLogger;
import de.soldanex.swe.utils.util.IPropertyManager;
import de.soldanex.swe.utils.util.PropertyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;


public class ButtonComponentApp implements IGUIEventListener {
	
	/**
	 * Used through buttonFonts for the second to fifth buttons; testFont3 is used for both of the
	 * last two.
	 */
	private final Font testFont1 = new Font("Serif", Font.BOLD, 18);
    private final Font testFont2 = new Font("SansSerif", Font.ITALIC, 14);
    private final Font testFont3 = new Font("Monospaced", Font.PLAIN, 11);
    /**
     * Each ID also serves as the button text. This HTML string gives a two-line label, and
     * processGUIEvent matches it with equals against the same constant.
     */
    private static final String BTN_ID_REPLACE_BUTTONS = "<html>replace<br>buttons</html>";
    private static final String BTN_ID_ENABLE = "enable";
    private static final String BTN_ID_DISABLE = "disable";
    private static final String BTN_ID_SWR3 = "swr3";
    private static final String BTN_ID_HR3 = "hr3";
    private static final String BTN_ID_ZURUECK = "zurück";
    private static final String BTN_ID_ABBRECHEN = "abbrechen";
    
    
	/**
	 * Set in the constructor and used by processGUIEvent to enable, disable and replace buttons.
	 */
	private ButtonComponent bc;
	
    private static IAppLogger appLogger = AppLogger.getInstance();
    private static IPropertyManager propManager;
    
    private static final String ENABLE = "enable";
    private static final String DISABLE = "disable";
    private static final String SWR3 = "swr3";
    private static final String HR3 = "hr3";
    
    
    public static void main(String[] args)
    {
      try
      {
        String propFileName =
          System.getProperty("user.home")+File.separator+"componenttest.properties";
        propManager = new PropertyManager(propFileName, AttributeComponentApp.class, "/componenttest.properties");
        ((PropertyManager)propManager).setAppLogger(appLogger);
        new ButtonComponentApp((args != null) && (args.length > 0) ? args[0] : null);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    
    
	public ButtonComponentApp(String path) throws IOException
	{
	    // AttributeComponent's configurable properties are registered before saveConfiguration, so
	    // the saved configuration covers them.
	    propManager.addProperties(AttributeComponent.getConfigurableProperties(AttributeComponent.class));
	    propManager.saveConfiguration();
	    
	    JFrame frm = new JFrame(this.getClass().getSimpleName());
	    frm.add(bc = createButtonComponent("BC", propManager), BorderLayout.CENTER);
	 
	  	bc.addObserver(this);
	  	
	    frm.setVisible(true);
	    frm.setSize(400, 500);
	    frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	 
	private ButtonComponent createButtonComponent(String id, IPropertyManager propManager) 
	{
		
		ButtonElement[] btns = createInitialButtonElements();

		JPanel pnl = new JPanel();
		pnl.setPreferredSize(new Dimension(500, 500));		// Dimension(breite, hoehe)
		
		// The color, text color and font arrays have five entries each, matched by position to the
		// five elements from createInitialButtonElements. For example, position 0 (enable) gets
		// cyan from buttonColors and null from the other two arrays, while position 4 (hr3) gets
		// magenta text and testFont3.
		ButtonComponent buttonComp = ButtonComponent.builder("BC")
		                                            .title("Diddel")
		                                            .buttonElements(btns)
		                                            .embeddedComponent(new JButton("hallo"))
		                                            .position(Position.WEST)
		                                            .buttonColors(new Color[] { Color.cyan, null, Color.red, Color.yellow, null})
		                                            .buttonTextColors(new Color[] { null, Color.cyan, null, null, Color.magenta })
		                                            .buttonFonts(new Font[] {null, testFont1, testFont2, testFont3, testFont3})
		                                            .buttonSize(new Dimension(100, 40))
		                                            .build();
		
		buttonComp.addObserver(this);
		
		return buttonComp; 
	}

	
    private ButtonElement[] createInitialButtonElements()
    {
    	
    	// Only enable is built with enableAtStartup(false). swr3 and hr3 are radio buttons placed
    	// in a group, with swr3 preselected.
    	final ButtonElement[] btns = new ButtonElement[]
    		      {
    		          ButtonElement.builder(BTN_ID_ENABLE)
    		          .buttonText(BTN_ID_ENABLE)
    		          .type(Type.BUTTON)
    		          .enableAtStartup(false)
    		          .build(),
    		          
    		          ButtonElement.builder(BTN_ID_DISABLE)
    		          .buttonText(BTN_ID_DISABLE)
    		          .type(Type.BUTTON)
    		          .build(),
    		          
    		          ButtonElement.builder(BTN_ID_REPLACE_BUTTONS)
    		          .buttonText(BTN_ID_REPLACE_BUTTONS)
    		          .type(Type.BUTTON)
    		          .build(),
    		          
    		          ButtonElement.builder(BTN_ID_SWR3)
    		          .buttonText(BTN_ID_SWR3)
    		          .type(Type.RADIOBUTTON)
    		          .select(true)
    		          .inGroup()
    		          .build(),
    		          
    		          
    		          ButtonElement.builder(BTN_ID_HR3)
    		          .buttonText(BTN_ID_HR3)
    		          .type(Type.RADIOBUTTON)
    		          .select(false)
    		          .inGroup()
    		          .build()
    		          
    		          
    		      };
    	// Each call creates a new array and new elements, so zurück receives fresh elements rather
    	// than the ones shown first.
    	return btns;
    	
    }

    
    private ButtonElement[] createReplacingButtonElements()
    {
    	// abbrechen starts disabled and zurück enabled. The handler has a branch for zurück only,
    	// so pressing abbrechen triggers just the logging.
    	final ButtonElement[] btns = new ButtonElement[]
    		      {
    		          ButtonElement.builder(BTN_ID_ABBRECHEN)
    		          .buttonText(BTN_ID_ABBRECHEN)
    		          .type(Type.BUTTON)
    		          .enableAtStartup(false)
    		          .build(),
    		          
    		          ButtonElement.builder(BTN_ID_ZURUECK)
    		          .buttonText(BTN_ID_ZURUECK)
    		          .type(Type.BUTTON)
    		          .enableAtStartup(true)
    		          .build(),
    		          
    		      };
    	return btns;
    
    }
    
    
    @Override
    public void processGUIEvent(GUIEvent ge)
    {
  	  // Command, source class and payload are logged for every event before any filtering.
  	  appLogger.debug("processing Event (Command) " + ge.getCmd() +
              " von Komponente " + ge.getSource().getClass().getName() + " ...\n");
      appLogger.debug("Data: "+ ge.getData());
      
      if (ge.getCmd().equals(Commands.BUTTON_PRESSED))
      {
    	  // The payload of a BUTTON_PRESSED event is cast to ButtonElement without an instanceof
    	  // check.
    	  ButtonElement be = (ButtonElement) ge.getData();
          appLogger.debug("The button with the text '" + be.getButtonText() + "' and the ID: " + be.getID());
      }
      
      
      
      {
          if (ge.getCmd().equals(Commands.BUTTON_PRESSED))
          {
            // Enabling switches the other four initial buttons on and enable itself off, which
            // keeps enable and disable in opposite states.
            if (((ButtonElement)ge.getData()).getID().equals(BTN_ID_ENABLE))
            {
              appLogger.debug("disable the AttributeComponent ...");

              bc.enableButton(true, BTN_ID_DISABLE);
              bc.enableButton(true, BTN_ID_HR3);
              bc.enableButton(true, BTN_ID_SWR3);
              bc.enableButton(true, BTN_ID_REPLACE_BUTTONS);
              bc.enableButton(false, BTN_ID_ENABLE);
            }
            else if (((ButtonElement)ge.getData()).getID().equals(BTN_ID_DISABLE))
            {
              // The reverse case: only enable stays active, and it is the one button that can
              // switch the others back on.
              appLogger.debug("enable the AttributeComponent ...");
              bc.enableButton(true, BTN_ID_ENABLE);
              bc.enableButton(false, BTN_ID_HR3);
              bc.enableButton(false, BTN_ID_SWR3);
              bc.enableButton(false, BTN_ID_REPLACE_BUTTONS);
              bc.enableButton(false, BTN_ID_DISABLE);
            }
            else if (((ButtonElement)ge.getData()).getID().equals(BTN_ID_REPLACE_BUTTONS))
            {
                appLogger.debug("replacing buttons of the AttributeComponent ...");
                // The arrays are set after replaceButtons and have two entries each, one per
                // replacement button in the order abbrechen, zurück.
                bc.replaceButtons(createReplacingButtonElements());
                
                bc.setButtonColors(new Color[] { Color.blue, Color.cyan});
                bc.setButtonTextColors(new Color[] { Color.magenta, null });
                bc.setButtonFonts(new Font[] {null, null});
            }
            else if (((ButtonElement)ge.getData()).getID().equals(BTN_ID_ZURUECK))
            {
                appLogger.debug("undo replacing buttons ...");
                // Restores the five initial elements; this branch does not set colors, text colors
                // or fonts again.
                bc.replaceButtons(createInitialButtonElements());
                
            }
          }
      }
    }

    
    
    
}
