package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.gui.GUIConstants.Colors.DEFAULT_BACKGROUND_COLOR;
import static de.soldanex.swe.utils.gui.GUIConstants.Colors.DEFAULT_TEXTFIELD_BACKGROUND_COLOR;
import static de.soldanex.swe.utils.gui.GUIConstants.Colors.DEFAULT_TEXT_COLOR;
import static de.soldanex.swe.utils.gui.GUIConstants.Fonts.DEFAULT_FONT;

import de.soldanex.swe.utils.event.EventCommand;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.util.IPropertyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <h2>Generic multiline text component.</h2>
 * Contains a JTextArea with optional title and optional {@link IPropertyManager}
 *
 */
public class SimpleTextComponent extends ObservableComponent {

	private static final long serialVersionUID = 3458323077287724458L;

	/**
	 * Possible properties for this component
	 *
	 */
	public static enum Properties implements IConfigurableProperties {
		/** Text color */
		TEXT_COLOR("simpleTextComponent.text.color", DEFAULT_TEXT_COLOR.getPropertyDefaultValue()),
		/** Text font */
		TEXT_FONT("simpleTextComponent.text.font", DEFAULT_FONT.getPropertyDefaultValue()),
		/** Background color when text is not editable */
		NOT_EDITABLE_COLOR("simpleTextComponent.background.notEditable.color", DEFAULT_TEXTFIELD_BACKGROUND_COLOR.getPropertyDefaultValue()),
		/** Background, if editable */
		BACKGROUND_COLOR("simpleTextComponent.background.color", DEFAULT_BACKGROUND_COLOR.getPropertyDefaultValue());

		
		/** Property name */
		public final String attributeName;
		/** Property default value */
		public final String defaultValue;
				
		Properties(String key, String value) { attributeName = key; defaultValue = value; }
		
		@Override
		public String getPropertyName() { return attributeName; }

		@Override
		public String getPropertyDefaultValue() { return defaultValue; }
	}
	
	/**
	 * Commands that this component sends with {@link de.soldanex.swe.utils.event.GUIEvent}
	 *
	 */
	public static enum Commands implements EventCommand {
		/** Text has been selected */
		TEXT_SELECTED("SimpleTextComponent.textSelected", String.class),
		/** Text has been updated */
		TEXT_CHANGED("SimpleTextComponent.valueChanged", Integer.class);

		
		/** Command text */
		public final String cmdText;
		/** Payload type */
		public final Class<?> payloadType;
		
		Commands(String cmdText, Class<?> payloadType) {
			this.cmdText = cmdText;
			this.payloadType = payloadType;
		}



		@Override
		public String getCmdText() { return cmdText; }

		@Override
		public Class<?> getPayloadType() { return payloadType; }
		
	}

	/** Optional border Title */
	private String title;
	/** The encapsulated text area */
	private JTextArea txtArea;
	private String txtAreaText;
	/** Text Font */
	private Font textAreaFont = DEFAULT_FONT.getValue();
	/** Non-editable background color */
	private Color notEditableColor = DEFAULT_TEXTFIELD_BACKGROUND_COLOR.getValue();
	/** Editable background color */
	private Color editableColor = DEFAULT_BACKGROUND_COLOR.getValue();
	
	private SimpleTextComponent() { }
	private SimpleTextComponent(String id) {
		super(id, SimpleTextComponent.class,Properties.values());
	}

	/**
	 * Builds the component, creates the GUI and registers {@link TCCaretListener} and {@link STCDocumentListener}
	 */
	private void initUI() {
		setLayout(new BorderLayout());
		
		// The area starts with txtAreaText; build() sets the real initial text afterwards, once
		// the listeners below are registered.
		txtArea = new JTextArea(txtAreaText);
		txtArea.addCaretListener(new TCCaretListener());
		txtArea.getDocument().addDocumentListener(new STCDocumentListener());
		
		// Without a property manager the field defaults are kept; with one, all three are read
		// from it, so the manager always wins over the field values.
		if (getPropertyManager() != null) {
			textAreaFont = GUIConstants.createFont(getPropertyManager().getProperty(Properties.TEXT_FONT));

			notEditableColor = GUIConstants.createColor(getPropertyManager().getProperty(Properties.NOT_EDITABLE_COLOR));

			editableColor = GUIConstants.createColor(getPropertyManager().getProperty(Properties.BACKGROUND_COLOR));
		} 
		
		txtArea.setFont(textAreaFont);
		
		JScrollPane scrlPane = new JScrollPane(txtArea);
		add(scrlPane);
		
		// The border is set even without a title, so the component always has a titled border
		// frame.
		setBorder(BorderFactory.createTitledBorder(title));
	}
	
	/**
	 * Sets the displayed Text
	 * @param text The text
	 */
	public void setText(String text) {
		setText(text,false);
	}
	
	/**
	 * Sets the displayed Text
	 * @param text The text
	 * @param append Append this text to the already existing text
	 */
	public void setText(String text, boolean append) {
		// Appending null is not attempted; with append true and null text the else branch runs,
		// and JTextArea.setText(null) clears the area.
		if(append && text != null) {
			txtArea.append(text);
		}else {
			txtArea.setText(text);
		}
		// Moves the caret to the end so the newest text is scrolled into view; the move also
		// clears any selection, so no TEXT_SELECTED follows.
		txtArea.setCaretPosition(txtArea.getText().length());
	}
	
	public String getText() {
		return txtArea.getText();
	}
	
