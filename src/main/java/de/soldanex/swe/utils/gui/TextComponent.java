package de.soldanex.swe.utils.gui;

import de.soldanex.swe.utils.event.EventCommand;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventSender;
import de.soldanex.swe.utils.util.IPropertyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Style;

/**
 * Diese Komponenten erlaubt die Darstellung eines Textes. Mit der enthaltenen
 * <code>TextPane</code> wird eine vielseitiger Texteditor zur Verfügung
 * gestellt.
 */

public class TextComponent extends ObservableComponent implements IGUIEventSender {

    /**
     * Property keys and defaults read by the builder; a value found in the property manager
     * replaces the default as well as any value given through the builder's setters.
     */
    private static final long serialVersionUID = 1L;

    public static enum Properties implements IConfigurableProperties {

        TEXT_COLOR("textComponent.text.color", "0,0,0"), TEXT_FONT("textComponent.text.font",
                GUIConstants.Fonts.DEFAULT_FONT.getPropertyDefaultValue()), NOT_EDITABLE_COLOR(
                        "textComponent.background.notEditable.color",
                GUIConstants.Colors.DEFAULT_TEXTFIELD_BACKGROUND_COLOR.getPropertyDefaultValue()), BACKGROUND_COLOR(
                        "textComponent.background.color",
                GUIConstants.Colors.DEFAULT_BACKGROUND_COLOR.getPropertyDefaultValue());

        public final String defaultValue;
        public final String attributeName;

