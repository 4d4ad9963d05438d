package de.soldanex.swe.utils.gui;

import de.soldanex.swe.utils.event.EventCommand;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.GUIConstants.Colors;
import de.soldanex.swe.utils.gui.GUIConstants.DimSizes;
import de.soldanex.swe.utils.gui.GUIConstants.Fonts;
import de.soldanex.swe.utils.gui.GUIConstants.GUIInsets;
import de.soldanex.swe.utils.model.Attribute;
import de.soldanex.swe.utils.util.AppLogger;
import de.soldanex.swe.utils.util.IPropertyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * <b>Wiederverwendbare Komponente zur Darstellung eines Attributs.</b><br>
 * <p>
 * <u>Anzeige:</u>
 * <ul>
 * <li>Label für den Namen
 * <li>Textfield für den Wert
 * <li>optional: ComboBox                     <li>oder     <li>optional: Button
 * </ul>
 * <u>Attribute:</u><br>
 * <ul>
 * <li>label: <br>
 * - Bezeichnung des Attributs
 * <li>labelSize: <br>
 *  - Label Elementgröße (Breite/Höhe)<br>
 * <li>labelFont: <br>
 * - Font für das Label
 * <li>labelTextColor: <br>
 * - Textfarbe für das Label
 * <li>labelBackgroundColor: <br>
 * - Hintergrundfarbe für das Label
 * <li>textFieldFont: <br>
 * - Font für das TextField
 * <li>textFieldSize: <br>
 * - TextField Elementgröße (Breite/Höhe)<br>
 * <li>textFieldTextColor: <br>
 * - Textfarbe für das TextField
 * <li>textFieldBackgroundColor: <br>
 * - Hintergrundfarbe für das TextField
 * <li>value: <br>
 * - Wert für das Attribute
 * <li>data: <br>
 * - Inhalt der für die ComboBox bzw. den Button:<br>
 * - Klasse des Objektes muss Object sein<br>
 * - Metapher: es wird im Bezug auf den Inhalt in einem semantischen Sinne nicht weiter unterschieden. Es handelt sich
 * aber i.d.R. abgesehen von Sonderfällen um ein List mit Items, die zur Nutzerauswahl angeboten werden. Das kann
 * in diesem Fall zum einen mittels ComboBox erfolgen; es ist aber auch denkbar, den Nutzer mit Hilfe von
 * "GUI-Buttons" zu selektieren. Aus diesem Grund bezieht sich die Bezeichnung "data" auf die Liste der
 * "Auswahlelemente".
 * <li>actionElementSize: <br>
 * - Action Element Elementgröße (Breite/Höhe)<br>
 * <li>actionType: <br>
 * - definiert die Art des Elements: <br>
 * NONE: kein Action Element <br>
 * BUTTON<br>
 * COMBOBOX<br>
 * EDITABLE_COMBOBOX<br>
 * <li>mandatory: <br>
 * - Pflichteingabeattribut
 * <li>modificationType: <br>
 * - Art e. Bedeutung der Wertänderungsmöglichkeit <br>
 * DIRECT<br>
 * INTERACTIVE (Action- oder Liste)<br>
 * INTERACTIVE_AND_DIRECT
 * <li>maxLength:<br>
 * - maximale Eingabelänge<br>
 * <li>allowedChars:<br>
 * - erlaubte Zeichen<br>
 * <li>horizontalAlignment:<br>
 * - Ausrichtung für den Inhalt: <br>
 *  - SwingConstants.LEFT <br>
 *  - SwingConstants.CENTER <br>
 *  - SwingConstants.RIGHT <br>
 * </ul>
 * <p>
 * <p>
 * <p>
 * Creates an attribute element out of the given 'attribute'.<br>
 * Built-in properties according to {@link Properties}.<br>
 * **** NOT fully implemented! ToDo's to be done: *****<br>
 * TODOs:<br>
 * - check immutability <br>
 * - add date, float, currency editable/ not editable</br>
 * - NumberFormatException<br>
 * - datum -> Behandlung in Double umwandeln, um currency etc.?<br>
 * - currency<br>
 * - zweiter label bei readonly als formatierten label, nur bei date??<br>
 * - DateFormatter<br>
 * - Dateiimage für calender<br>
 */
public class AttributeElement extends ObservableComponent {

    private static final long serialVersionUID = 1L;

    // ---------ENUMS----------------------------

    /**
     * Entspricht IConfigurableProperties mit:<br>
     */
    public enum Properties implements IConfigurableProperties {
        // TODO format
        /**
         * Standard format for dates. Default ist defined in 'attributeElement.defaultDateFormat'.<br>
         * To change the default, define a java format in 'attributeElement.defaultDateFormat=XX-XX-XXXX'.<br>
         */
        DATE_FORMAT("attributeElement.defaultDateFormat", "dd.MM.yyyy"),

        /**
         * Margins of the AttributeElement. Default ist defined in 'attributeElement.insets'.<br>
         */
        INSETS("attributeElement.insets",
                GUIConstants.GUIInsets.DEFAULT_INSETS.getPropertyDefaultValue()),

        /**
         * loadProperties reads each of these keys; when a key is missing the builder value or the
         * default stays.
         */
        ACTIONELEMENT_SIZE("attributeElement.actionElement.size",
                GUIConstants.DimSizes.DEFAULT_ACTION_ELEMENT_SIZE.getPropertyDefaultValue()),
        ACTIONELEMENT_MARGINS("attributeElement.actionElement.margins",
                GUIConstants.GUIInsets.DEFAULT_INSETS.getPropertyDefaultValue()),
        ACTIONELEMENT_FONT("attributeElement.actionElement.font",
                GUIConstants.Fonts.DEFAULT_BUTTON_FONT.getPropertyDefaultValue()),
        ACTIONELEMENT_TEXT_COLOR("attributeElement.actionElement.text.color",
                GUIConstants.Colors.DEFAULT_TEXT_COLOR.getPropertyDefaultValue()),
        ACTIONELEMENT_BACKGROUND_COLOR("attributeElement.actionElement.background.color",
                GUIConstants.Colors.DEFAULT_BACKGROUND_COLOR.getPropertyDefaultValue()),

        LABEL_SIZE("attributeElement.label.size",
                GUIConstants.DimSizes.DEFAULT_LABEL_SIZE.getPropertyDefaultValue()),
        LABEL_FONT("attributeElement.label.font",
                GUIConstants.Fonts.DEFAULT_LABEL_FONT.getPropertyDefaultValue()),
        LABEL_TEXT_COLOR("attributeElement.label.text.color",
                GUIConstants.Colors.DEFAULT_TEXT_COLOR.getPropertyDefaultValue()),
        LABEL_BACKGROUND_COLOR("attributeElement.label.background.color",
                GUIConstants.Colors.DEFAULT_BACKGROUND_COLOR.getPropertyDefaultValue()),

        TEXTFIELD_SIZE("attributeElement.textfield.size",
                GUIConstants.DimSizes.DEFAULT_TEXTFIELD_SIZE.getPropertyDefaultValue()),
        TEXTFIELD_FONT("attributeElement.textfield.font",
                GUIConstants.Fonts.DEFAULT_TEXTFIELD_FONT.getPropertyDefaultValue()),
        TEXTFIELD_TEXT_COLOR("attributeElement.textfield.text.color",
                GUIConstants.Colors.DEFAULT_TEXT_COLOR.getPropertyDefaultValue()),
        TEXTFIELD_BACKGROUND_COLOR("attributeElement.textfield.background.color",
                GUIConstants.Colors.DEFAULT_BACKGROUND_COLOR.getPropertyDefaultValue());

        /**
         * Name of the property in which the value is defined
         */
        public final String attributeName;

        /**
         * Default value of the property
         */
        public final String defaultValue;

        Properties(String attributeName, String defaultValue) {
            this.attributeName = attributeName;
            this.defaultValue = defaultValue;
        }

        /**
         * Returns the name of the property
         *
         * @return name of the property
         */
        @Override
        public String getPropertyName() {
            return attributeName;
        }

        /**
         * Returns the default value of the property
         *
         * @return default value of the property
         */
        @Override
        public String getPropertyDefaultValue() {
            return defaultValue;
        }
    }

