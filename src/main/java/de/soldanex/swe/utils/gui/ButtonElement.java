package de.soldanex.swe.utils.gui;

import de.soldanex.swe.utils.event.EventCommand;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.util.IPropertyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

/**
 * A GUI element representing either a simple button - as in Java Swing
 * - or any other button element available in Swing.
 * The default is a button element with the values defined in the properties
 * {@link ButtonElement.Properties#BUTTON_TEXT_COLOR} and 
 * {@link ButtonElement.Properties#BUTTON_SIZE}, which have to be
 * sorted into the property configuration.
 */
public class ButtonElement extends ObservableComponent {
	private static final long serialVersionUID = 1L;

	//
	// The button elements attributes.
	//
	private AbstractButton baseButton;
	private CommonAttributes commonAttributes;

	/**
	 * Properties for this GUI element.
	 */
	public enum Properties implements IConfigurableProperties {
		/**
		 * The text color of the button.
		 */
		BUTTON_TEXT_COLOR("buttonElement.text.colors", GUIConstants.Colors.DEFAULT_TEXT_COLOR.getPropertyDefaultValue()),

		/**
		 * The button background color.
		 */
		BUTTON_BACKGROUND_COLOR("buttonElement.background.colors", null),

		/**
		 * The initial button size.
		 */
		BUTTON_SIZE("buttonElement.size", GUIConstants.DimSizes.DEFAULT_ACTION_ELEMENT_SIZE.getPropertyDefaultValue());

		/**
		 * The attribute name.
		 */
		public final String attributeName;

		/**
		 * The default attribute value.
		 */
		public final String defaultValue;

