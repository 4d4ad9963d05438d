package de.soldanex.swe.utils.gui;

import de.soldanex.swe.utils.event.EventCommand;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.util.IPropertyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * This is a Component that allows the user to select a value. The modelltype of the BrowseSelector is String, however the
 * user is unable to enter a value because the BrowseSelector holds a list of all possible values.
 * Syntax:
 * <b>String[] text = {"Einstellung 1", "Einstellung 2"} <br>
 *    BrowseSelector bro = BrowseSelector.builder("id").values(text).build();
 * </b>
 *
 */
public class BrowseSelector extends ObservableComponent implements ActionListener{
	private static final long serialVersionUID = 4929286579215341525L;
	
	public enum Commands implements EventCommand{
		/**
		 * Fires an event if the next button is pressed
		 */
		NEXT_BUTTON_PRESSED("BrowseSelector.nextButtonPressed", String.class),
		/**
		 * Fires an event if the previous button is pressed
		 */
		PREVIOUS_BUTTON_PRESSED("BrowseSelector.previousButtonPressed", String.class);
		
		/**
		 * Both commands carry the text of the value that is selected after the step.
		 */
		public final Class<?> payloadType;
		public final String cmdText;
		
		Commands(String cmdText, Class<?> payloadType){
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
	
	public enum Properties implements IConfigurableProperties{
		/**
		 * Property for the Font of the buttons and the label
		 * Validation: see {@link GUIConstants#validateFont()}
		 */
		BTN_LABEL_FONT("browseSelector.font", "Arial,0,12"),
		/**
		 * Property for the margin/spaces of the label
		 * Validation: see {@link GUIConstants#validateInsets()}
		 */
		LABEL_MARGIN("browseSelector.label.margin", "5,5,5,5"),
		/**
		 * Property for the color of the font of th label
		 * Validation: see {@link GUIConstants#validateRGBColor()}
		 */
		LABEL_FONT_COLOR("browseSelector.label.fontColor", "0,0,0"),
		/**
		 * Property for the color of the background of the label
		 * Validation: see {@link GUIConstants#validateRGBColor()}
		 */
		LABEL_BACKGROUND_COLOR("browseSelector.label.backgroundColor", "255,255,255"),
		/**
		 * Property for the margin/space of the button
		 * Validation: see {@link GUIConstants#validateInsets()}
		 */
		BUTTON_MARGIN("browseSelector.button.margin", "5,10,5,10"),
		/**
		 * Property for the font color of the text of the button
		 * Validation: see {@link GUIConstants#validateRGBColor()}
		 */
		BUTTON_FONT_COLOR("browseSelector.button.fontColor", "0,0,0"),
		/**
		 * Property for the background color of the button
		 * Validation: see {@link GUIConstants#validateRGBColor()}
		 */
		BUTTON_BACKGROUND_COLOR("browseSelector.button.backgroundColor", "255,255,255");
		
		public final String defaultValue;
		public final String attributeName;


		Properties(String key, String value) {
			this.attributeName = key;
			this.defaultValue = value;
		}
		
		@Override
		public String getPropertyName() {
			return attributeName;
		}

		@Override
		public String getPropertyDefaultValue() {
			return defaultValue;
		}
	}
	
	//values to browse
	private String[] textValues = null;
	//The first value of the browse selector (starting value)
	private int firstValue = 0;
	//boolean to allow a continuous cycle or not
	private boolean limitedCycle;
	//current position in the textValues
	private int currentPosition = firstValue;
	//Attributes for the properties/interface
	private Font font;
	private Insets labelInsets;
	private Insets btnInsets;
	private Color labelForeGround;
	private Color labelBackGround;
	private Color btnForeGround;
	private Color btnBackGround;
	//Names of the button (right or left)
	private String btnNameRight = ">";
	private String btnNameLeft = "<";
	//Buttons
	private JButton buttonLeft;
	private JButton buttonRight;
	//Label, the middle element
	private JLabel lbl = null;
	
	/**
	 * Constructor of the BrowseSelector class
	 * @param id the id of this component
	 */
	private BrowseSelector(String id) {
		super(id, BrowseSelector.class, Properties.values());
	}
	
	/**
	 * Initialize the UI of this component.
	 * Creates a border layout with the following settings:
	 * West = Button with name "<" calls the method "previous()
	 * East = Button with name ">" calls the method "next()
	 * Center = label, shows the current selected term of the BrowseSelector
	 */
	private void initUI() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createLineBorder(null, 1));
		