    // ---------COMMANDS----------------------------

    /**
     * Liefert die verfügbaren Commands einer AttributeElement-Komponente
     */
    public enum Commands implements EventCommand {
        /**
         * Der Wert wurde modifiziert.
         */
        VALUE_CHANGED("AttributeElement.valueChanged", AttributeElement.class),

        /**
         * Es wurde ein Button geklickt<br>
         */
        BUTTON_PRESSED("AttributeElement.buttonPressed", AttributeElement.class),

        /**
         * Das Selektionselement hat sich verändert.
         */
        SELECTION_CHANGED("AttributeElement.selectionChanged", AttributeElement.class);

        /**
         * String-Darstellung des Kommandos
         */
        public final String cmdText;
        /**
         * Every command is fired with the AttributeElement itself as payload.
         */
        public final Class<?> payloadType;

        /**
         * Initialisiert das Kommando.
         *
         * @param cmdText
         * @param payloadType
         */
        Commands(String cmdText, Class<?> payloadType) {
            this.cmdText = cmdText;
            this.payloadType = payloadType;
        }

        /**
         * Liefert den Command-Text.
         *
         * @return
         */
        public String getCmdText() {
            return cmdText;
        }

        @Override
        public Class<?> getPayloadType() {
            return payloadType;
        }
    }

    /**
     * Format types to show the value:<br>
     * TEXT: Allowed characters: abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ 0123456789+-.:/\&auml;&ouml;&uuml;&szlig;&Auml;&Ouml;&Uuml;<br>
     * DATE: Allowed characters: 0123456789.-<br>
     * INTEGER: Allowed characters: 0123456789-.<br>
     * FLOAT: Allowed characters: 0123456789+-.<br>
     */
    public enum FormatType {
        // TODO logger instead of stacktrace
        TEXT(null, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ 0123456789+-.:/\\äöüßÄÖÜ"),
        /**
         * This Format is built once, from the default pattern and Locale.GERMANY, and the DATE
         * field uses it for display and commitEdit. The element's own dateTimeFormatter is used
         * only for parsing in setValue.
         */
        DATE(new DateTimeFormatterBuilder().appendPattern(AttributeElement.Properties.DATE_FORMAT.getPropertyDefaultValue()).
                toFormatter(Locale.GERMANY).toFormat(), "0123456789.-"),
        /**
         * INTEGER uses German grouping, so 1234567 is shown as "1.234.567"; the "." in the
         * INTEGER charset lets such text be typed. FLOAT uses the US format, whose decimal point
         * "." is in CHARSET_FLOAT, so 3.14 is shown as "3.14". PERCENT and CURRENCY use the JVM
         * default locale.
         */
        FLOAT(NumberFormat.getNumberInstance(Locale.US), "0123456789+-."),
        PERCENT(NumberFormat.getPercentInstance(), "0123456789+-."),
        CURRENCY(NumberFormat.getCurrencyInstance(), "0123456789+-."),
        INTEGER(NumberFormat.getIntegerInstance(Locale.GERMANY), "0123456789-.");

        /**
         * The format for the format type.
         */
        private Format format;
        /**
         * Default character set defined by 'format'.
         */
        private String defaultCharacterSet;

        FormatType(Format format, String cs) {
            this.format = format;
            defaultCharacterSet = cs;
        }

        /**
         * Returns the default character set used by the type 'format'.
         */
        public String getDefaultCharacterSet() {
            return defaultCharacterSet;
        }

        /**
         * Returns the format defined by the format type.
         * For 'PERCENT' a new percent format with two fraction digits is created.
         *
         * @return
         */
        public Format getFormat() {
            // The name check is the same as this == PERCENT. Enum constants are shared by all
            // elements, so every call replaces the one stored format. With two fraction digits
            // 0.25 is shown as 25 with two decimals, separators per default locale.
            if (this.name().equals(AttributeElement.FormatType.PERCENT.toString())) {
                // TODO set in constructor, and set fraction in the attribute element?
                // TODO currency oder geht das?
                format = NumberFormat.getPercentInstance();
                ((NumberFormat) format).setMinimumFractionDigits(2);
                return format;
            } else {
                return format;
            }
        }

        /**
         * Only INTEGER and FLOAT are converted. The "." grouping of INTEGER, as in "1.234", is
         * dropped first; Integer.valueOf and Float.valueOf throw NumberFormatException on text
         * that is not a number, such as "". All other types return the text unchanged.
         */
        public Object getFormattedValue(String value) {
            if (this == INTEGER) {
                return Integer.valueOf(value.replace(".", ""));
            } else if (this == FLOAT) {
                return Float.valueOf(value);
            } else {
                return value;
            }
        }

        /**
         * Returns the format type corresponding to a class.
         *
         * @param clazz
         * @return
         */
        public static FormatType getFormatType(Class clazz) {
            // Classes are matched by identity; any other class, including the primitive int.class,
            // maps to TEXT.
            if (clazz == Integer.class) {
                return AttributeElement.FormatType.INTEGER;
            } else if (clazz == Float.class) {
                return AttributeElement.FormatType.FLOAT;
            } else if (clazz == String.class) {
                return AttributeElement.FormatType.TEXT;
            }
            return TEXT; // TODO Standard Text
        }
    }

    /**
     * Liefert die verfügbaren Möglichkeiten für das Editieren von einem AttributeElement.<br>
     */
    public enum ModificationType {
        /**
         * Keine Änderungsmöglichkeit<br>
         */
        NONE,
        /**
         * Das Selektionselement dient dem Editieren<br>
         */
        INTERACTIVE,
        /**
         * Das Selektionselement dient dem Editieren und der Nutzer ist ebenfalls in der Lage, den Wert zu verändern<br>
         */
        INTERACTIVE_AND_DIRECT,
        /**
         * Der Nutzer ist ausschliesslich in der Lage, den Wert direkt zu verändern<br>
         */
        DIRECT
    }

    /**
     * Action Elements: refer to the element for the selection. <br>
     * Switchable with this type.
     */
    public enum ActionType {
        /**
         * Kein Action Element<br>
         */
        NONE,
        /**
         * Die Komponente hat ein Added Button<br>
         */
        BUTTON,
        /**
         * Die Komponente hat eine ComboBox-Komponente, nicht editierbar<br>
         */
        COMBOBOX,
        /**
         * Die Komponente hat eine ComboBox-Komponente, editierbar<br>
         */
        EDITABLE_COMBOBOX
    }

    // ---------CONSTANTS----------------------------------

    private static final String[] DEFAULT_COMBOBOX_DATA = {"No data was set!"};

    /**
     * Zeichensatz für Datums
     */
    public static final String CHARSET_DATE = "0123456789.-";
    /**
     * Default allowed characters
     */
    public static final String CHARSET_DEFAULT = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ 0123456789+-.:/\\äöüßÄÖÜ";
    /**
     * Default allowed characters for number
     */
    public static final String CHARSET_NUMBER = "0123456789-.";
    /**
     * Default allowed characters for float
     */
    public static final String CHARSET_FLOAT = "0123456789+-.";

    /**
     * Default maximum input length of the textfield
     */
    private static final int DEFAULT_MAX_LENGTH = 1024;

    /**
     * Fehlermeldung bei unzulässiger Eingabe
     */
    private static final String MSG_ERROR_UNZULAESSIGE_EINGABE = "unzulaessige Eingabe:";
    // TODO english

    // ---------ATTRIBUTES----------------------------------

    /**
     * 'DateTimeFormatter' for 'DATE' formatting.
     */
    private DateTimeFormatter dateTimeFormatter = null;

    /**
     * Reference to the inner element for the selection: <br>
     * Button, combobox or editable combobox, depending on the action type.
     */
    // TODO currency, data, JSpinner? -> Bilder??
    private JComponent actionGuiElement;

    /**
     * Created in initUI; the label setters use it without a null check, so they need an element
     * returned by build().
     */
    private JLabel lbl;

    /**
     * Reference to the extended Text Field of the AttributeElement.
     */
    private JFormattedTextField extTxtField = null;

    /**
     * The same object the builder filled; it holds all configuration, and the setters keep
     * changing it after build.
     */
    private CommonAttributes commonAttributes;