		/**
		 * The Constructor.
		 *
		 * @param attributeName The attribute name.
		 * @param defaultValue  The default attribute value.
		 */
		private Properties(String attributeName, String defaultValue) {
			this.attributeName = attributeName;
			this.defaultValue = defaultValue;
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

	/**
	 * Commands used in the event's payload package for this GUI element.
	 */
	public enum Commands implements EventCommand {
		BUTTON_PRESSED("ButtonElement.buttonPressed", ButtonElement.class),
		BUTTON_SELECTION_CHANGED("ButtonElement.checkboxSelectionChanged", ButtonElement.class);

		/**
		 * The command text.
		 */
		public final String cmdText;

		/**
		 * The payload type.
		 */
		public final Class<?> payloadType;

		/**
		 * The Constructor.
		 *
		 * @param cmdText     The command text as a "final String".
		 * @param payloadType The payload type.
		 */
		private Commands(String cmdText, Class<?> payloadType) {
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

	/**
	 * Defines the type of this Element.
	 */
	public enum Type {
		/**
		 * A simple button as in Java Swing.
		 */
		BUTTON,

		/**
		 * A check box as in Java Swing.
		 */
		CHECKBOX,

		/**
		 * A radio button as in Java Swing.
		 */
		RADIOBUTTON,

		/**
		 * A toggle button as in Java Swing.
		 */
		TOGGLE_BUTTON
	}

	/**
	 * The private static class with common button attributes.
	 * An new member of this class will be initialized with the according default
	 * value, wich can be changed afterwards by the <code>builder()</code>.
	 */
	private static class CommonAttributes {
		/**
		 * Must be given as identifier for the button. This could be used for listeners
		 * to separate multiple buttons with the same event.
		 */
		private String id;
		private String txtButton;
		/**
		 * Defaults used when neither the builder nor the property manager supplies a value.
		 */
		private Color colorBackground = GUIConstants.Colors.DEFAULT_BUTTON_BACKGROUND_COLOR.getValue();
		private Color colorBtnText = GUIConstants.Colors.DEFAULT_TEXT_COLOR.getValue();
		private Font fntButton = GUIConstants.Fonts.DEFAULT_BUTTON_FONT.getValue();
		private String toolTipText = null;
		private Type buttonType = Type.BUTTON;
		private boolean inGroup = false;
		private boolean btnIsSelected = false;
		private boolean enabled = true;
		private IPropertyManager propManager;
		private IGUIEventListener listener;
		private Dimension btnSize = GUIConstants.DimSizes.DEFAULT_BUTTON_SIZE.getValue();
	}

	/**
	 * The standard constructor is private in order to restrict the object creation
	 * for the builder (The builder is a static nested element for the button
	 * element class).
	 */
	private ButtonElement() {
	}

	/**
	 * This is the private constructor for the builder
	 * "ButtonElement.BEBuilder".
	 *
	 * @param commonAttributes The common button attributes (mostly used values).
	 */
	private ButtonElement(CommonAttributes commonAttributes) {
		// Passes the id and all configurable property keys to the observable base before the
		// attributes are stored.
		super(commonAttributes.id, ButtonElement.class, Properties.values());
		this.commonAttributes = commonAttributes;
		// Must run before initUI(). Configured colors are written into commonAttributes, and
		// initUI() reads them from there when it builds the Swing button.
		loadProperties();
		initUI();
	}

	/**
	 * This method loads all available properties and sets all default property
	 * values if necessary.
	 */
	private void loadProperties() {
		IPropertyManager propMgr = this.commonAttributes.propManager;

		if (propMgr != null) {
			String value;

			// A property value only replaces a color when the manager returns non-null, and it
			// wins over any color set on the builder. BUTTON_BACKGROUND_COLOR has a null default,
			// so without a value the builder or constant background stays.
			if ((value = propMgr.getProperty(Properties.BUTTON_TEXT_COLOR.getPropertyName())) != null)
				this.commonAttributes.colorBtnText = GUIConstants.createColor(value);
			if ((value = propMgr.getProperty(Properties.BUTTON_BACKGROUND_COLOR.getPropertyName())) != null)
				this.commonAttributes.colorBackground = GUIConstants.createColor(value);
			if ((value = propMgr.getProperty(Properties.BUTTON_SIZE.getPropertyName())) != null)
				this.commonAttributes.btnSize = GUIConstants.createDimension(value);
		}
	}

	/**
	 * The internal help method to initialize the UI of the button element.
	 * It sets the basic button element values and registers the client's
	 * listener if one has been defined.
	 */
	private void initUI() {
		setLayout(new BorderLayout());

		/*
		 * Check which type of button element should be built.
		 */
		switch (this.commonAttributes.buttonType) {
			case BUTTON:
				baseButton = new JButton(this.commonAttributes.txtButton);
				break;
			case CHECKBOX:
				// The initial selection is applied only to the selectable types. A plain JButton
				// ignores the select() value.
				baseButton = new JCheckBox(this.commonAttributes.txtButton, this.commonAttributes.btnIsSelected);
				break;
			case RADIOBUTTON:
				baseButton = new JRadioButton(this.commonAttributes.txtButton, this.commonAttributes.btnIsSelected);
				break;
			case TOGGLE_BUTTON:
				baseButton = new JToggleButton(this.commonAttributes.txtButton, this.commonAttributes.btnIsSelected);
				break;
			default:
				baseButton = new JButton(this.commonAttributes.txtButton);
				break;
		}
		baseButton.setBackground(this.commonAttributes.colorBackground);
		baseButton.setForeground(this.commonAttributes.colorBtnText);
		baseButton.setFont(this.commonAttributes.fntButton);
		baseButton.setPreferredSize(this.commonAttributes.btnSize);

		//
		// Additional basic values: tool tip text, enabled/disabled condition.
		//
		if (this.commonAttributes.toolTipText != null)
			baseButton.setToolTipText(this.commonAttributes.toolTipText);
		// Plain buttons and check boxes never keep the group flag, even if inGroup() was called on
		// the builder. Only toggle and radio buttons report it through isInGroup().
		if (this.commonAttributes.buttonType != Type.TOGGLE_BUTTON
				&& this.commonAttributes.buttonType != Type.RADIOBUTTON)
			this.commonAttributes.inGroup = false;
		baseButton.setEnabled(this.commonAttributes.enabled);

		//
		// Fire a corresponding event on button push
		//
		final Commands btnCmd = (this.commonAttributes.buttonType == Type.BUTTON) ?
				Commands.BUTTON_PRESSED : Commands.BUTTON_SELECTION_CHANGED;

		baseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The element itself is both source and payload, matching the ButtonElement
				// payload type declared in Commands.
				fireGUIEvent(new GUIEvent(ButtonElement.this, btnCmd, ButtonElement.this));
			}
		});

		//
		// Finally add the given listener and add the button to the panel.
		//
		if (this.commonAttributes.listener != null)
			this.addObserver(this.commonAttributes.listener);
		// In the CENTER position the button takes all the space of the panel.
		add(baseButton, BorderLayout.CENTER);
	}

	/**
	 * Returns the attribute value "inGroup". The result is limited to the type
	 * TOGGLE_BUTTON and RADIOBUTTON.
	 *
	 * @return The attribute value "inGroup".
	 */
	public boolean isInGroup() {
		return this.commonAttributes.inGroup;
	}