	public void setEditable(boolean editable) {
		txtArea.setEditable(editable);
		// The background follows the editable state; a later setBackgroundColor overrides it only
		// until the next setEditable call.
		txtArea.setBackground(editable ? editableColor : notEditableColor);
	}

	public boolean isEditable() {
		return txtArea.isEditable();
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		// Enabling a container does not enable its children in Swing, so the text area is switched
		// explicitly.
		txtArea.setEnabled(enabled);
		super.setEnabled(enabled);
	}
	
	public void setBackgroundColor(Color bgColor) {
		txtArea.setBackground(bgColor);
	}
	
	public void setForegroundColor(Color fgColor) {
		txtArea.setForeground(fgColor);
	}
	
	/**
	 * Builder method
	 * @param id Unique ID
	 * @return A new {@link STCBuilder} instance
	 */
	public static STCBuilder builder(String id) {
		if(id == null || id.isEmpty()) {
			throw new IllegalArgumentException("ID must be given!");
		}
		STCBuilder stcBuilder = new STCBuilder();
		stcBuilder.id = id;
		return stcBuilder;
	}
	
	public static class STCBuilder {
		private String borderTitle;
		private String id;
		private Color backgroundColor = DEFAULT_BACKGROUND_COLOR.getValue();
		private Color textColor = DEFAULT_TEXT_COLOR.getValue();
		private Font textFont = DEFAULT_FONT.getValue();
		private IPropertyManager propMgr;
		private String initialText;
		
		private STCBuilder() { }
		
		/**
		 * 
		 * @return A new {@link SimpleTextComponent}
		 */
		public SimpleTextComponent build() {
			// The property manager must be set before initUI, which reads the font and background
			// colors from it.
			SimpleTextComponent stComp = new SimpleTextComponent(id);
			stComp.title = borderTitle;			
			stComp.setPropertyManager(propMgr);
			stComp.initUI();

			// Listeners already exist here, so every setText in build() reaches registered
			// observers as TEXT_CHANGED events.
			stComp.txtArea.setText(initialText);

			// With a property manager, its color and font values replace those given via
			// textColor, backgroundColor and textFont; the builder fields are overwritten too, so
			// a second build() keeps the property values.
			if(propMgr != null) {
				String propValue = propMgr.getProperty(Properties.TEXT_COLOR);
				textColor = GUIConstants.createColor(propValue);

				propValue = propMgr.getProperty(Properties.BACKGROUND_COLOR);
				backgroundColor = GUIConstants.createColor(propValue);

				propValue = propMgr.getProperty(Properties.TEXT_FONT);
				textFont = GUIConstants.createFont(propValue);
			}
			stComp.txtArea.setFont(textFont);
			stComp.txtArea.setForeground(textColor);
			// BACKGROUND_COLOR is applied regardless of editability; setEditable later switches
			// between the editable and non-editable colors.
			stComp.txtArea.setBackground(backgroundColor);
			stComp.txtArea.setText(initialText);
			return stComp;
		}
		
		/**
		 * Sets the border title
		 * @param title Title
		 * @return This instance
		 */
		public STCBuilder title(String title) {
			// A null or empty title is ignored and the previous title kept.
			if(title != null && !title.isEmpty()) {
				borderTitle = title;
			}
			return this;
		}
		
		/**
		 * Set the initial Text
		 * @param text Text
		 * @return This instance
		 */
		public STCBuilder initialText(String text) {
			initialText = text;
			return this;
		}
		
		/**
		 * Sets the text font
		 * @param font Font
		 * @return This instance
		 */
		public STCBuilder textFont(Font font) {
			textFont = font;
			return this;
		}
		
		/**
		 * Sets the background color.
		 * @param color Background color
		 * @return This instance
		 */
		public STCBuilder backgroundColor(Color color) {
			backgroundColor = color;
			return this;
		}
		
		/**
		 * Sets the text color.
		 * @param color text color
		 * @return This instance
		 */
		public STCBuilder textColor(Color color) {
			textColor = color;
			return this;
		}
		
		/**
		 * Sets the Property manager.
		 * @param propMgr Property manager
		 * @return This instance
		 */
		public STCBuilder propManager(IPropertyManager propMgr) {
			this.propMgr = propMgr;
			return this;
		}
	}
	
	/**
	 * DocumentListener will send {@link GUIEvent} to listeners with {@link Commands#TEXT_CHANGED}
	 *
	 */
	private class STCDocumentListener implements DocumentListener {

		@Override
		public void insertUpdate(DocumentEvent e) {
			fireTextChanged(e);
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			fireTextChanged(e);
		}

		@Override
		public void changedUpdate(DocumentEvent e) { }
		
		public void fireTextChanged(DocumentEvent e) {
			int changeLength = e.getLength();
			// The payload is the number of characters inserted or removed, not the new text
			// length: pasting "abc" sends 3, deleting one character sends 1.
			if(changeLength > 0) {
				fireGUIEvent(new GUIEvent(SimpleTextComponent.this, Commands.TEXT_CHANGED, Integer.valueOf(changeLength)));
			}


		}
		
	}
	
	/**
	 * CaretListener will send a message with type {@link Commands#TEXT_SELECTED}
	 *
	 */
	private class TCCaretListener implements CaretListener {
		
		@Override
		public void caretUpdate(CaretEvent e) {
			// Caret updates come for every caret move; only moves that leave a non-empty selection
			// are forwarded, so dragging a selection sends one event per step.
			if (txtArea.getSelectedText() != null) {
				fireGUIEvent(new GUIEvent(SimpleTextComponent.this, Commands.TEXT_SELECTED, txtArea.getSelectedText()));
			}
			
		}
		
	}
	
}
