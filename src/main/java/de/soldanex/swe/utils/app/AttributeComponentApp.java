/*
 * Builds a demo window that shows an AttributeComponent filled with attribute elements, and logs
 * the GUI events the component sends back. main creates the shared PropertyManager from a
 * properties file in the user's home directory. The constructor then registers the configurable
 * properties, saves the configuration and places the component made by createAttributeComponent in
 * a frame. The static propManager has to be set by main before the constructor runs, because the
 * constructor uses it without a check. processGUIEvent receives the component's events because the
 * instance registers itself as observer, and it flips the value of an element with ID Hund between
 * two names.
 */
package de.soldanex.swe.utils.app;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.AttributeComponent;
import de.soldanex.swe.utils.gui.AttributeComponent.Commands;
import de.soldanex.swe.utils.gui.AttributeElement;
import de.soldanex.swe.utils.gui.AttributeElement.ActionType;
import de.soldanex.swe.utils.gui.AttributeElement.FormatType;
import de.soldanex.swe.utils.gui.AttributeElement.ModificationType;
import de.soldanex.swe.utils.model.Attribute;
import de.soldanex.swe.utils.model.PersonWithEnumAttributes;
import de.soldanex.swe.utils.util.AppLogger;
import de.soldanex.swe.utils.util.IAppLogger;
import de.soldanex.swe.utils.util.IPropertyManager;
import de.soldanex.swe.utils.util.PropertyManager;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JFrame;


public class AttributeComponentApp implements IGUIEventListener
{
  private AttributeComponent ac;
  private static IAppLogger appLogger = AppLogger.getInstance();
  /**
   * Assigned only in main; the constructor calls it without a null check, so creating an instance
   * without going through main first throws a NullPointerException.
   */
  private static IPropertyManager propManager;
  

  
  /**
   * IDs and label texts for the five elements built in createAttributeComponentOLD.
   */
  private static final String DATUM = "Datum";
  private static final String FUTTER = "Futter";
  private static final String KATZE = "Katze";
  private static final String HUND = "Hund";
  private static final String MAUS = "Maus";

  
  