        private Properties(String key, String value) {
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

    public static enum Commands implements EventCommand {

        /**
         * TEXT_SELECTED carries the selected text. TEXT_CHANGED carries the number of characters
         * inserted or removed.
         */
        TEXT_SELECTED("TextComponent.textSelected", String.class), TEXT_CHANGED(
                "TextComponent.valueChanged", Integer.class);

        public final String cmdText;
        /*
         * Class-type of the payload from events using that command
         */
        public final Class<?> payloadType;

        private Commands(String cmd, Class<?> cl) {
            cmdText = cmd;
            payloadType = cl;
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

    private JTextPane txtPane = new JTextPane();

    private AttributeSet defaultStyle;
    private AttributeSet defaultParagraph;
    private String title;

    /* this property is only set via builder */
    private Color notEditableColor;

    private TextComponent() {
    }

    /* this property may be changed by method 'setBackgroundColor()' */
    private Color editableColor = GUIConstants.Colors.DEFAULT_TEXTFIELD_BACKGROUND_COLOR.getValue();

    private TextComponent(String id) {
        super(id, TextComponent.class, Properties.values());
    }

    private void initUI() {
        setLayout(new BorderLayout());
        add(txtPane, BorderLayout.CENTER);

        if (title != null) {
            setBorder(BorderFactory.createTitledBorder(title));
        }

        /* listener that fires text selection events */
        txtPane.addCaretListener(new TCCaretListener());
        
        // editableColor is already assigned by its field initializer when the constructor calls
        // initUI(), so the pane starts with that colour.
        txtPane.setBackground(editableColor);
    }

    /** Inserts the given text at the specified position onto the TextPanes document */
    public void insertAt(String txt, int pos) throws BadLocationException {
        insertAt(txt, pos, defaultStyle);
    }

    public void insertAt(String txt, int pos, AttributeSet style) throws BadLocationException {
        /* if no style is specified, added text gets the style defined for this component */
        txtPane.getStyledDocument().insertString(pos, txt, (style == null ? defaultStyle : style));
        // The caret always goes to the end of the document, whatever position was inserted at.
        txtPane.setCaretPosition(txtPane.getStyledDocument().getLength());
        // Logs at most the first five characters, e.g. "Hello world" logs "Hello".
        System.out.println("TextComponent.insertAt() TEXT: " + txt.substring(0, Math.min(5, txt.length()))
                + "...,  new Caret Pos: " + txtPane.getCaretPosition());
    }

    /** Appends the given Text at the End of the existing text in this TextPane */
    public void append(String txt, AttributeSet style) {
        try {
            // The current length is always a valid insert position, so the exception cannot come
            // from the position.
            insertAt(txt, txtPane.getStyledDocument().getLength(), style);
        }
        catch (BadLocationException e) {
            /* doesn't happen */
        }
    }

    /** Appends the given Text at the End of the existing text in this TextPane */
    public void append(String txt) {
        append(txt, defaultStyle);
    }

    /** Returns the whole Text of the PaneDocument as PlainText, without Style-Information */
    public String getText() {
        return txtPane.getText();
    }

    /** Empties the Document and inserts the given Text as a whole */
    private void setText(String txt) {
        // Empties the document first, so the text is inserted at 0 with the default style.
        txtPane.setText(null);
        if (txt != null) {
            try {
                insertAt(txt, 0);
            }
            catch (BadLocationException e) {
                /* will not occur here, because position 0 is always valid */
            }
        }
    }

    /** Removes the whole contained text */
    public void clearContents() {
        txtPane.setText(null);
    }

    /** Returns the active Caret of this component */
    public Caret getCaret() {
        return txtPane.getCaret();
    }

    /** Sets the given Caret as current and only caret used by this TextComponent */
    private void setCaret(Caret caret) {
        if (caret != null) {
            txtPane.setCaret(caret);
        }
    }

    /** Retrieves the Margin used between component border and paragraph. */
    public Insets getMargin() {
        return txtPane.getMargin();
    }

    /*
     * Sets the given Style-Attributes on Paragraph-Level, depending on the setting of 'replace'.
     */
    public void setParagraphAttributes(AttributeSet paragraphAtts, boolean replace) {
        System.out.println("TextComponent.setParagraphAttributes(): Caret pos: " + txtPane.getCaretPosition());
        txtPane.setParagraphAttributes(paragraphAtts, replace);
    }

    /*
     * Sets the specified margin for this component.
     */
    private void setMargins(Insets insets) {
        if (insets != null) {
            txtPane.setMargin(insets);
        }
        // Validates even when no insets are given.
        txtPane.validate();
    }

    /** Sets the enabled state of the TextPane to the given editable parameter */
    public void setEditable(boolean editable) {
        // Disabling rather than only making the pane non-editable. The background is switched as
        // well, so notEditableColor must already be set before this is called.
        txtPane.setEnabled(editable);

        /* to get nicer/less confusing visual feedback, we can also change colors: */
        txtPane.setBackground(editable ? editableColor : notEditableColor);
    }

    /** Sets the given Colour as new background color of this PaneDocument */
    public void setBackgroundColor(Color color) {
        if (color != null) {
            txtPane.setBackground(color);
            // Remembered so that a later setEditable(true) restores this colour instead of the
            // initial one.
            editableColor = color; // only set next color when a legal value is specified.
        }
    }

    /* Adds a new style to the TextPane's style hierarchy */
    public Style addStyle(String name, Style parent) {
        return txtPane.addStyle(name, parent);
    }

    /**
     * Erzeugt einen Builder fuer das einfache Erzeugen von
     * <code>TextComponent</code>-Instanzen.
     *
     * @param id die ID der Komponente; darf weder null noch leer sein
     * @return ein neuer Builder
     */
    public static TCBuilder builder(String id) {
        // Null and empty IDs are rejected here, so every built component has a non-empty ID.
        if (id != null && !id.isEmpty()) {
            return new TCBuilder(id);
        }
        throw new IllegalArgumentException("ID must be given!");
    }

    /**
     * Builder fuer das einfache Erzeugen von
     * <code>TextComponent</code>-Instanzen.
     */
    public static class TCBuilder {

        private String title;
        private String initialText;
        private String id;
        private Dimension sizeDim;
        private Caret caret;
        private Insets insets = null;
        private AttributeSet defaultStyle;
        private AttributeSet defaultParagraph;
        private Color backgroundColor;

        /*
         * must be given from outside; does have no defaultValue; may be null; if is does not
         * contain the relevant keys, the defaults of the appropriate properties are used (p.e.,
         * when 'backgroundColor' attribute is not specified)
         */
        private IPropertyManager propMgr;

        /*
         * default values; will be overridden by values specified by user (p.e., using the
         * appropriate Setter method) and any loaded attributes
         */
        {
            backgroundColor = GUIConstants.Colors.DEFAULT_TEXTFIELD_BACKGROUND_COLOR.getValue();
            textFont = GUIConstants.Fonts.DEFAULT_FONT.getValue();
            notEditableColor = GUIConstants.Colors.DEFAULT_TEXTFIELD_BACKGROUND_COLOR.getValue();
            textColor = GUIConstants.Colors.DEFAULT_TEXT_COLOR.getValue();
        }

        private Font textFont;
        private Color notEditableColor;

        private Color textColor;
        private boolean editable = true;

        private TCBuilder() {
            /* made private on purpose */
        }

        private TCBuilder(String id) {
            this.id = id;
        }

        public TextComponent build() {
            TextComponent txtComp = new TextComponent(id);
            txtComp.title = title;
            txtComp.setPropertyManager(propMgr);      
            txtComp.initUI();

            /* without property manager the defaults (including backgroundColor) are used */
            if (propMgr != null) {

                /* load attributes */
                String f;
                f = propMgr.getProperty(Properties.BACKGROUND_COLOR.getPropertyName());
                if (f != null) {
                    backgroundColor = GUIConstants.createColor(f);
                }
                f = propMgr.getProperty(Properties.NOT_EDITABLE_COLOR.getPropertyName());
                if (f != null) {
                    notEditableColor = GUIConstants.createColor(f);
                }

                f = propMgr.getProperty(Properties.TEXT_COLOR.getPropertyName());
                if (f != null) {
                    textColor = GUIConstants.createColor(f);
                }

                f = propMgr.getProperty(Properties.TEXT_FONT.getPropertyName());
                if (f != null) {
                    textFont = GUIConstants.createFont(f);
                }
            }

            /* apply default styles and attributes */
            if (defaultParagraph != null) {
                txtComp.setParagraphAttributes(defaultParagraph, true);
            }

            // The default style must be in place before setText() below, because insertAt() falls
            // back to it.
            if (defaultStyle != null) {
                txtComp.defaultStyle = defaultStyle;
            }
            else {
                /*
                 * here a default Style is created if none is specified by builder-user
                 */
                AttributeSet defStyle = GUIConstants.createStyle(txtComp, "defStyle", textFont, textColor);
                txtComp.defaultStyle = defStyle;
            }

            txtComp.setBackgroundColor(backgroundColor);
            // Stored before setEditable(false) further down, which reads it.
            txtComp.notEditableColor = notEditableColor;
            
            if (insets != null) {
                txtComp.setMargins(insets);
            }
            // Runs before the document listener is registered, so the initial text fires no
            // TEXT_CHANGED event.
            if (initialText != null) {
                txtComp.setText(initialText);
            }
            if (caret != null) {
                txtComp.setCaret(caret);
            }
            if (sizeDim != null) {
                txtComp.setPreferredSize(sizeDim);
            }
            if (!editable) {
                txtComp.setEditable(editable);
            }

            /* get notified about changes in text (e.g. by methods setText(...), append(...), ...) */
            TCDocumentListener mdl = txtComp.new TCDocumentListener();
            txtComp.txtPane.getStyledDocument().addDocumentListener(mdl);

            return txtComp;
        }

        public TCBuilder backgroundColor(Color color) {
            this.backgroundColor = color;
            return this;
        }

        public TCBuilder textColor(Color color) {
            this.textColor = color;
            return this;
        }

        public TCBuilder textFont(Font font) {
            this.textFont = font;
            return this;
        }

        public TCBuilder notEditableColor(Color color) {
            this.notEditableColor = color;
            return this;
        }

        public TCBuilder title(String title) {
            this.title = title;
            return this;
        }

        public TCBuilder initialText(String txt) {
            this.initialText = txt;
            return this;
        }

        public TCBuilder size(Dimension dim) {
            this.sizeDim = dim;
            return this;
        }

        public TCBuilder caret(Caret caret) {
            this.caret = caret;
            return this;
        }

        public TCBuilder margins(Insets insets) {
            this.insets = insets;
            return this;
        }

        /**
         * A null style is ignored, so once set it cannot be reset through the builder.
         */
        public TCBuilder defaultStyle(AttributeSet defaultStyle) {
            if (defaultStyle != null) {
                this.defaultStyle = defaultStyle;
            }
            return this;
        }

        public TCBuilder defaultParagraph(AttributeSet defaultParagraph) {
            if (defaultParagraph != null) {
                this.defaultParagraph = defaultParagraph;
            }
            return this;
        }

        public TCBuilder propManager(IPropertyManager propMgr) {
            this.propMgr = propMgr;
            return this;
        }

        public TCBuilder editable(boolean editable) {
            this.editable = editable;
            return this;
        }
    }

    private class TCDocumentListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent e) {
            fireTextChanged(e);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            fireTextChanged(e);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            // do not handle
        }

        public void fireTextChanged(DocumentEvent e) {
            int changeLength = e.getLength();
            // Only a non-zero length is reported. Insertions and removals both arrive as a
            // positive length, so the payload alone cannot tell them apart.
            if (changeLength > 0) {
                fireGUIEvent(new GUIEvent(TextComponent.this, TextComponent.Commands.TEXT_CHANGED, changeLength));
            }
        }        
    }
    
    /*
     * CaretListener (not to be confused with the Caret interface)
     * that fires text selection events
     */
    private class TCCaretListener implements CaretListener {

        @Override
        public void caretUpdate(CaretEvent e) {
            // While a selection exists, every caret move fires again, so extending a selection by
            // dragging sends one event per step.
            if (txtPane.getSelectedText() != null) {
                /* Event is also fired, when no text is selected, but
                 * Caret is moved arround. That's why we filter the selectionEvents here */
                fireGUIEvent(new GUIEvent(TextComponent.this, TextComponent.Commands.TEXT_SELECTED, txtPane.getSelectedText()));
            }
        }
    }
}