		buttonLeft = new JButton(btnNameLeft);
		buttonRight = new JButton(btnNameRight);
		// textValues must hold at least one entry and firstValue must be a valid index. build()
		// checks that the array is not empty, firstValue(int) the index.
		lbl = new JLabel(textValues[firstValue], JLabel.CENTER);
		
		//set the font, margin etc. if they were given by the properties
		if(btnForeGround != null) {
			buttonLeft.setForeground(btnForeGround);
			buttonRight.setForeground(btnForeGround);
		}
		
		if(btnBackGround != null) {
			buttonLeft.setBackground(btnBackGround);
			buttonRight.setBackground(btnBackGround);
		}
		
		if(font != null) {
			buttonLeft.setFont(font);
			buttonRight.setFont(font);
			lbl.setFont(font);
		}
		
		if(btnInsets != null) {
			buttonLeft.setMargin(btnInsets);
			buttonRight.setMargin(btnInsets);
		}
		
		if(labelForeGround != null) {
			lbl.setForeground(labelForeGround);
		}
		if(labelBackGround != null) {
			lbl.setBackground(labelBackGround);
			lbl.setOpaque(true);
		}
		
		if(labelInsets != null) {
			lbl.setBorder(BorderFactory.createEmptyBorder(labelInsets.top, labelInsets.left, labelInsets.bottom, labelInsets.right));
		}
		
		lbl.setHorizontalTextPosition(SwingConstants.CENTER);

		add(buttonLeft, BorderLayout.WEST);
		add(buttonRight, BorderLayout.EAST);
		add(lbl, BorderLayout.CENTER);

		// Both buttons share this listener, and actionPerformed tells them apart by the event
		// source.
		buttonLeft.addActionListener(this);
		buttonRight.addActionListener(this);
		
		// Without cycling the button past an end is disabled at start, both for a single value.
		if(currentPosition == 0 && !limitedCycle) {
			buttonLeft.setEnabled(false);
		}
		if(currentPosition == textValues.length -1 && !limitedCycle) {
			buttonRight.setEnabled(false);
		}
	}
	
	/**
	 * Reads the properties from the property manager, missing or invalid values are ignored
	 */
	private void setProperties() {
		// Without a property manager, no field is set and the component uses Swing defaults
		// throughout.
		if(getPropertyManager() != null) {
			String prop = getPropertyManager().getProperty(Properties.BTN_LABEL_FONT.getPropertyName());
			// Every property is read and validated on its own, so one bad value does not block the
			// others.
			if((prop != null) && (GUIConstants.validateFont(prop))) {
				font = GUIConstants.createFont(prop);
			}
	
			prop = getPropertyManager().getProperty(Properties.BUTTON_MARGIN.getPropertyName());
			if((prop != null) && (GUIConstants.validateInsets(prop, GUIConstants.GUIInsets.MAXIMAL_INSETS.getValue(),true))) {
				btnInsets = GUIConstants.createInsets(prop);
			}
			
			prop = getPropertyManager().getProperty(Properties.LABEL_MARGIN.getPropertyName());
			if((prop != null) && (GUIConstants.validateInsets(prop, GUIConstants.GUIInsets.MAXIMAL_INSETS.getValue(),true))) {
				labelInsets = GUIConstants.createInsets(prop);
			}
			
			prop = getPropertyManager().getProperty(Properties.LABEL_BACKGROUND_COLOR.getPropertyName());
			if((prop != null) && (GUIConstants.validateRGBColor(prop))) {
				labelBackGround = GUIConstants.createColor(prop);
			}
			
			prop = getPropertyManager().getProperty(Properties.BUTTON_FONT_COLOR.getPropertyName());
			if((prop != null) && (GUIConstants.validateRGBColor(prop))) {
				btnForeGround = GUIConstants.createColor(prop);
			}
				
			prop = getPropertyManager().getProperty(Properties.LABEL_FONT_COLOR.getPropertyName());
			if((prop != null) && (GUIConstants.validateRGBColor(prop))) {
				labelForeGround = GUIConstants.createColor(prop);
			}
			
			
			prop = getPropertyManager().getProperty(Properties.BUTTON_BACKGROUND_COLOR.getPropertyName());
			if((prop != null) && (GUIConstants.validateRGBColor(prop))) {
				btnBackGround = GUIConstants.createColor(prop);
			}
		}
	}
	