    /**
     * Details that are created by the builder and passed on to the newly created AttributeElement.<br>
     */
    private static class CommonAttributes {
        /**
         * ID of the 'AttributeElement'.
         */
        private String id;

        /**
         * Label of the label field.
         */
        private String labelName = "not set";
        // TODO Java-Format speichern, geht nur wie bei Kalendertag‐Format???
        /**
         * Value, the user has selected
         */

        private String value = "";

        /**
         * Initialization of the select elements: not set at the moment
         */
        private ActionType actionType = ActionType.NONE;

        /**
         * Object data to be created.
         */
        private Object data;

        /**
         * Maximum number of characters for attribute elements.
         */
        private int maxLength = AttributeElement.DEFAULT_MAX_LENGTH;

        /**
         * Allowed characters of the attribute elements.
         */
        private String allowedChars = AttributeElement.CHARSET_DEFAULT;

        /**
         * Type of change for the twist elements: direct, direct and re-select or without effect.<br>
         */
        // TODO Value damit vom AE geholter Wert beim ENUM landet, getData+getValue statt setEventCommand???
        private ModificationType modType = ModificationType.DIRECT;

        /**
         * The 'toolTipText' of the AttributeElement.
         */
        private String toolTipText = null;

        /**
         * 'true' for a mandatory attribute element, 'false' if not.
         */
        private boolean mandatory = false;

        /////////////// sizes //////////////

        /**
         * Size to be set for action elements.
         */
        private Dimension actionElementSize = DimSizes.DEFAULT_ACTION_ELEMENT_SIZE.getValue();

        /**
         * Size to be set for the TextField.
         */
        private Dimension txtFieldSize = DimSizes.DEFAULT_TEXTFIELD_SIZE.getValue();

        /**
         * Size to be set for the Label.
         */
        private Dimension labelSize = DimSizes.DEFAULT_LABEL_SIZE.getValue();

        ///////// fonts ///////

        /**
         * Font, which is used to represent the action element.
         */
        private Font actionElementFont = Fonts.DEFAULT_FONT.getValue();

        /**
         * Font, which is used to represent the text field.
         */
        private Font txtFieldFont = Fonts.DEFAULT_TEXTFIELD_FONT.getValue();

        /**
         * Font, which is used to represent the label.
         */
        private Font labelFont = Fonts.DEFAULT_LABEL_FONT.getValue();

        ///////// text colors /////////

        /**
         * Text color, which is used to represent the action element.
         */
        private Color actionElementTextColor = Colors.DEFAULT_TEXT_COLOR.getValue();
        /**
         * Text color, which is used to represent the text field.
         */
        private Color txtFieldTextColor = Colors.DEFAULT_TEXT_COLOR.getValue();
        /**
         * Text color, which is used to represent the label.
         */
        private Color labelTextColor = Colors.DEFAULT_TEXT_COLOR.getValue();

        ////////// background colors ///////////

        /**
         * Background color, which representing the action element.
         */
        private Color actionElementBGColor = Colors.DEFAULT_BACKGROUND_COLOR.getValue();

        /**
         * Background color, which is used to represent the text field.
         */
        private Color txtFieldBGColor = Colors.DEFAULT_BACKGROUND_COLOR.getValue();

        /**
         * Background color, which is used to represent the label.
         */
        private Color labelBGColor = Colors.DEFAULT_BACKGROUND_COLOR.getValue();

        /**
         * Determines the layout of the attribute element.<br>
         * SwingConstants.LEFT<br>
         * SwingConstants.CENTER<br>
         * SwingConstants.RIGHT<br>
         */
        private int horizontalAlignment = SwingConstants.LEFT;

        ///////////// properties manager////////////////
        private IPropertyManager propMgr;

        // TODO property ???
        /**
         * 'true' a ':' is added to the label, 'false' otherwise.
         */
        private boolean colon = true;

        // TODO property ???
        /**
         * The 'insets' for all text fields.
         */
        private Insets insets = GUIInsets.DEFAULT_INSETS.getValue();

        /**
         * GUIEvent listener of the 'AttributeElement'.
         */
        private IGUIEventListener listener;

        /**
         * The format type of the attribute element.
         * Default 'TEXT'.
         */
        private FormatType formatType = FormatType.TEXT;

        /**
         * The format string for 'DATE' format, default pattern 'dd.MM.yyyy'.<br>
         * Caution: For 'DATE' the property is used.
         */
        private String dateFormat = Properties.DATE_FORMAT.getPropertyDefaultValue();
        // TODO GENERAL build properly
        private Locale locale = Locale.GERMANY;

        // setze inserts nur, wenn gesetzt!
        private Insets actionElementInsets = null;

        /**
         * Set only by AEBuilder.attribute; getAttribute writes the current value back into it.
         */
        private Attribute attribute = null;
    }

    /**
     * Private constructor, can only be created via the AEBuilder.
     */
    private AttributeElement(CommonAttributes commonAttributes) {
        super(commonAttributes.id, AttributeElement.class, Properties.values());
        this.commonAttributes = commonAttributes;
    }

    /**
     * Loads the properties.
     */
    private void loadProperties() {
        // A property overrides only when the manager returns a value for it; without a property
        // manager the builder values and defaults stay. This runs after the builder has stored its
        // values, so a property that is present replaces what was set on the builder.
        IPropertyManager propMgr = getPropertyManager();
        if (propMgr != null) {
            String f;
            if ((f = propMgr.getProperty(Properties.LABEL_FONT.getPropertyName())) != null) {
                commonAttributes.labelFont = GUIConstants.createFont(f);
            }
            if ((f = propMgr.getProperty(Properties.LABEL_SIZE.getPropertyName())) != null) {
                commonAttributes.labelSize = GUIConstants.createDimension(f);
            }
            if ((f = propMgr.getProperty(Properties.LABEL_TEXT_COLOR.getPropertyName())) != null) {
                commonAttributes.labelTextColor = GUIConstants.createColor(f);
            }
            if ((f = propMgr.getProperty(Properties.LABEL_BACKGROUND_COLOR.getPropertyName())) != null) {
                commonAttributes.labelBGColor = GUIConstants.createColor(f);
            }

            if ((f = propMgr.getProperty(Properties.TEXTFIELD_FONT.getPropertyName())) != null) {
                commonAttributes.txtFieldFont = GUIConstants.createFont(f);
            }
            if ((f = propMgr.getProperty(Properties.TEXTFIELD_SIZE.getPropertyName())) != null) {
                commonAttributes.txtFieldSize = GUIConstants.createDimension(f);
            }
            if ((f = propMgr.getProperty(Properties.TEXTFIELD_TEXT_COLOR.getPropertyName())) != null) {
                commonAttributes.txtFieldTextColor = GUIConstants.createColor(f);
            }
            if ((f = propMgr.getProperty(Properties.TEXTFIELD_BACKGROUND_COLOR.getPropertyName())) != null) {
                commonAttributes.txtFieldBGColor = GUIConstants.createColor(f);
            }

            if ((f = propMgr.getProperty(Properties.ACTIONELEMENT_MARGINS.getPropertyName())) != null) {
                commonAttributes.actionElementInsets = GUIConstants.createInsets(f);
            }
            if ((f = propMgr.getProperty(Properties.ACTIONELEMENT_FONT.getPropertyName())) != null) {
                commonAttributes.actionElementFont = GUIConstants.createFont(f);
            }
            if ((f = propMgr.getProperty(Properties.ACTIONELEMENT_SIZE.getPropertyName())) != null) {
                commonAttributes.actionElementSize = GUIConstants.createDimension(f);
            }
            if ((f = propMgr.getProperty(Properties.ACTIONELEMENT_TEXT_COLOR.getPropertyName())) != null) {
                commonAttributes.actionElementTextColor = GUIConstants.createColor(f);
            }
            if ((f = propMgr.getProperty(Properties.ACTIONELEMENT_BACKGROUND_COLOR.getPropertyName())) != null) {
                commonAttributes.actionElementBGColor = GUIConstants.createColor(f);
            }

            if ((f = propMgr.getProperty(Properties.INSETS.getPropertyName())) != null) {
                commonAttributes.insets = GUIConstants.createInsets(f);
            }
            if ((f = propMgr.getProperty(Properties.DATE_FORMAT.getPropertyName())) != null) {
                commonAttributes.dateFormat = f;
            }
        }
    }