	/**
	 * Returns the "selected" condition.
	 *
	 * @return The "selected" condition.
	 */
	public boolean isSelected() {
		// Reads the live Swing state, so it reflects user clicks rather than the initial select()
		// value.
		return this.baseButton.isSelected();
	}

	/**
	 * Returns the button text.
	 *
	 * @return The button text.
	 */
	public String getButtonText() {
		return this.baseButton.getText();
	}

	/**
	 * Returns the individual button type of the button element: BUTTON, CHECKBOX,
	 * RADIOBUTTON or TOGGLE_BUTTON.
	 *
	 * @return The button type.
	 */
	public Type getButtonType() {
		// Comes from the stored attributes, not from the Swing button.
		return this.commonAttributes.buttonType;
	}

	/**
	 * Sets the button text.
	 *
	 * @param buttonText The new button text.
	 */
	public void setButtonText(String buttonText) {
		baseButton.setText(buttonText);
	}

	/**
	 * Returns the background color.
	 *
	 * @return The background color.
	 */
	public Color getBackgroundColor() {
		return this.baseButton.getBackground();
	}

	/**
	 * Sets the background color.
	 *
	 * @param colorBackground The new background color.
	 */
	public void setBackgroundColor(Color colorBackground) {
		baseButton.setBackground(colorBackground);
	}

	/**
	 * Returns the text color.
	 *
	 * @return The text color.
	 */
	public Color getTextColor() {
		return baseButton.getForeground();
	}

	/**
	 * Sets the text color.
	 *
	 * @param colorBtnText The new text color.
	 */
	public void setTextColor(Color colorBtnText) {
		baseButton.setForeground(colorBtnText);
	}

	/**
	 * Sets the font for the buttons text.
	 *
	 * @param buttonTextFont The font for the buttons text.
	 */
	public void setButtonFont(Font buttonTextFont) {
		baseButton.setFont(buttonTextFont);
	}

	@Override
	public String getToolTipText() {
		return baseButton.getToolTipText();
	}

	@Override
	public void setToolTipText(String toolTipText) {
		baseButton.setToolTipText(toolTipText);
	}

	@Override
	public boolean isEnabled() {
		return baseButton.isEnabled();
	}

	/**
	 * Only the inner button is enabled or disabled. The surrounding panel keeps its own state.
	 */
	@Override
	public void setEnabled(boolean enable) {
		baseButton.setEnabled(enable);
	}

	/**
	 * Like the other overrides, this forwards to the inner button instead of the panel.
	 */
	@Override
	public void setMaximumSize(Dimension size) {
		baseButton.setMaximumSize(size);
	}

	/**
	 * Applies to the inner button. The panel's size follows from the button through its
	 * BorderLayout.
	 */
	@Override
	public void setPreferredSize(Dimension size) {
		baseButton.setPreferredSize(size);
	}

	/**
	 * Sets margins within the button element (space between the button's border
	 * and its label).
	 * 
	 * @param margins The space between the button's border and its label
	 */
	public void setMargin(Insets margins) {
		baseButton.setMargin(margins);
	}

	/**
	 * Adds the button element to the incoming panel.
	 *
	 * @param pnl The incoming panel.
	 */
	protected void addToPanel(JPanel pnl) {
		// This panel is added, not the inner button, so the panel's layout wraps the button.
		pnl.add(this);
	}

	/**
	 * Adds the button element to the incoming button group.
	 *
	 * @param bGrp The incoming button group.
	 */
	protected void addToButtonGroup(ButtonGroup bGrp) {
		// The inner Swing button is grouped, not this panel, so the group's mutual exclusion works
		// on the visible buttons. This does not set the inGroup flag.
		bGrp.add(baseButton);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Each field is put on its own line, starting with a line break.
		return "\n" + getClass().getName() + ":" + "\nid: " + getID() + "\ntext: " + getButtonText() + "\nbutton: "
				+ baseButton;
	}

	/**
	 * Creates a builder for the button element ButtonElement.
	 * <p>
	 * Usage example:
	 * 
	 * <pre>
	 * ButtonElement.builder("btn1")
	 * 		.buttonText("Button")
	 * 		.propManager(propMgr)
	 * 		.build();
	 * </pre>
	 * 
	 * @param id The identifier of the button element; must not be empty.
	 * @return A <b>ButtonElement.BEBuilder</b> to create a ButtonElement.
	 */
	public static BEBuilder builder(String id) {
		// A null or empty id is rejected before any builder exists, so every built element carries
		// a non-empty id.
		if (id == null || id.isEmpty())
			throw new IllegalArgumentException("The ID must be given!");

		BEBuilder beBuilder = new BEBuilder(id);
		return beBuilder;
	}