  public static void main(String[] args)
  {
    try
    {
      // The file in the user's home directory is handed to the PropertyManager together with a
      // classpath resource path and the class used to resolve it.
      String propFileName =
        System.getProperty("user.home")+File.separator+"componenttest.properties";
      propManager = new PropertyManager(propFileName, AttributeComponentApp.class, "/componenttest.properties");
      ((PropertyManager)propManager).setAppLogger(appLogger);
      // Passes the first command line argument as path, or null when there are no arguments.
      new AttributeComponentApp((args != null) && (args.length > 0) ? args[0] : null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }



  public AttributeComponentApp(String path) throws IOException
  {

    // AttributeComponent's configurable properties are added before saveConfiguration, so the
    // saved configuration includes them.
    propManager.addProperties(AttributeComponent.getConfigurableProperties(AttributeComponent.class));
    propManager.saveConfiguration();
    
    JFrame frm = new JFrame(this.getClass().getSimpleName());
    frm.add(ac = createAttributeComponent("AC", propManager), BorderLayout.CENTER);
 
  	// Registering this instance as observer is what routes the component's events into
  	// processGUIEvent.
  	ac.addObserver(this);
  	
    frm.setVisible(true);
    frm.setSize(400, 500);
    frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }
    
  
  
  public static AttributeComponent createAttributeComponent(String id, IPropertyManager propManager)
  {
    if (propManager != null)
    {
      // With a null property manager, the element properties are not registered and the element
      // builders below receive null.
      propManager.addProperties(AttributeElement.getConfigurableProperties(AttributeElement.class));
    }
    
  	PersonWithEnumAttributes willi = new PersonWithEnumAttributes("Willi-1", "Willi", "Bald", "Hausmeister", 170, true);
  	
  	
  	// One AttributeElement is built per attribute of the sample person, in list order, so the
  	// array length follows the attribute count.
  	List<Attribute> atts = willi.getAttributes();
  	AttributeElement[]  attElems = new  AttributeElement[atts.size()];
  	for (int i = 0; i < attElems.length; i++)
  	{
  		// Every element gets the same builder ID WILLI, no action control and interactive
  		// modification; the attribute passed in supplies the content.
  		attElems[i] = AttributeElement.builder("WILLI")
  		                              .attribute(atts.get(i))
  		                              .actionType(ActionType.NONE)
  		                              .propManager(propManager)
  		                              .modificationType(ModificationType.INTERACTIVE)
  		                              .build();
  	}
  	
    AttributeComponent attComp = null;
    try
    {
      attComp =  AttributeComponent
        .builder(id) 
        .attributeElements(attElems)
        .title("Some Attributes")
        .build();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    attComp.setEnabled(true);
  	return attComp;
  }

  
  public static AttributeComponent createAttributeComponentOLD(String id, IPropertyManager propManager)
  {
    if (propManager != null)
    {
      propManager.addProperties(AttributeElement.getConfigurableProperties(AttributeElement.class));
    }
  	
  	// The initial values below are taken from these arrays: FUTTER starts at index 0 of its list
  	// and KATZE at index 1 of its list.
  	String[] comboboxDataFutter = new String[] { "Gras", "Moehren", "Fleisch", "Mäuse" };
  	String[] comboboxDataKatzen = new String[] { "Maunz", "Tommy", "Mieze" };
  	
  	
    // Five elements, each with a different combination of action type and modification type: a
    // date field with a mandatory flag, a length limit, allowed characters and a three-line HTML
    // tool tip, two combo boxes, a button element and a plain field.
    final AttributeElement[] attElems = new AttributeElement[]
    {
      AttributeElement
        .builder(DATUM)
        .labelName(DATUM)
        .actionType(ActionType.NONE)
        .modificationType(ModificationType.DIRECT)
        .mandatory(true)
        .maxLength(10)
        .value("ebbes")
        .propManager(propManager)
        .formatType(FormatType.DATE)
        .allowedChars("0123456789.-")
        .toolTip("<html>(Ein dreizeiliger Tool Tip Text)<br>Datum in der Form dd.mm.yyyy<br>eingeben</html>")
        .build(),
        
        
      AttributeElement
        .builder(FUTTER)
        .labelName(FUTTER)
        .value(comboboxDataFutter[0])
        .actionType(ActionType.COMBOBOX)
        .propManager(propManager)
        .data(comboboxDataFutter)
        .modificationType(ModificationType.INTERACTIVE)
        .build(),

      AttributeElement
        .builder(KATZE)
        .labelName(KATZE)
        .value(comboboxDataKatzen[1])
        .actionType(ActionType.COMBOBOX)
        .toolTip("ebbes")
        .propManager(propManager)
        .data(comboboxDataKatzen)
    	.modificationType(ModificationType.NONE) 
        .build(),

        
      AttributeElement
      .builder(HUND)
      .labelName(HUND)
      .value("Bello")
      .actionType(ActionType.BUTTON)
      .propManager(propManager)
      .modificationType(ModificationType.INTERACTIVE_AND_DIRECT)
      .data("setzen")
      .build(),
      
      AttributeElement
      .builder(MAUS)
      .labelName(MAUS)
      .value("Micky")
      .actionType(ActionType.NONE) 
      .propManager(propManager)
      .modificationType(ModificationType.DIRECT)
      .build(),
        
    };
    
    AttributeComponent attComp = null;
    try
    {
      attComp =  AttributeComponent
        .builder(id) 
        .attributeElements(attElems)
        .title("Some Attributes")
        .build();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
    attComp.setEnabled(true);
  	return attComp;
  }

  
  
  @Override
  public void processGUIEvent(GUIEvent ge)
  {
  	// Command, source class and payload are logged for every event before any filtering.
  	appLogger.debug("processing Event (Command) " + ge.getCmd() +
            " von Komponente " + ge.getSource().getClass().getName() + " ...\n");
    appLogger.debug("Data: "+ ge.getData());

    // Other commands are only logged.
    if (ge.getCmd().equals(Commands.BUTTON_PRESSED) || ge.getCmd().equals(Commands.SELECTION_CHANGED) || ge.getCmd().equals(Commands.VALUE_CHANGED))
    {
    	Object o = ge.getData();
    	// The instanceof check means that events whose data is not an AttributeElement are skipped
    	// without a cast.
    	if (o instanceof AttributeElement)
    	{
    		AttributeElement ae = (AttributeElement) o;
    		appLogger.debug(ae.toString());
    		// toggle the value of the "Hund" element between the two names
    		if (ae.getID().equals("Hund"))
    		{
    			// Any value other than the two names is left unchanged. Elements built by
    			// createAttributeComponent all use the ID WILLI, so only an element with ID Hund,
    			// such as the one from createAttributeComponentOLD, reaches this branch.
    			if (ae.getValue().equals("Bello")) ae.setValue("Hector");
    			else if (ae.getValue().equals("Hector")) ae.setValue("Bello");
    		}
    	}
    }
  }
  
  
}