    /**
     * Sets the properties and formats the inner elements.
     */
    private void setProperties() {
        if (actionGuiElement != null) {
            // TODO global??
            if (commonAttributes.actionElementFont != null) {
                actionGuiElement.setFont(commonAttributes.actionElementFont);
            }
            if (commonAttributes.actionElementSize != null) {
                actionGuiElement.setPreferredSize(commonAttributes.actionElementSize);
            }
            if (commonAttributes.actionElementBGColor != null) {
                actionGuiElement.setBackground(commonAttributes.actionElementBGColor);
            }
            if (commonAttributes.actionElementTextColor != null) {
                actionGuiElement.setForeground(commonAttributes.actionElementTextColor);
            }
        }
        if (extTxtField != null) {
            if (commonAttributes.txtFieldFont != null) {
                extTxtField.setFont(commonAttributes.txtFieldFont);
            }
            if (commonAttributes.txtFieldSize != null) {
                extTxtField.setPreferredSize(commonAttributes.txtFieldSize);
            }
            if (commonAttributes.txtFieldBGColor != null) {
                extTxtField.setBackground(commonAttributes.txtFieldBGColor);
            }
            if (commonAttributes.txtFieldTextColor != null) {
                extTxtField.setForeground(commonAttributes.txtFieldTextColor);
            }
            if (commonAttributes.insets != null) {
                extTxtField.setMargin(commonAttributes.insets);
            }
        }

        if (commonAttributes.labelFont != null) {
            lbl.setFont(commonAttributes.labelFont);
        }
        if (commonAttributes.labelSize != null) {
            lbl.setPreferredSize(commonAttributes.labelSize);
        }
        if (commonAttributes.labelTextColor != null) {
            lbl.setForeground(commonAttributes.labelTextColor);
        }
        if (commonAttributes.labelBGColor != null) {
            lbl.setBackground(commonAttributes.labelBGColor);
        }

        // Only a button gets the action element margins; combo boxes do not. The insets may be
        // null when neither the builder nor a property set them.
        if (commonAttributes.actionType == ActionType.BUTTON) {
            ((JButton) actionGuiElement).setMargin(commonAttributes.actionElementInsets);
        }

    }