	public static class BEBuilder {
		private CommonAttributes commonAttributes = new CommonAttributes();

		private BEBuilder(String id) {
			this.commonAttributes.id = id;
		}

		public ButtonElement build() {
			// Only the text is checked here. Null or empty text fails, while every other attribute
			// keeps its default.
			if (this.commonAttributes.txtButton == null || this.commonAttributes.txtButton.isEmpty())
				throw new IllegalArgumentException("The button text (name) name must be given!");
			// The builder's own attribute object is handed over, not a copy. Calling build() again
			// shares it between elements, and later builder calls change what isInGroup() and
			// getButtonType() return.
			return new ButtonElement(this.commonAttributes);
		}

		/**
		 * Sets a property manager for the current object (GUI element).
		 * The property manager is used to get all the element specific properties.
		 *
		 * @param propMgr The property manager.
		 * @return The button element builder.
		 */
		public BEBuilder propManager(IPropertyManager propMgr) {
			this.commonAttributes.propManager = propMgr;
			return this;
		}

		/**
		 * Optionally sets a tool tip text for the button element.
		 * 
		 * @param toolTipText The tool tip text.
		 * @return The button element builder.
		 */
		public BEBuilder toolTip(String toolTipText) {
			this.commonAttributes.toolTipText = toolTipText;
			return this;
		}

		/**
		 * If set to <code>false</code> the button is disabled during startup. Default
		 * is <code>true</code>.
		 * 
		 * @return The button element builder.
		 */
		public BEBuilder enableAtStartup(boolean enable) {
			this.commonAttributes.enabled = enable;
			return this;
		}

		/**
		 * Sets a value for the background color.
		 * 
		 * @return The button element builder.
		 */
		public BEBuilder backgroundColor(Color bgColor) {
			// A null color is ignored, so the previous or default background stays.
			if (bgColor != null)
				this.commonAttributes.colorBackground = bgColor;
			return this;
		}

		/**
		 * Sets a value for the text color.
		 * 
		 * @return The button element builder.
		 */
		public BEBuilder textColor(Color txtColor) {
			// A null color is ignored, so the previous or default text color stays.
			if (txtColor != null)
				this.commonAttributes.colorBtnText = txtColor;
			return this;
		}

		/**
		 * Sets a value for the text font.
		 * 
		 * @return The button element builder.
		 */
		public BEBuilder font(Font txtFont) {
			// A null font is ignored, so the default button font stays.
			if (txtFont != null)
				this.commonAttributes.fntButton = txtFont;
			return this;
		}

		/**
		 * Sets the text for this button element or the button element's hint in case of
		 * a JCheckBox.
		 * 
		 * @param text The text for this button element or the button element's hint.
		 * @return The button element builder.
		 */
		public BEBuilder buttonText(String text) {
			this.commonAttributes.txtButton = text;
			return this;
		}

		/**
		 * For a check box, radio button or toggle button sets the initial "selected"
		 * value. Default is "false".
		 * 
		 * @param select The initial "selected" value.
		 * @return The button element builder.
		 */
		public BEBuilder select(boolean select) {
			this.commonAttributes.btnIsSelected = select;
			return this;
		}

		/**
		 * Marks this button element as being in a group. This is only kept for button
		 * elements of the type TOGGLE_BUTTON and RADIOBUTTON.
		 * 
		 * @return The button element builder.
		 */
		public BEBuilder inGroup() {
			// The flag is cleared again at construction unless the type is TOGGLE_BUTTON or
			// RADIOBUTTON.
			this.commonAttributes.inGroup = true;
			return this;
		}

		/**
		 * Sets a button element type according to the button element type definitions.
		 * 
		 * @param buttonType The button element type.
		 * @return The button element builder.
		 */
		public BEBuilder type(Type buttonType) {
			// Null is accepted here but makes construction fail.
			this.commonAttributes.buttonType = buttonType;
			return this;
		}

		/**
		 * Optionally defines the button element's listener.
		 * 
		 * @param observer The buttons event listener.
		 * @return The button element builder.
		 */
		public BEBuilder observer(IGUIEventListener observer) {
			this.commonAttributes.listener = observer;
			return this;
		}
	}
}
