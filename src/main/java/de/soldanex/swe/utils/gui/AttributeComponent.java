package de.soldanex.swe.utils.gui;

import de.soldanex.swe.utils.event.EventCommand;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.event.IUpdateEventListener;
import de.soldanex.swe.utils.event.UpdateEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 
 * Komponente zur Darstellung von Java-Objekten als einfache Attribut-Liste. Komponente wird mit
 * AttributeElements gefüllt, die untereinander angeordnet werden.
 * 
 */
public class AttributeComponent extends ObservableComponent implements IGUIEventListener, IUpdateEventListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Mögliche Kommandos, die hier verwendet werden.
	 */
	public enum Commands implements EventCommand {
		VALUE_CHANGED     ("AttributeComponent.valueChanged", AttributeElement.class),		// Wert eines AttributeElements wurde geändert; ID + Wert kommt im Payload AttributeElement mit
		BUTTON_PRESSED    ("AttributeComponent.buttonPressed", AttributeElement.class),		// Command, wenn ein Button betätigt wurde
		VALUES_VALIDATED  ("AttributeComponent.valuesValidated", AttributeElement.class), 	// Command, wenn die Pflichtfelder geprüft wurden
        SELECTION_CHANGED ("AttributeComponent.selectionChanged", AttributeElement.class), 	// Command, wenn ein Auswahlelement gewechselt wurde
        /**
         * The payload is the full new element array. processUpdateEvent checks for this exact
         * type.
         */
        UPDATE_SET_ATTRIBUTE_ELEMENTS("AttributeComponent.updateSetAttributeElements", AttributeElement[].class);

		public final Class<?> payloadType;
		public final String cmdText;
		
		Commands(String cmdText, Class<?> payloadType) {
			this.cmdText = cmdText;
			this.payloadType = payloadType;
		}

		@Override
		public String getCmdText() {
    		return cmdText;
    	}
		@Override
		public Class<?> getPayloadType() {
			return payloadType;
		}
	}

    /** standard padding für JComponents */
    public static final int DEFAULT_PADDING = GUIConstants.GUIInsets.DEFAULT_INSETS.getValue().left;
	/** Höhe des Standard-Textfields */
	private static final int DEFAULT_TXTFLD_HEIGHT = GUIConstants.DimSizes.DEFAULT_TEXTFIELD_SIZE.getValue().height;
	
	// Private members of the AttributeComponent
	private boolean showScrollpane = false;				// decides in builder, if the attributes are shown in scrollpane
	/**
	 * build() always overwrites this with the builder's value.
	 */
	private int minScrollpaneSize = 100;				// min. height of all elements to show the scrollpane
	private String title;
	
    private JPanel pnlMain;
    private JScrollPane scrpnMain;	// scrollpane, that is used for the main, if minSize of the attributes is reached
	private AttributeElement[] attributeElementArray;
	
	/**
	 * Konstruktor mit ID für die Komponente
	 * 
	 */
	private AttributeComponent(String id) {
		super(id, AttributeComponent.class, null);
		
	}

	/**
	 * Initialisierung des UIs
	 * 
	 */
	private void initUI() {
		
		this.setLayout(new GridLayout());
	    pnlMain = createMainPanel();
	    
	    // Without a title no border is set.
	    if (title != null)
	    	this.setBorder(BorderFactory.createTitledBorder(title));

		// add the attributes into the component, depending on the scrollpane display
	    if (showScrollpane && attributeElementArray.length * DEFAULT_TXTFLD_HEIGHT > minScrollpaneSize) {
            // Create a scrollpane with the previously defined panel in its viewport.
	        scrpnMain = new JScrollPane(pnlMain);
	        add(scrpnMain, BorderLayout.CENTER);	// add scrollpane to the attributeComponent
	    } else {
		    add(pnlMain);
	    }

	    repaint();
	}

	/**
	 * create the main-panel for all attributes
	 * 
	 * @return Panel mit allen AttributeElements
	 */
	private JPanel createMainPanel() {
		// One row per element and a single column, so elements stack top to bottom in array order.
		JPanel pnl = new JPanel(new GridLayout(attributeElementArray.length, 1));		
		for (AttributeElement element : attributeElementArray)
	        {
	    		// Registering here means elements built later by setAttributeElements also report
	    		// to this component.
	    		pnl.add(element);
	    		// füge AttributeComponent als Observer der AttributeElements ein, { BUTTON_PRESSED | VALUE_CHANGED } 
	    		// werden hier verarbeitet
	    		element.addObserver(this);
	        }
		return pnl;
	}

	/**
	 * setzt die Größe aller ActionElements
	 * 
	 * @param actionElementSize zu setzende Größe der ActionElemente
	 */
	private void setActionElementSizes(Dimension actionElementSize) {
		// Null is ignored, so sizes the builder left unset keep each element's own default.
		if (actionElementSize == null) return;
		
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setActionElementSize(actionElementSize);
		}		
	}

	/**
	 * setzt die Größe aller TextField-Felder
	 * 
	 * @param txtFldSize die zu setzende Größe
	 */
	private void setTextFieldSizes(Dimension txtFldSize) {
		if (txtFldSize == null) return;
		
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setTextFieldSize(txtFldSize);
		}		
	}
	
	/**
	 * setzt die Hintergrundfarbe des Textfields
	 * 
	 * @param txtFldBGColor Hintergrundfarbe für die Textfelder
	 */
	public void setTextFieldBackgroundColors(Color txtFldBGColor) {
		if (txtFldBGColor == null) return;
		
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setTextFieldBGColor(txtFldBGColor);
		}		
	}

	/**
	 * setzt die Farbe der Textfields
	 */
	public void setTextFieldTextColors(Color txtFldTextColor) {
		if (txtFldTextColor == null) return;
		
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setTextFieldTextColor(txtFldTextColor);
		}		
	}
	
	/**
	 * setzt die Hintergrundfarbe des Labels
	 */
	public void setLabelBGColors(Color labelBGColor) {
		if (labelBGColor == null) return;
		
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setLabelBGColor(labelBGColor);
		}		
	}

	/**
	 * setzt die Textfarbe des Labels
	 */
	public void setLabelTextColors(Color labelTextColor) {
		if (labelTextColor == null) return;
		
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setLabelTextColor(labelTextColor);
		}		
	}
	
	/**
	 * setzt die Hintergrundfarbe der ActionElements
	 */
	public void setActionElementBGColors(Color actionElementBGColor) {
		if (actionElementBGColor == null) return;
		
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setActionElementBGColor(actionElementBGColor);
		}		
	}

	/**
	 * setzt die Textfarbe des ActionElements
	 */
	public void setActionElementTextColors(Color actionElementTextColor) {
		if (actionElementTextColor == null) return;
		
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setActionElementTextColor(actionElementTextColor);
		}		
	}

	/* ###################################################################
	 */
	public void setActionElementFonts(Font font) {
		if (font == null) return;
		
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setActionElementFont(font);
		}		
	}

	public void setLabelFonts(Font font) {
		if (font == null) return;
		
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setLabelFont(font);
		}		
	}

	public void setTextfieldFonts(Font font) {
		if (font == null) return;
		
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setTextfieldFont(font);
		}		
	}

	/* ###################################################################
	 */

	/**
	 * Zugriff auf die Werte der Attributes als Array von Strings 
	 * 
	 * @return Values der Komponente als Array
	 */
	public String[] getAttributeValuesAsArray(){
		
		// Values come in element order, one per element.
		String[] values = new String[attributeElementArray.length];

		for (int i=0; i<attributeElementArray.length; i++)
		{
			values[i] = attributeElementArray[i].getValue();
		}
		return values;
	}
	
	/**
	 * Zugriff auf die Werte der Attributes als Map (ID -> Wert)
	 * 
	 * @return Map mit den Values der AttributeElements
	 */
	public Map<String, String> getAttributeValuesAsMap(){
		
		Map<String, String> hmValues = new HashMap<>();

		for (int i=0; i<attributeElementArray.length; i++)
		{
			// If two elements share an ID, the later one's value overwrites the earlier.
			hmValues.put(attributeElementArray[i].getID(), attributeElementArray[i].getValue());
		}
		return hmValues;
	}
	
	/**
	 * set new AttributeElements
	 * 
	 */
	public void setAttributeElements(AttributeElement[] attributeElements){
		
		// A null argument keeps the current array, so the exception is raised only when both are
		// null.
		this.attributeElementArray = Objects.requireNonNull(
				attributeElements != null ? attributeElements : this.attributeElementArray,
				"AttributeElements must be set!");
		
        // The scroll-pane choice is made again for the new length. For example, if the field
        // height were 20 and the minimum 100, six elements (120) get a scroll pane but five (100)
        // do not.
        if (scrpnMain != null) this.remove(scrpnMain);	// remove existing scrollpane (main panel is removed with it)
        this.remove(pnlMain);	// remove existing panel, if shown without scrollpane
        if (showScrollpane && attributeElementArray.length * DEFAULT_TXTFLD_HEIGHT > minScrollpaneSize) {    	
        	pnlMain = createMainPanel();	// and back with the new elements
        	scrpnMain = new JScrollPane(pnlMain);	// and add it again to the layout
        	this.add(scrpnMain, BorderLayout.CENTER);	// and add to the comp, too
        } else {
        	pnlMain = createMainPanel();	// and back with the new elements
            this.add(pnlMain);	// and add it again to the layout
        }
        
		// Children were swapped, so the layout must be recomputed for the new panel to appear.
		this.revalidate();	// and invalidate again
	}
	
    /**
     * prüft alle mandatory AttributeElements, ob sie ausgefüllt sind, sendet dieses Event
     * 
     * @return Namen der nicht ausgefüllten Pflichtfelder, leeres Array, wenn alle ausgefüllt sind
     */
	public String[] validateMandatoryAttributeValues() {
		
		List<String> ls = new ArrayList<>();

		for (AttributeElement ae : attributeElementArray)
        {
           // nicht ausgefüllte Pflichtfelder sammeln ...
           if (ae.isMandatory()) {
               String s = ae.getValue();
               // Only null or empty counts as missing, so a value of blanks counts as filled.
               if (s == null || s.isEmpty())
               {
                   // The element name is collected, not its ID.
                   ls.add(ae.getName());
               }
           }
        }

		String[] sArr = ls.toArray(new String[ls.size()]);
		// The event is sent even when nothing is missing, with an empty array as payload.
		this.fireGUIEvent(new GUIEvent(this, Commands.VALUES_VALIDATED, sArr));
        
        return sArr;
	}

	/**
	 * die GUI der AttributeComponent entsprechend enabled/disabled setzen
	 * 
	 * @param enabled
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// Elements are switched first, then the component itself.
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setEnabled(enabled);
		}

		// und für die AttributeComponent selbst
		super.setEnabled(enabled);
	}

	/**
	 * enable/disable a specific AttributeElement in the component
	 * 
	 * @param enable
	 * @param attElementID
	 */
	public void enableAttributeElement(boolean enable, String attElementID) {
		for (AttributeElement ae : attributeElementArray)
		{
			// Every element with a matching ID is switched, not only the first.
			if (ae.getID().equals(attElementID))
				ae.setEnabled(enable);
		}
	}

	/**
	 * enable/disable a specific AttributeElement in the AttributeComponent
	 * 
	 * @param enable
	 * @param position
	 */
	public void enableAttributeElement(boolean enable, int position) {
		// Valid positions are 0 to length-1. Anything else throws instead of being ignored.
		if (position < 0 || position >= attributeElementArray.length)
			throw new IllegalArgumentException("wrong index: "+position);
			
		attributeElementArray[position].setEnabled(enable);
	}

	/**
	 * enable/disable all AttributeElements in the AttributeComponent
	 * 
	 * @param enable
	 */
	public void enableAttributeElements(boolean enable) {
		for (AttributeElement ae : attributeElementArray)
		{
			ae.setEnabled(enable);
		}
	}

	/**
	 * set all values of AttributeElement-TextFields to blank
	 * 
	 */
	public void clearValues() {
		for (AttributeElement ae : attributeElementArray)
		{
			ae.clearValue();
		}
	}

	@Override
	public void processGUIEvent(GUIEvent ge) {
		EventCommand cmd = null;
		// Kommandos der AttributeElements auf die eigenen Kommandos abbilden
		if (ge.getCmd() == AttributeElement.Commands.BUTTON_PRESSED) {
			cmd = Commands.BUTTON_PRESSED;
        }
		else if (ge.getCmd() == AttributeElement.Commands.SELECTION_CHANGED) {
			cmd = Commands.SELECTION_CHANGED;
		}
		else if (ge.getCmd() == AttributeElement.Commands.VALUE_CHANGED) {
			cmd = Commands.VALUE_CHANGED;
		}
		fireGUIEvent(new GUIEvent(this, cmd, ge.getData()));
	}

    /**
     * Verarbeitung von UpdateEvents: bei UPDATE_SET_ATTRIBUTE_ELEMENTS werden die
     * AttributeElements der Komponente neu gesetzt.
     * 
     */
	@Override
	public void processUpdateEvent(UpdateEvent ue) {
		// The payload class must be exactly AttributeElement[]. Any other update command or
		// payload type is ignored.
		if (ue.getCmd() == Commands.UPDATE_SET_ATTRIBUTE_ELEMENTS &&
			ue.getData().getClass() == AttributeElement[].class)
			setAttributeElements((AttributeElement[]) ue.getData());
	}

	
	public void setAttributeElementValues(HashMap<String, Object> values){
		
		for (AttributeElement ae : attributeElementArray)
		{
			Object o = values.get(ae.getID());
			// A missing key or a null value clears the field to "". Other values are set via
			// toString().
			ae.setValue((o == null) ? "" : o.toString());
		}
	}

	/**
	 * Builder Pattern realisiert, um alle Eigenschaften vorher zu setzen
	 * 
	 * @param id
	 * @return
	 */
	public static ACBuilder builder(String id) {
		// The ID must be non-empty before any other builder setting is accepted.
		if (id == null || id.isEmpty())
			throw new IllegalArgumentException("ID must be given!");

		ACBuilder acBuilder = new ACBuilder();
		acBuilder.id = id;
		
		return acBuilder;
	}
	
    /**
     * Statischer Builder - der Konstruktor soll versteckt bleiben ...
     */
    public static class ACBuilder {
    	private String title;
    	private AttributeElement[] attributeElementArray;

    	// decides in builder, if the attributes are shown in scrollpane
		private boolean showScrollpane = false;				
		// min. height of all elements to show the scrollpane
		private int minScrollpaneSize = GUIConstants.IntSizes.DEFAULT_MIN_SCROLLPANE_SIZE.getValue();
		@SuppressWarnings("unused")
		private int padding = GUIConstants.IntSizes.DEFAULT_PADDING.getValue();
		// ID der Komponente, muss unbedingt gesetzt werden
		private String id;

		/**
		 * A null here leaves element sizes untouched, because the component setters skip null.
		 */
		private Dimension textFieldSizes = null;
		private Dimension actionElementSizes = null;

    	private ACBuilder(){}
        
        public AttributeComponent build(){
        	
        	AttributeComponent attComp = new AttributeComponent(id);

			// Build fails on a null or empty array because the grid and scroll-pane logic need at
			// least one element.
			if (attributeElementArray == null || attributeElementArray.length <= 0) {
				throw new IllegalArgumentException("AttributeElements must be set!");
			}
        	// The builder's array reference is stored, not copied.
        	attComp.attributeElementArray = this.attributeElementArray;
			attComp.minScrollpaneSize = this.minScrollpaneSize;
			attComp.showScrollpane = showScrollpane;
         	attComp.title = title;

			// setze die Größe aller TextField-Felder
		    attComp.setTextFieldSizes(textFieldSizes);
			// setze die Größe aller ActionElements
		    attComp.setActionElementSizes(actionElementSizes);

			// finally init the ui, if ALL parameters are given to the AttributeComponent
        	attComp.initUI();
			return attComp;
        }

		/**
		 * set the used Title for the AttributeElements
		 * 
		 * @param title
		 * @return
		 */
		public ACBuilder title(String title) {
			// Null or empty titles are ignored and the previous title is kept.
			if (title != null && !title.isEmpty())
				this.title = title; 
			return this; 
        }

		/**
		 * set the used AttributeElements for the AttributeComponent
		 * 
		 * @param attributeElementArray
		 * @return
		 */
		public ACBuilder attributeElements(AttributeElement[] attributeElementArray) {
			this.attributeElementArray = attributeElementArray; 
			return this; 
        }

		/**
		 * setzt die Größe der TextField-Felder entsprechend der angegebenen Dimension
		 * 
		 * @param textFieldSize
		 * @return
		 */
		public ACBuilder textFieldSizes(Dimension textFieldSize) {
			this.textFieldSizes = textFieldSize; 
			return this; 
        }

		/**
		 * setzt die Größe der ActionElements entsprechend der angegebenen Dimension
		 * 
		 * @param actionElementSize
		 * @return
		 */
		public ACBuilder actionElementSizes(Dimension actionElementSize) {
			this.actionElementSizes = actionElementSize; 
			return this; 
        }

		/**
		 * set this to have a scrollpane behind the scenes
		 * 
		 * @return
		 */
		public ACBuilder showScrollpane() {
			this.showScrollpane = true; 
			return this; 
        }

		/**
		 * set the used min Scrollpane size for the AttributeComponent
		 * 
		 * @param minscrollpaneSize
		 * @return
		 */
		public ACBuilder minScrollPaneSize(int minscrollpaneSize) {
			// Zero or negative values are ignored and the builder default is kept.
			if (minscrollpaneSize > 0)
	            this.minScrollpaneSize = minscrollpaneSize; 
			return this; 
        }

    }	// class ACBuilder
    
}