    /**
     * Creates the GUI components and lays them out.
     */
    private void initUI() {
        setLayout(new BorderLayout());

        // The label text is fixed here; later setName calls do not change it.
        lbl = new JLabel(commonAttributes.labelName + (commonAttributes.colon ? ":" : ""));
        add(lbl, BorderLayout.WEST);

        if (commonAttributes.actionType == ActionType.COMBOBOX || commonAttributes.actionType == ActionType.EDITABLE_COMBOBOX) {
            // create ComboBox
            actionGuiElement = new JComboBox<>();
            ((JComboBox) actionGuiElement).setEditable(commonAttributes.actionType == ActionType.EDITABLE_COMBOBOX);
            if (commonAttributes.data == null) {
                commonAttributes.data = DEFAULT_COMBOBOX_DATA;
            }
            ((JComboBox) actionGuiElement).addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(final ActionEvent e) {
                    // An ActionEvent can arrive with no selection, for example after
                    // removeAllItems in setData. The first item then stands in; an empty combo box
                    // ends here without setValue or an event.
                    Object selectedItem = ((JComboBox) e.getSource()).getSelectedItem();
                    if (selectedItem == null) {
                        // nothing selected -> fall back to the first item
                        selectedItem = ((JComboBox) e.getSource()).getItemAt(0);
                        AppLogger.getInstance().debug("\n\n=======> selectedItem NEU: " + selectedItem);
                        if (selectedItem == null) {
                            AppLogger.getInstance().debug("\n\nNIX selectedItem!!!\n\n");
                            return;
                        }
                    } else {
                        AppLogger.getInstance().debug("\n\n=======> selectedItem ORG: " + selectedItem);
                    }
                    String val = selectedItem.toString();
                    setValue(val);
                    // selection changed event
                    fireGUIEvent(
                            new GUIEvent(AttributeElement.this, Commands.SELECTION_CHANGED, AttributeElement.this));
                }
            });
        } else {
            // create TextField
            if (commonAttributes.actionType == ActionType.NONE && commonAttributes.formatType == FormatType.TEXT) {
                // standard format for text -> not empty format needed!
                extTxtField = new TextField("", commonAttributes.allowedChars,
                        commonAttributes.maxLength);
            } else {
                extTxtField = new JFormattedTextField(this.commonAttributes.formatType.getFormat());
                // TODO zaehlen
                if (commonAttributes.formatType == FormatType.INTEGER) {
                    commonAttributes.allowedChars = AttributeElement.CHARSET_NUMBER;
                } else if (commonAttributes.formatType == FormatType.FLOAT) {
                    commonAttributes.allowedChars = AttributeElement.CHARSET_FLOAT;
                } else if (commonAttributes.formatType == FormatType.PERCENT || commonAttributes.formatType == FormatType.CURRENCY) {
                    // the signs and separators the format writes, e.g. "-123.450,00 %"
                    commonAttributes.allowedChars = AttributeElement.CHARSET_FLOAT + commonAttributes.formatType.getFormat().format(-1234.5);
                }
                // Both text fields filter with allowedChars. For INTEGER, FLOAT, PERCENT and
                // CURRENCY that value was just replaced by the charsets of their formats, so
                // allowedChars from the builder applies only to TEXT and DATE.
                extTxtField = new TextField("", commonAttributes.allowedChars, commonAttributes.maxLength,
                        commonAttributes.formatType.getFormat());
            }
            // These defaults also replace the preferred width the TextField constructor derived
            // from maxChar. setProperties, called by build() right after initUI, overwrites them
            // wherever the configured size and font are not null.
            extTxtField.setPreferredSize(DimSizes.DEFAULT_TEXTFIELD_SIZE.getValue());
            extTxtField.setFont(Fonts.DEFAULT_FONT.getValue());

            // if button, disable edit and store, also to set the value of button
            // (sum of the attribute)
            if (commonAttributes.actionType == ActionType.BUTTON) {
                // create Button
                extTxtField.setEditable(false);

                // build() has set data for BUTTON, so getData() is not null here. The field was
                // made read-only above, but with modType DIRECT (the default) or
                // INTERACTIVE_AND_DIRECT the block below makes it editable again. setData at the
                // end of initUI replaces the button text when data is a String.
                actionGuiElement = new JButton(getData().toString());
                ((JButton) actionGuiElement).addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        // The current field text goes through setValue, which parses it again for
                        // the format type, before BUTTON_PRESSED is fired.
                        String val = extTxtField.getText();
                        setValue(val);
                        // button pressed event
                        fireGUIEvent(new GUIEvent(AttributeElement.this, Commands.BUTTON_PRESSED, AttributeElement.this));
                    }
                });
            }
            // Only DIRECT and INTERACTIVE_AND_DIRECT get the key listener; with NONE or
            // INTERACTIVE typed characters take the default path, which still goes through the
            // filtering document.
            if (commonAttributes.modType == ModificationType.DIRECT ||
                    commonAttributes.modType == ModificationType.INTERACTIVE_AND_DIRECT) {
                extTxtField.setEditable(true);
                extTxtField.addKeyListener(new KeyAdapter() {
                    /**
                     * invoked on entering a character<br>
                     * key pressed and release: click on "k"<br>
                     * event: InputEvent
                     */
                    @Override
                    public void keyTyped(KeyEvent e) {
                        // newline
                        // TODO Dateierror
                        if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                            // Key char 10 is the newline sent by Enter. The text is committed
                            // through the field's formatter and focus moves to the label, on
                            // success and on error alike.
                            AppLogger.getInstance().debug(
                                    "AttributeElement.initUI()" +
                                            extTxtField.getText()
                            );
                            try {
                                extTxtField.commitEdit();
                                lbl.requestFocus();
                            } catch (ParseException e1) {
                                // A ParseException means the text does not match the format; the
                                // field's committed value stays as it was and the user gets a
                                // dialog.
                                JOptionPane
                                        .showMessageDialog(AttributeElement.this,
                                                MSG_ERROR_UNZULAESSIGE_EINGABE + "  " + e1.getMessage(),
                                                "Error",
                                                JOptionPane.ERROR_MESSAGE);
                                lbl.requestFocus();
                                e1.printStackTrace();
                            }
                        }
                        // For TEXT and INTEGER the typed character replaces the selection and is
                        // inserted by hand at the caret; the event is consumed, so the default key
                        // handling does not insert it a second time. The Enter character (10)
                        // reaches this point too, but it is in neither charset and the filter
                        // drops it.
                        if (commonAttributes.formatType == FormatType.TEXT) {
                            // The cast holds because both creation branches in initUI end with a
                            // TextField instance.
                            TextField tf = (TextField) extTxtField;
                            if (commonAttributes.allowedChars.indexOf(e.getKeyChar()) >= 0) tf.replaceSelection("");
                            tf.insertString(tf.getCaretPosition(),
                                    e.getKeyChar() + "");
                            e.consume();
                        } else if (commonAttributes.formatType == FormatType.INTEGER) {
                            // TODO for date?
                            TextField tf = (TextField) extTxtField;
                            if (commonAttributes.allowedChars.indexOf(e.getKeyChar()) >= 0) tf.replaceSelection("");
                            tf.insertString(tf.getCaretPosition(),
                                    e.getKeyChar() + "");
                            e.consume();
                        }
                    }
                });
            }

        }

        // text field or formatted text field
        if (extTxtField != null) {
            add(extTxtField, BorderLayout.CENTER);
            if (actionGuiElement != null) {
                add(actionGuiElement, BorderLayout.EAST);
            }
        } else { // only action element
            // With no text field, that is for combo boxes, the action element takes the center.
            add(actionGuiElement, BorderLayout.CENTER);
        }

        // set data -> in setValue or only in combobox?
        setData(commonAttributes.data);

    }

    /**
     * Adds an action listener to the action element.
     * This is necessary if the action element is a button or a combobox in order to react to the selection in the superior window.
     * // TODO eigentlich nicht nur zum Reagieren, sondern direkt intern zu setzen, nicht per ActionListener, sondern setValue-Änderung????
     */
    protected void addActionListener(ActionListener lis) {
        // Only COMBOBOX and BUTTON take the listener; EDITABLE_COMBOBOX and NONE ignore it.
        if (commonAttributes.actionType == ActionType.COMBOBOX) {
            ((JComboBox) actionGuiElement).addActionListener(lis);
        } else if (commonAttributes.actionType == ActionType.BUTTON) {
            ((JButton) actionGuiElement).addActionListener(lis);
        }
    }

    /**
     * Sets the name<br>
     * -> The name is set as a label
     *
     * @param label
     */
    @Override
    public void setName(String label) {
        // Only the stored name changes; the JLabel built in initUI keeps its text. This overrides
        // Component's name, so any lookup by component name sees the label name.
        commonAttributes.labelName = label;
    }

    /**
     * Get the name<br>
     * -> The name is set as a label
     *
     * @return
     */
    @Override
    public String getName() {
        return commonAttributes.labelName;
    }

    /**
     * Cleans the value
     */
    public void clearValue() {
        if (extTxtField != null) {
            // Only the text field is cleared; combo boxes keep their selection.
            extTxtField.setText(null);
        }
    }

    /**
     * Returns the type of the select button<br>
     * Determines whether a button is displayed and which type
     *
     * @return SelectionElementType Typ des Selektionselements
     */
    public ActionType getActionType() {
        return commonAttributes.actionType;
    }

    /**
     * Changes the modType.<br>
     *
     * @param aType
     */
    private void setModificationType(final ModificationType aType) {
        // NONE with INTERACTIVE keeps the previous modType and only logs a warning. The builder's
        // modificationType sets the field directly without this check.
        if (commonAttributes.actionType == ActionType.NONE && aType == ModificationType.INTERACTIVE) {
            // TODO interactive means selection style??? or element????,
            // bzw. how do you cope with it
            AppLogger.getInstance()
                    .warning("Warning! ActionType TEXTFIELD and ModificationType INTERACTIVE are incompatible, default taken ...");
            // default ,...
        } else {
            commonAttributes.modType = aType;
        }
    }

    /**
     * Returns the type of the modType<br>
     * Determines which type is of modType
     *
     * @return
     */
    public ModificationType getModificationType() {
        return commonAttributes.modType;

    }

    /**
     * Returns the data of the AttributeElement
     *
     * @return the 'data' object
     */
    public Object getData() {
        return commonAttributes.data;
    }

    /**
     * Sets the value to be shown.
     * The method is necessary for immutable attribute element.
     * This can only be done with data for the option in the case of 'data' or buttons.
     * Caution: No interpretation is taking place at all.
     * If value does not match data for the combobox, the options are considered as set values.
     * E.g.: Attribute element should display the color blue
     *
     * @param value the value to be displayed
     */
    public void setValue(String value) {
        // Combo types ignore formatType. A non-editable JComboBox ignores an item that is not in
        // its list and keeps the old selection; an editable one shows the text.
        if (commonAttributes.actionType == ActionType.COMBOBOX || commonAttributes.actionType == ActionType.EDITABLE_COMBOBOX) {
            ((JComboBox) actionGuiElement).setSelectedItem(value);
        } else if (commonAttributes.actionType == ActionType.BUTTON || commonAttributes.actionType == ActionType.NONE) {
            // text field is used
            if (commonAttributes.formatType == FormatType.TEXT) {
                extTxtField.setText(value);
            } else {
                if (commonAttributes.formatType == FormatType.INTEGER) {
                    // The conversions throw NumberFormatException on empty or non-numeric text;
                    // nothing is caught here.
                    extTxtField.setValue(commonAttributes.formatType.getFormattedValue(value));
                } else if (commonAttributes.formatType == FormatType.FLOAT) {
                    extTxtField.setValue(Float.parseFloat(value));
                } else if (commonAttributes.formatType == FormatType.PERCENT) {
                    // PERCENT expects the fraction, so "0.25" is shown as 25 percent.
                    extTxtField.setValue(Double.parseDouble(value));
                } else if (commonAttributes.formatType == FormatType.DATE) {
                    // Parsing uses the dateTimeFormatter from build(); with "dd.MM.yyyy" the text
                    // needs a two-digit day and month and a four-digit year. On failure the
                    // current date and time is set instead and a warning is logged.
                    try {
                        // parsed to get the local date
                        extTxtField.setValue(LocalDate.parse(value, this.dateTimeFormatter));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // fall back to the current date time
                        AppLogger.getInstance().warning(
                                "Warning! The date value '" + value + "' caould not be parsed!\n=> Taking current date ...");
                        extTxtField.setValue(LocalDateTime.now());
                    }
                } else {
                    extTxtField.setText(commonAttributes.formatType.getFormat().format(Double.parseDouble(value)));
                }
            }
        }
    }

    /**
     * Returns the value selected by the user<br>
     *
     * @return des Attributs
     */
    public String getValue() {
        String val = "";
        if (commonAttributes.actionType == ActionType.COMBOBOX || commonAttributes.actionType == ActionType.EDITABLE_COMBOBOX) {
            val = ((JComboBox) actionGuiElement).getSelectedItem().toString();
        } else if (commonAttributes.actionType == ActionType.BUTTON || commonAttributes.actionType == ActionType.NONE) {
            // TODO?
            val = extTxtField.getText();
        }
        return val;
    }

    /**
     * Sets the data of the AttributeElement <br>
     *
     * @param data 'null' is choosed to set the default value (DEFAULT_COMBOBOX_DATA) if the action type is 'COMBOBOX'.
     */
    public void setData(Object data) {
        // A null argument stores the default array, whatever the action type.
        commonAttributes.data = data == null ? DEFAULT_COMBOBOX_DATA : data;

        if (commonAttributes.actionType == ActionType.COMBOBOX || (
                commonAttributes.actionType == ActionType.EDITABLE_COMBOBOX && data instanceof String[])) {
            ((JComboBox) actionGuiElement).removeAllItems(); // TODO TEST reicht??
            // For COMBOBOX the data must be a String[] (null has already become the default
            // array); any other type throws ClassCastException here. EDITABLE_COMBOBOX is refilled
            // only when the argument itself is a String[], so null leaves its items as they are.
            String[] sA = (String[]) commonAttributes.data;
            // Adding the first item to an empty combo box selects it, which triggers the selection
            // listener set up in initUI.
            for (String s : sA) {
                ((JComboBox) actionGuiElement).addItem(s);
            }
        } else if (commonAttributes.actionType == ActionType.BUTTON && data instanceof String) {
            ((JButton) actionGuiElement).setText((String) data);
        }
    }

    /**
     * Only for text field necessary!
     *
     * @return allowed characters
     */
    public String getAllowedChars() {
        return commonAttributes.allowedChars;
    }

    /**
     * Only necessary for text field!!!
     */
    public int getMaxLength() {
        return commonAttributes.maxLength;
    }

    /**
     * Change only when the field is present<br>
     *
     * @param bgColorTextFld
     */
    public void setTextFieldBGColor(Color bgColorTextFld) {
        if (bgColorTextFld != null && extTxtField != null) {
            extTxtField.setBackground(bgColorTextFld);
        }
    }

    /**
     * Change only when the field is present<br>
     *
     * @param txtfColor
     */
    public void setTextFieldTextColor(Color txtfColor) {
        if (txtfColor != null && extTxtField != null) {
            extTxtField.setForeground(txtfColor);
        }
    }

    /**
     * Setzt die Hintergrundfarbe des Labels.<br>
     *
     * @param bgColorLbl
     */
    public void setLabelBGColor(Color bgColorLbl) {
        if (bgColorLbl != null) {
            lbl.setBackground(bgColorLbl);
        }
    }

    /**
     * Setzt die Textfarbe des Labels.<br>
     *
     * @param lblColor
     */
    public void setLabelTextColor(Color lblColor) {
        if (lblColor != null) {
            lbl.setForeground(lblColor);
        }
    }

    /**
     * Setzt die Hintergrundfarbe des Action-Elements.<br>
     * Kann nur bei vorhandenem Action-Element gesetzt werden!<br>
     *
     * @param bgColorBtn
     */
    public void setActionElementBGColor(Color bgColorBtn) {
        if (bgColorBtn != null && actionGuiElement != null) {
            actionGuiElement.setBackground(bgColorBtn);
        }
    }

    /**
     * Setzt die Textfarbe des Action-Elements.<br>
     * kann nur bei vorhandenem Action-Element gesetzt werden<br>
     *
     * @param btnColor
     */
    public void setActionElementTextColor(Color btnColor) {
        if (btnColor != null && actionGuiElement != null) {
            actionGuiElement.setForeground(btnColor);
        }
    }

    @Override
    public void setToolTipText(String toolTipText) {
        if (extTxtField != null) {
            extTxtField.setToolTipText(toolTipText);
        }
        if (actionGuiElement != null) {
            actionGuiElement.setToolTipText(toolTipText);
        }
        lbl.setToolTipText(toolTipText);
    }

    /**
     * Changes the size of the field element<br>
     * Can only be set if the field is available<br>
     *
     * @param size
     */
    protected void setTextFieldSize(Dimension size) {
        if (size != null && extTxtField != null) {
            extTxtField.setPreferredSize(size);
        }
    }

    /**
     * Changes the font of the label component.<br>
     *
     * @param font
     */
    protected void setLabelFont(Font font) {
        if (font != null) {
            lbl.setFont(font);
        }
    }

    /**
     * Changes the font of the extTextField for display<br>
     * Can only be set if a TextField is available<br>
     *
     * @param font
     */
    protected void setTextfieldFont(Font font) {
        if (font != null && extTxtField != null) {
            extTxtField.setFont(font);
        }
    }

    /**
     * Changes the font of the action element<br>
     * Can only be changed if an action element exists<br>
     *
     * @param font
     */
    protected void setActionElementFont(Font font) {
        if (font != null && actionGuiElement != null) {
            actionGuiElement.setFont(font);
        }
    }

    /**
     * Changes the element size of the action element<br>
     * only possible if an action element exists<br>
     *
     * @param size
     */
    protected void setActionElementSize(Dimension size) {
        if (size != null && actionGuiElement != null) {
            actionGuiElement.setPreferredSize(size);
        }
    }

    // TODO javadoc
    protected void setLabelSize(Dimension size) {
        if (size != null) {
            lbl.setPreferredSize(size);
        }
    }

    /**
     * Changes the state of the attribute
     *
     * @param isMandatory
     */
    public void setMandatory(boolean isMandatory) {
        commonAttributes.mandatory = isMandatory;
    }

    /**
     * Liefert TRUE, wenn es sich bei dem Attribut um ein Pflichtattribut handelt.
     *
     * @return
     */
    public boolean isMandatory() {
        return commonAttributes.mandatory;
    }

    /**
     * Returns a description of the attribute element.<br>
     *
     * @return
     */
    @Override
    public String toString() {
        // TODO set Style string, ob ableitbar ...
        return super.toString()
                + "\nlabel = "
                + commonAttributes.labelName
                + " \nvalue = "
                + (getValue() == null ? "-not set-" : getValue())
                + " \nActionType = " + commonAttributes.actionType.name() + " \nModType = "
                + commonAttributes.modType.name() + " \ndata = "
                + (commonAttributes.data == null ? "null" : commonAttributes.data.toString())
                + "\nmandatory: "
                + commonAttributes.mandatory
                + " \nmaxLength = "
                + commonAttributes.maxLength
                + " \nallowedChars = "
                + (commonAttributes.allowedChars == null ? "-not set-" : commonAttributes.allowedChars)
        ;
    }

    /**
     * Enables or disables the attribute element.
     * The value of the element can not be changed by user.
     * Furthermore the color of the element will be grey.
     * <p>
     * {@inheritDoc}
     *
     * @param b 'true' for enabling, 'false' otherwise
     */
    @Override
    public void setEnabled(boolean b) {
        // The label stays enabled and super.setEnabled is not called, so only the inner text field
        // and action element change state.
        if (extTxtField != null) {
            extTxtField.setEnabled(b);
        }
        if (actionGuiElement != null) {
            actionGuiElement.setEnabled(b);
        }
        this.repaint();
    }

    /**
     * Each call writes the converted field value into the attribute. Any failure, a conversion
     * error or no attribute set, is only printed, and the attribute is returned as it is: null if
     * attribute(...) was never called.
     */
    public Attribute getAttribute() {
        try {
            // TODO value sonderfall
            commonAttributes.attribute.setValue(commonAttributes.formatType.getFormattedValue(this.getValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return commonAttributes.attribute;

    }

    /**
     * Creates an AEBuilder with the given 'id'.
     * The ID must not be null or empty.
     *
     * @param id the ID
     * @return the AEBuilder instance
     */
    public static AEBuilder builder(String id) {
        // The id is checked here because the builder stores it unchecked.
        if (id == null || id.isEmpty()) {
            throw new IllegalArgumentException("ID must be given!");
        }
        AEBuilder aeBuilder = new AEBuilder(id);
        return aeBuilder;
    }

    /**
     * Builder class to create an AttributeElement.<br>
     * Collects all attributes which can be defined.
     */
    public static class AEBuilder {

        private CommonAttributes commonAttributes = new CommonAttributes();

        /**
         * Private Constructor to create an AEBuilder by using 'builder(String)' in 'AttributeElement'.
         */
        private AEBuilder(String id) {
            commonAttributes.id = id;
        }

        /**
         * Creates an instance of the 'AttributeElement'.
         *
         * @return instance of 'AttributeElement' with all settings
         */
        public AttributeElement build() {
            // set label name ...
            if (commonAttributes.labelName == null || commonAttributes.labelName.isEmpty()) {
                // labelName defaults to "not set", so this fires only when labelName(...) got null
                // or empty text or the attribute's name was null or empty.
                throw new IllegalArgumentException("The label name must be given!");
            }
            // The element keeps this builder's CommonAttributes object, not a copy: the changes
            // made below are seen by the element, and a second build() from the same builder
            // yields an element sharing that state.
            AttributeElement attElement = new AttributeElement(commonAttributes);

            // set more details
            // if button -> first entry is used
            if (commonAttributes.data == null && commonAttributes.actionType == ActionType.BUTTON) {
                // For BUTTON a missing data object becomes the first default string, which becomes
                // the button text. EDITABLE_COMBOBOX gets its default array later, in initUI.
                commonAttributes.data = DEFAULT_COMBOBOX_DATA[0];
            } else if (commonAttributes.data == null && commonAttributes.actionType == ActionType.COMBOBOX) {
                commonAttributes.data = DEFAULT_COMBOBOX_DATA;
            }
            // set date format
            attElement.dateTimeFormatter = new DateTimeFormatterBuilder().
                    appendPattern(commonAttributes.dateFormat).toFormatter(commonAttributes.locale);
            // The dateTimeFormatter just above is built from the builder's dateFormat and locale
            // before loadProperties runs, so a DATE_FORMAT property does not reach it. The
            // property manager must be set here because loadProperties reads it through
            // getPropertyManager.
            attElement.setPropertyManager(commonAttributes.propMgr);

            // structure + properties to change prios
            attElement.loadProperties();
            // Order matters: loadProperties, just above, overwrites builder values with every
            // property found, so properties win over builder settings; initUI creates the
            // components; setProperties then applies sizes, fonts and colors over the defaults
            // initUI set; setValue needs the components to exist.
            attElement.initUI();
            attElement.setProperties();

            // For INTEGER, FLOAT, PERCENT and CURRENCY the initial value must parse as a number;
            // the default value "" throws NumberFormatException, so such elements need value(...)
            // or attribute(...).
            attElement.setValue(commonAttributes.value);

            if (commonAttributes.toolTipText != null && !commonAttributes.toolTipText.isEmpty()) {
                attElement.setToolTipText(commonAttributes.toolTipText);
            }
            // The alignment applies to the label only.
            attElement.lbl.setHorizontalAlignment(commonAttributes.horizontalAlignment);

            // The observer is added last, so the events fired while initUI fills a combo box and
            // setValue preselects the value happen before it is registered.
            if (commonAttributes.listener != null) {
                attElement.addObserver(commonAttributes.listener);
            }

            return attElement;

        }

        /**
         * GUI event listener to the builder.
         * Necessary, for example, for the value change buttons to inform the superior TabbedPanel.
         *
         * @param observer the observer to be added
         * @return the builder for chaining settings
         */
        public AEBuilder observer(IGUIEventListener observer) {
            commonAttributes.listener = observer;
            return this;
        }

        /**
         * Default locale of the attribute element for date format.
         */
        public AEBuilder locale(Locale locale) {
            commonAttributes.locale = locale;
            return this;
        }

        /**
         * Name of the attribute element.
         *
         * @param name name of the attribute element (must not be null)
         * @return builder for chaining settings
         */
        public AEBuilder labelName(String name) {
            commonAttributes.labelName = name;
            return this;
        }

        /**
         * Sets margin for 'ActionElement'.
         *
         * @param insets insets for the action element
         * @return the builder for chaining settings
         */
        public AEBuilder actionElementInsets(Insets insets) {
            commonAttributes.actionElementInsets = insets;
            return this;
        }

        /**
         * Sets margin for the attribute element.
         * Set margin to create a space around the attribute element.
         *
         * @param insets insets to be set
         * @return the builder for chaining settings
         */
        public AEBuilder margins(Insets insets) {
            commonAttributes.insets = insets;
            return this;
        }

        /**
         * Sets the format type for the chosen attribute element.
         *
         * @param ft fomatType
         * @return the builder for chaining settings
         */
        public AEBuilder formatType(FormatType ft) {
            commonAttributes.formatType = ft;
            return this;
        }

        /**
         * Sets the date format of the attribute element.
         * This format will be ignored for ComboBoxes.
         *
         * @return the builder for chaining settings
         */
        public AEBuilder dateFormat(String format) {
            commonAttributes.dateFormat = format;
            return this;
        }

        /**
         * Sets the alignment of the attribute element.
         * Possible values are just specified in 'SwingConstants'.
         * Standard value is 'SwingConstants.LEFT'; values other than LEFT, CENTER and RIGHT are ignored.
         *
         * @param alignment alignment to be set
         * @return the builder for chaining settings
         */
        public AEBuilder labelAlignment(int alignment) {
            // Any other value keeps the previous alignment, LEFT by default.
            if (alignment == SwingConstants.LEFT || alignment == SwingConstants.CENTER || alignment == SwingConstants.RIGHT) {
                commonAttributes.horizontalAlignment = alignment;
            }
            return this;
        }

        // TODO doc property ??? property oder ...
        public AEBuilder colon(boolean addsColon) {
            commonAttributes.colon = addsColon;
            return this;
        }

        /**
         * Sets the font of the text field of the AttributeElement.
         *
         * @param tfFont the font to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        // TODO alle zu Font Color mit Kürzel tf ... -> als PROPERTYNAMEN!!!
        public AEBuilder textFieldFont(Font tfFont) {
            if (tfFont != null) {
                commonAttributes.txtFieldFont = tfFont;
            }
            return this;
        }

        /**
         * Sets the font of the label of the AttributeElement.
         *
         * @param lblFont the font to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        public AEBuilder labelFont(Font lblFont) {
            if (lblFont != null) {
                commonAttributes.labelFont = lblFont;
            }
            return this;
        }

        /**
         * Sets the font of the action element of the AttributeElement.
         *
         * @param aeFont the font to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        public AEBuilder actionElementFont(Font aeFont) {
            if (aeFont != null) {
                commonAttributes.actionElementFont = aeFont;
            }
            return this;
        }

        /**
         * Sets the size of the action element of the AttributeElement.
         *
         * @param size the size to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        public AEBuilder actionElementSize(Dimension size) {
            if (size != null) {
                commonAttributes.actionElementSize = size;
            }
            return this;
        }

        /**
         * Sets the size of the text field of the AttributeElement.
         *
         * @param size the size to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        public AEBuilder textFieldSize(Dimension size) {
            if (size != null) {
                commonAttributes.txtFieldSize = size;
            }
            return this;
        }

        /**
         * Sets the size of the label of the AttributeElement.
         *
         * @param size the size to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        public AEBuilder labelSize(Dimension size) {
            if (size != null) {
                commonAttributes.labelSize = size;
            }
            return this;
        }

        /**
         * Sets the text color of the action element of the AttributeElement.
         *
         * @param col the color to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        public AEBuilder actionElementTextColor(Color col) {
            if (col != null) {
                commonAttributes.actionElementTextColor = col;
            }
            return this;
        }

        /**
         * Sets the background color of the action element of the AttributeElement.
         *
         * @param col the color to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        public AEBuilder actionElementBackgroundColor(Color col) {
            if (col != null) {
                commonAttributes.actionElementBGColor = col;
            }
            return this;
        }

        /**
         * Sets the text color of the text field of the AttributeElement.
         *
         * @param col the color to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        public AEBuilder textFieldTextColor(Color col) {
            if (col != null) {
                commonAttributes.txtFieldTextColor = col;
            }
            return this;
        }

        /**
         * Sets the background color of the text field of the AttributeElement.
         *
         * @param col the color to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        public AEBuilder textFieldBackgroundColor(Color col) {
            if (col != null) {
                commonAttributes.txtFieldBGColor = col;
            }
            return this;
        }

        /**
         * Sets the text color of the label of the AttributeElement.
         *
         * @param col the color to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        public AEBuilder labelTextColor(Color col) {
            if (col != null) {
                commonAttributes.labelTextColor = col;
            }
            return this;
        }

        /**
         * Sets the background color of the label of the AttributeElement.
         *
         * @param col the color to be set, 'null will be ignored
         * @return the builder for chaining settings
         */
        public AEBuilder labelBackgroundColor(Color col) {
            if (col != null) {
                commonAttributes.labelBGColor = col;
            }
            return this;
        }

        /**
         * Sets the 'toolTipText'.
         *
         * @param toolTipText 'toolTipText' to be set
         * @return the builder for chaining settings
         */
        public AEBuilder toolTip(String toolTipText) {
            commonAttributes.toolTipText = toolTipText;
            return this;
        }

        /**
         * Sets the number of characters for the text field.
         * Values less than or equal to 0 are ignored.
         *
         * @param length maximum number of characters
         * @return the builder for chaining settings
         */
        public AEBuilder maxLength(int length) {
            // Zero and negative values keep the previous limit, 1024 by default.
            if (length > 0) {
                commonAttributes.maxLength = length;
            }
            return this;
        }

        /**
         * Set allowed chars will be accepted by the text field.
         * Define allowed characters when new characters are entered.
         *
         * @param characters allowed
         * @return the builder for chaining settings
         */
        public AEBuilder allowedChars(String characters) {
            // null or empty text keeps the previous charset.
            if (characters != null && !characters.isEmpty()) {
                commonAttributes.allowedChars = characters;
            }
            return this;
        }

        /**
         * Determines whether the field should be filled <br>
         * Derivation for general properties: for ComboBox.
         *
         * @param data a object, but depending on the action type, for example for a ComboBox, it must be a String array.
         * @return the builder for chaining settings
         */
        public AEBuilder data(Object data) {
            commonAttributes.data = data;
            return this;
        }

        /**
         * Sets the type of change for the 'AttributeElement'.
         *
         * @param modType 'DIRECT' if the value can be changed directly, 'INTERACTIVE' by mean of the action element,
         *                'INTERACTIVE_AND_DIRECT' by both action element and direct input.
         * @return the builder for chaining settings
         */
        public AEBuilder modificationType(ModificationType modType) {
            commonAttributes.modType = modType;
            return this;
        }

        /**
         * Sets the action type for the 'AttributeElement'.
         *
         * @param actionType 'NONE', 'BUTTON', 'COMBOBOX' or 'EDITABLE_COMBOBOX'
         * @return the builder for chaining settings
         */
        public AEBuilder actionType(ActionType actionType) {
            commonAttributes.actionType = actionType;
            return this;
        }

        public AEBuilder value(String value) {
            commonAttributes.value = value;
            return this;
        }

        /**
         * Sets the mandatory field.
         * Standard is 'false'.
         *
         * @param mandatory 'true' to set the attribute element mandatory, 'false' otherwise
         * @return the builder for chaining settings
         */
        public AEBuilder mandatory(boolean mandatory) {
            commonAttributes.mandatory = mandatory;
            return this;
        }

        /**
         * Sets the property manager. Necessary, if you use properties.<br>
         *
         * @param manager IPropertyManager
         * @return the builder for chaining settings
         */
        public AEBuilder propManager(IPropertyManager manager) {
            commonAttributes.propMgr = manager;
            return this;
        }

        /**
         * Sets the attribute. Label name, value and format type are taken from it.<br>
         *
         * @param a the attribute
         * @return the builder for chaining settings
         */
        public AEBuilder attribute(Attribute a) {
            // a must not be null. labelName, value and formatType set earlier on the builder are
            // overwritten, and later builder calls overwrite these in turn.
            commonAttributes.attribute = a;
            commonAttributes.labelName = a.getName();
            Object val = a.getValue();
            // A null value becomes the text "null", which the number types cannot parse in
            // setValue.
            commonAttributes.value = val == null ? "null" : val.toString();
            // Only Integer, Float and String map to their own types; every other class gives TEXT.
            commonAttributes.formatType = FormatType.getFormatType(a.getClazz());
            return this;
        }
    }

    /**
     * Internal text field that only accepts the allowed characters up to a maximum length.
     */
    private class TextField extends JFormattedTextField { // TODO extends Textfield

        private static final long serialVersionUID = 1L;

        public TextField(String text, String allowedChar, int maxChar, Format format) {
            super(format);
            // The cast holds because JTextField's constructor creates the document through
            // createDefaultModel, which is overridden below.
            ExtTFDocument doc = (ExtTFDocument) getDocument();
            doc.setFilter(allowedChar);
            doc.setMaxLength(maxChar);
            if (maxChar > 0) {
                Dimension dim = getPreferredSize();
                // 8 pixels per allowed character: maxChar 10 adds 80, the default 1024 adds 8192.
                // initUI replaces this preferred size right after creation.
                dim.width = dim.width + maxChar * 8;
                setPreferredSize(dim);
            }
            // The initial text goes through the same filter and length limit; any exception is
            // swallowed so the constructor cannot fail.
            try {
                getDocument().insertString(0, text, null);
            } catch (Exception e) {
                // no exception thrown from the constructor
            }
        }

        /**
         * Same as above but with no Format, so the field has no formatter-based parsing.
         */
        public TextField(String text, String allowedChar, int maxChar) {
            ExtTFDocument doc = (ExtTFDocument) getDocument();
            doc.setFilter(allowedChar);
            doc.setMaxLength(maxChar);
            if (maxChar > 0) {
                Dimension dim = getPreferredSize();
                dim.width = dim.width + maxChar * 8;
                setPreferredSize(dim);
            }
            try {
                getDocument().insertString(0, text, null);
            } catch (Exception e) {
                // no exception is thrown from the constructor
            }
        }

        /**
         * Sets up a doc.
         *
         * @return the filtering document of the text field
         */
        protected Document createDefaultModel() {
            return new ExtTFDocument();
        }

        /**
         * @param pos
         *            position
         * @param str
         *            string
         */
        public void insertString(int pos, String str) {
            ExtTFDocument doc = (ExtTFDocument) getDocument();
            try {
                AppLogger.getInstance().debug(
                        "AttributeElement.TextField.insertString()");
                // The string goes through the filter, so characters outside the charset vanish. A
                // position outside the text raises BadLocationException, which is printed and
                // otherwise ignored.
                doc.insertString(pos, str, null);
                AppLogger.getInstance().debug(
                        "AttributeElement.TextField.insertString(  222  )");
            } catch (BadLocationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Innere Klasse zur Begrenzung des Zeichensatzes und der Länge
     */
    private static class ExtTFDocument extends PlainDocument {

        private static final long serialVersionUID = 1L;

        /**
         * Variable zur Definition der erlaubten Zeichen
         */
        protected String allowedChar = AttributeElement.CHARSET_DEFAULT;

        /**
         * Variable zur Definition der maximalen Eingabelänge
         */
        protected int maxChar = -1;

        /**
         * Konstruktor<br>
         */
        public ExtTFDocument() {
        }

        /**
         * sets the maximum length
         *
         * @param maxChar
         */
        public void setMaxLength(int maxChar) {
            this.maxChar = maxChar;
        }

        /**
         * sets the allowed characters
         *
         * @param allowedChar
         */
        public void setFilter(String allowedChar) {
            this.allowedChar = allowedChar;
        }

        @Override
        public void insertString(int offs, String str, AttributeSet testAttributes) throws BadLocationException {
            // null input is ignored without an exception.
            if (str == null)
                return;

            // Each input character is kept only if it occurs in allowedChar; others are dropped
            // silently and the kept ones stay in order. With "0123456789-." pasting "12a3" inserts
            // "123". Work grows with input length times charset length.
            StringBuilder bldr = new StringBuilder(str.length());
            char[] strCArr = str.toCharArray();
            char[] allowedCharArr = allowedChar.toCharArray();
            for (int ii = 0; ii < strCArr.length; ii++) {
                for (int jj = 0; jj < allowedCharArr.length; jj++) {
                    if (allowedCharArr[jj] == strCArr[ii]) {
                        bldr.append(strCArr[ii]);
                        break; // character was found, exit inner loop
                    }
                }
            }
            // Input beyond the maximum length is dropped, the text already there stays. With
            // maxChar 5 and text "abcd", inserting "xy" at offset 0 gives "xabcd". A negative
            // maxChar, -1 by default, means no limit.
            if (maxChar >= 0 && getLength() + bldr.length() > maxChar)
                bldr.setLength(Math.max(0, maxChar - getLength()));
            // If nothing passes the filter the document is left untouched and no document event is
            // fired; this also covers the empty initial text the TextField constructors insert.
            if (bldr.length() == 0)
                return;

            // Text reaches the base document only after filtering, so it never stores a character
            // outside allowedChar.
            super.insertString(offs, bldr.toString(), testAttributes);
        }
    }
}