	/**
	 * Increases the value of the BrowseSelector and sets it to the next term in the textValues, if this isn't done already
	 * Additional, the buttons gets disabled or enabled if needed
	 */
	public void next() {
		currentPosition++;
		
		//Disable the right button if this is the last element
		if(currentPosition >= textValues.length-1) {
			// The right button is only disabled when limitedCycle is false. When it is true, the
			// button stays enabled so the position can wrap past the end.
			if(!limitedCycle) {
				buttonRight.setEnabled(false);
			}
		}
		
		//Enable the left button
		if(!buttonLeft.isEnabled()) {
			// After a step forward the position is at least 1 or was wrapped to 0, so the left
			// button is only enabled when the new position is positive.
			if(currentPosition > 0) {
				buttonLeft.setEnabled(true);
			}
		}
		
		// With three values and limitedCycle set, next() from index 2 raises the position to 3,
		// and this resets it to 0 before the label reads the array; without, it stays at 2.
		if(currentPosition >= textValues.length) {
			if(limitedCycle) {
				currentPosition = 0;
			} else {
				currentPosition = textValues.length-1;
			}
		}
		lbl.setText(textValues[currentPosition]); 
	}
	
	/**
	 * Decreases the value of the BrowseSelector and sets it to the previous term in the textValues, if this isn't done already
	 * Additional, the buttons gets disabled or enabled if needed
	 */
	public void previous() {
		currentPosition--;
		
		//Disable the left button is this is the first position
		if(currentPosition <= 0) {
			// The left button is only disabled when limitedCycle is false. When it is true, the
			// button stays enabled so the position can wrap to the end.
			if(!limitedCycle) {
				buttonLeft.setEnabled(false);
			}
		}
		
		//Enable the right button if needed
		if(!buttonRight.isEnabled()) {
			// After a step back from a valid index the position is always below the length, so a
			// disabled right button is enabled again.
			if(currentPosition < textValues.length) {
				buttonRight.setEnabled(true);
			}
		}
		
		// With limitedCycle set, stepping back from index 0 gives -1, which is moved to the last
		// index, for example 2 for three values, before the label reads the array; without, it
		// stays at 0.
		if(currentPosition < 0) {
			if(limitedCycle) {
				currentPosition = textValues.length-1;
			} else {
				currentPosition = 0;
			}
		}
		lbl.setText(textValues[currentPosition]); 
	}
	
	/**
	 * Toggle the left button
	 * @param allow true = activate, false = deactivate 
	 */
	public void setAllowLeft(boolean allow) {
		buttonLeft.setEnabled(allow);
	}
	
	/**
	 * Toggle the Right Button
	 * @param allow true = activate, false = deactivate 
	 */
	public void setRightLeft(boolean allow) {
		buttonRight.setEnabled(allow);
	}

	
	@Override
	public void setFont(Font font){
		// Only the label font changes here. The button font is set once from the properties in
		// initUI.
		lbl.setFont(font);
	}
	
	/**
	 * Sets the margin of the label
	 * @param insets Insets of the label
	 */
	public void setMargin(Insets insets){
		// Replaces any border that initUI built from LABEL_MARGIN.
		Border margin = new EmptyBorder(insets);
		lbl.setBorder(margin);
	}
	
	
	@Override
	public Font getFont() {
		// This returns the label font, not the font of the panel or the buttons.
		return lbl.getFont();
	}
	
	/**
	 * Method that is called if a button is pressed. Calls previous() if the left button is pressed. Calls next() if the right button is pressed
	 * Fires an event afterwards.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// previous() and next() run before the event is built, so the payload is the value now
		// shown, not the one before the click.
		if(e.getSource().equals(buttonLeft)) {
			previous();
			
			fireGUIEvent(new GUIEvent(this,Commands.PREVIOUS_BUTTON_PRESSED,textValues[currentPosition]));
		}else if(e.getSource().equals(buttonRight)) {
			next();
			fireGUIEvent(new GUIEvent(this,Commands.NEXT_BUTTON_PRESSED,textValues[currentPosition]));
		}
	}
	
	/**
	 * Creates a builder instance for this component.
	 * @return the builder
	 */
	public static BSBuilder builder(String id) {
		return new BSBuilder(id);
	}
	
	/*
	 * Builder class to create a BrowseSelector instance
	 */
	public static class BSBuilder{
		private String[] values = null;
		private boolean limitedCycle = false;
		private int firstValue = 0;
		private IPropertyManager manager = null;
		private String btnNameLeft = "<";
		private String btnNameRight = ">";
		private String id;

		private BSBuilder(String id) {
			// A null id and an empty id are rejected separately, each with its own message.
			if(id == null) {
				throw new IllegalArgumentException("BrowseSelector: id must be given!");
			}else if(id.isEmpty()) {
				throw new IllegalArgumentException("BrowseSelector: The id is not allowed to be empty!");
			}
			this.id = id;
		}
		
		/**
		 * Sets the values to browse
		 * @param values String[] values
		 * @return BSBuilder instance
		 */
		public BSBuilder values(String[] values) {
			if(values == null) {
				throw new IllegalArgumentException("BrowseSelector: The values must be given");
			}
			// The array is stored as given, so later changes to it by the caller show up in the
			// selector.
			this.values = values;
			return this;
		}
		
		/**
		 * Sets the names of the buttons. If this method is not called, the buttons are named as "<" and ">"
		 * @param left String, name of the left button
		 * @param right String, name of the right button
		 * @return BSBuilder instance
		 */
		public BSBuilder buttonName(String left, String right) {
			// Both names are needed. A single null is rejected with a NullPointerException rather
			// than an IllegalArgumentException.
			if((left == null)||(right == null)) {
				throw new NullPointerException("BrowseSelector: left and right must be given if this option is chosen");
			}
			this.btnNameLeft = left;
			this.btnNameRight = right;
			return this;
		}
		
		/**
		 * Determines if the browsing is continuous or not. 
		 * If this option is set true, the user can press next if it's at the end of the values list
		 * @param limitedCycle
		 * @return BSBuilder instance
		 */
		public BSBuilder limitedCycle(boolean limitedCycle) {
			this.limitedCycle = limitedCycle;
			return this;
		}
		
		/**
		 * Sets the first value that will from the start be selected. 
		 * @param firstValue index into the values
		 * @return BSBuilder instance
		 */
		public BSBuilder firstValue(int firstValue) {
			if(firstValue < 0 || firstValue >= values.length) {
				throw new IllegalArgumentException("BrowseSelector: The first value must be inside of the range");
			}
			this.firstValue = firstValue;
			return this;
		}
		
		/**
		 * The used propertyManager for this component.
		 * @param manager IPropertyManager instance
		 * @return BSBuilder instance
		 */
		public BSBuilder propertyManager(IPropertyManager manager) {
			this.manager = manager;
			return this;
		}
		
		/**
		 * Builds the BrowseSelector instance, applies the properties and creates the UI.
		 * Throws an IllegalArgumentException if no values are given.
		 * @return BrowseSelector component
		 */
		public BrowseSelector build() {
			BrowseSelector selector = new BrowseSelector(id);
			
			// A null or empty value array is rejected here, so next(), previous() and initUI can
			// always index textValues.
			if((values != null) && (values.length != 0)) {
				selector.textValues = this.values;
				selector.firstValue = this.firstValue;
				selector.currentPosition = this.firstValue;
				selector.limitedCycle = this.limitedCycle;
				selector.btnNameRight = this.btnNameRight;
				selector.btnNameLeft = this.btnNameLeft;
				
				// The manager has to be set before setProperties() runs, because that method reads
				// only from getPropertyManager().
				if(manager != null) {
					selector.setPropertyManager(manager);
				}
				
				// setProperties() fills the style fields that initUI() reads, so it must run
				// first.
				selector.setProperties();
				selector.initUI();	
				
				return selector;
			}else {
				throw new IllegalArgumentException("BrowseSelector: The values must be given!");
			}
		}	
	}
}
