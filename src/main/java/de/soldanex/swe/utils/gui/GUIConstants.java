/*
 * Holds the GUI's default fonts, sizes, dimensions, insets and colours as enum constants, each
 * carrying a property name, a typed value and that value rendered as comma separated text.
 * getAsProperties collects that text from all five enums into one map keyed by property name. The
 * create methods parse such text back into AWT objects, and the validate methods check text before
 * it is parsed. createStyle turns a font and colour into a named text style.
 */
package de.soldanex.swe.utils.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Objects;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Helperclass to deal with user specifiable fonts, colors, dimensions and sizes.
 * External values can be checked for validity with the validate methods.
 */
public final class GUIConstants {

    /**
     * Shared by every getPropertyDefaultValue and create method, so text written by one parses in
     * the other; the validate methods split on a literal comma and would fall out of step if this
     * changed.
     */
    private static final String SEPARATOR = ",";

    /** Should be used to format nicely a visible date element */
    public static final String DEFAULT_DATE_FORMAT = "dd.MM.yyyy";

    /** Should be used to format nicely a visible date element including time */
    public static final String DEFAULT_DATE_TIME_FORMAT = "dd.MM.yyyy HH:mm:ss";

    /** the minimal expected hight of an adequate element in the GUI */
    public static final int DEFAULT_HEIGHT = 30;

    /** the minimal expected width of an adequate element in the GUI */
    public static final int DEFAULT_WIDTH = 50;

    // used to describe user changeable key values
    enum Fonts implements ConfigurableWithValue<Font> {

        DEFAULT_FONT("font.default",new Font("Dialog", Font.PLAIN, 11)),

        /**
         * With the bold style, the default text has the form family,1,11, since Font.BOLD is 1 and
         * Font.PLAIN is 0.
         */
        DEFAULT_BOLD_FONT("font.bold.default",new Font("Dialog", Font.BOLD, 11)),

        DEFAULT_BUTTON_FONT("font.buttons",new Font("Dialog", Font.PLAIN, 11)),

        DEFAULT_TEXTFIELD_FONT("font.textfields",new Font("Dialog", Font.PLAIN, 11)),

        DEFAULT_LABEL_FONT("font.labels", new Font("Dialog", Font.PLAIN, 11))
        ;

        private final Font font;
        private final String attributeName;

        Fonts(String name, Font font) {
            this.attributeName = name;
            this.font = font;
        }

        @Override
        public String getPropertyName() {
            return attributeName;
        }

        @Override
        public Font getValue() {
            return font;
        }

        @Override
        public String getPropertyDefaultValue() {
            // Writes family, style and size in the order createFont reads them back, so the output
            // passes validateFont.
            return font.getFamily() + SEPARATOR + font.getStyle() + SEPARATOR + font.getSize();
        }
    };

    /**
     * Defaults are written as plain decimal text, e.g. DEFAULT_TEXTFIELD_WIDTH gives "100".
     */
    enum IntSizes implements ConfigurableWithValue<Integer> {

        DEFAULT_HORIZONTAL_ALIGNMENT("horizontal.alignment.default",4),

        DEFAULT_PADDING("padding.default",2),

        DEFAULT_ELEMENT_HEIGHT("element.height.default",30),

        DEFAULT_TEXTFIELD_HEIGHT("textfield.height.default",30),

        DEFAULT_TEXTFIELD_WIDTH("textfield.width.default",100),

        DEFAULT_IMAGE_WIDTH("image.default.width",50),

        DEFAULT_IMAGE_HEIGHT("image.default.height",50),

        DEFAULT_BUTTON_WIDTH("button.width.default",100),

        DEFAULT_BUTTON_HEIGHT("button.height.default",30),

        DEFAULT_MIN_SCROLLPANE_SIZE("scrollpane.default.minsize", 50)
        ;

        private final Integer value;
        private final String attributeName;

        IntSizes(String name, Integer value) {
            this.attributeName = name;
            this.value = value;
        }

        @Override
        public String getPropertyName() {
            return attributeName;
        }

        @Override
        public Integer getValue() {
            return value;
        }

        @Override
        public String getPropertyDefaultValue() {
            return "" + value;
        }
    };

    enum DimSizes implements ConfigurableWithValue<Dimension> {

        DEFAULT_ACTION_ELEMENT_SIZE("actionElement.size.default", new Dimension(50,30)),

        /**
         * Built from the IntSizes values, so this is 100 by 30 with default text "100,30";
         * IntSizes is initialised on first access here, before the Dimension is made.
         */
        DEFAULT_TEXTFIELD_SIZE("textfield.size.default",new Dimension(IntSizes.DEFAULT_TEXTFIELD_WIDTH.getValue(),IntSizes.DEFAULT_TEXTFIELD_HEIGHT.getValue())),

        DEFAULT_BUTTON_SIZE("button.size.default",new Dimension(IntSizes.DEFAULT_BUTTON_WIDTH.getValue(),IntSizes.DEFAULT_BUTTON_HEIGHT.getValue())),

        DEFAULT_LABEL_SIZE("label.size.default",new Dimension(50,30)),

        DEFAULT_IMAGE_SIZE("image.size.default",new Dimension(IntSizes.DEFAULT_IMAGE_WIDTH.getValue(),IntSizes.DEFAULT_IMAGE_HEIGHT.getValue()))
        ,

        DEFAULT_COMPONENT_SIZE_PORTRAIT("component.size.portrtait.default",new Dimension(200,400)),
        DEFAULT_COMPONENT_SIZE_LANDSCAPE("component.size.portrtait.landscape.default",new Dimension(400,200));

        private final Dimension dim;
        private final String attributeName;

        DimSizes(String name, Dimension dimension) {
            this.attributeName = name;
            this.dim = dimension;
        }

        @Override
        public String getPropertyName() {
            return attributeName;
        }

        @Override
        public Dimension getValue() {
            // Returns the Dimension stored in the constant itself, the same instance on every
            // call.
            return dim;
        }

        @Override
        public String getPropertyDefaultValue() {
            return "" + dim.width + SEPARATOR + dim.height;
        }
    };

    /**
     * Default text lists top, left, bottom, right, the order createInsets and validateInsets
     * expect; COMMON_INSETS gives "2,5,2,5".
     */
    enum GUIInsets implements ConfigurableWithValue<Insets> {

        /** Common insets.
         */
        COMMON_INSETS("insets.common",new Insets(2, 5, 2, 5)),

        /** Default insets.
         */
        DEFAULT_INSETS("insets.default",new Insets(2, 2, 2, 2)),

        MINIMAL_INSETS("insets.minimal.default",new Insets(1,1,1,1)),

        MAXIMAL_INSETS("insets.maximal.default",new Insets(20,20,20,20));

        private final Insets insts;
        private final String attributeName;

        GUIInsets(String name, Insets value) {
            this.attributeName = name;
            this.insts = value;
        }

        @Override
        public String getPropertyName() {
            return attributeName;
        }

        @Override
        public Insets getValue() {
            return insts;
        }

        @Override
        public String getPropertyDefaultValue() {
            return "" + insts.top + SEPARATOR + insts.left + SEPARATOR + insts.bottom + SEPARATOR + insts.right;
        }
    };

    enum Colors implements ConfigurableWithValue<Color> {

        DEFAULT_TEXTFIELD_BACKGROUND_COLOR("color.textfield.default.background", new Color(240, 240, 240)),
        DEFAULT_BUTTON_BACKGROUND_COLOR("color.button.default.background", new Color(238, 238, 238)),
        DEFAULT_BACKGROUND_COLOR("color.default.background", Color.WHITE),
        DEFAULT_TEXT_COLOR("color.default.text", Color.BLACK);

        private final Color color;
        private final String attributeName;

        Colors(String name, Color color) {
            this.attributeName = name;
            this.color = color;
        }

        @Override
        public String getPropertyName() {
            return attributeName;
        }

        @Override
        public Color getValue() {
            return color;
        }

        @Override
        public String getPropertyDefaultValue() {
            // Only red, green and blue are written, so alpha is dropped; WHITE gives
            // "255,255,255".
            return "" + color.getRed() + SEPARATOR + color.getGreen() + SEPARATOR + color.getBlue();
        }
    };

    /**
     * Builds a new map on each call, filled with every constant from the five enums, keyed by
     * property name with its default text. A repeated name keeps the value put last, in the order
     * insets, ints, dimensions, fonts, colours.
     */
    public static HashMap<String,String> getAsProperties() {
        HashMap<String,String> hm = new HashMap<>();

        GUIInsets[] geA = GUIInsets.values();
        for (GUIInsets insets : geA) {
            hm.put(insets.attributeName, insets.getPropertyDefaultValue());
        }

        IntSizes[] isA = IntSizes.values();
        for (IntSizes sizes : isA) {
            hm.put(sizes.attributeName, sizes.getPropertyDefaultValue());
        }

        DimSizes[] dsA = DimSizes.values();
        for (DimSizes dimSizes : dsA) {
            hm.put(dimSizes.attributeName, dimSizes.getPropertyDefaultValue());
        }

        Fonts[] fA = Fonts.values();
        for (Fonts font : fA) {
            hm.put(font.attributeName, font.getPropertyDefaultValue());
        }

        Colors[] cA = Colors.values();
        for (Colors color : cA) {
            hm.put(color.attributeName, color.getPropertyDefaultValue());
        }

        return hm;
    }

    /** defines the Dimension of a GUI Element.
     *
     * @param dim a string containing two integer values separated by a comma (e.g. "120,20")
     * @return a Dimension with the adopted width and height
     */
    public static Dimension createDimension(String dim) {
        // Only the first two parts are read, so "120,20" gives 120 by 20 and any further parts are
        // ignored.
        String[] sA = dim.split(SEPARATOR);
        return new Dimension(Integer.parseInt(sA[0]), Integer.parseInt(sA[1]));
    }

    /** defines the Insets of a GUI Element.
     *
     * @param insets a string containing four integer values separated by commas (top,left,bottom,right)
     * @return Insets with the adopted values
     */
    public static Insets createInsets(String insets) {
        // Parts are taken as top, left, bottom, right, e.g. "2,5,2,5" yields the COMMON_INSETS
        // values.
        String[] sA = insets.split(SEPARATOR);
        return new Insets(Integer.parseInt(sA[0]),
                Integer.parseInt(sA[1]),
                Integer.parseInt(sA[2]),
                Integer.parseInt(sA[3]));
    }

    public static Font createFont(String font) {
        String[] sA = font.split(SEPARATOR);
        // The middle part is the Font style bits, so "Dialog,1,11" gives an 11 point bold Dialog
        // font.
        return new Font(sA[0], Integer.parseInt(sA[1]), Integer.parseInt(sA[2]));
    }

    public static Color createColor(String color) {
        String[] sA = color.split(SEPARATOR);
        return new Color(Integer.parseInt(sA[0]), Integer.parseInt(sA[1]), Integer.parseInt(sA[2]));
    }

    /**
     * A null cmp throws NullPointerException and a null or empty name throws
     * IllegalArgumentException before any style is added. A null font falls back to
     * DEFAULT_TEXTFIELD_FONT, and a null textColor leaves the foreground unset. The style is added
     * to cmp without a parent style.
     */
    public static Style createStyle(TextComponent cmp, String name, Font font, Color textColor) {
        Objects.requireNonNull(cmp);
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("name must be given!");
        }
        Font ff = font;
        if (ff == null) {
            ff = Fonts.DEFAULT_TEXTFIELD_FONT.getValue();
        }
        Style newStyle = cmp.addStyle(name, null);
        StyleConstants.setFontFamily(newStyle, ff.getFamily());
        StyleConstants.setFontSize(newStyle, ff.getSize());
        // Bold and italic come from the font's style bits, so a Font.BOLD + Font.ITALIC font sets
        // both.
        StyleConstants.setBold(newStyle, ff.isBold());
        StyleConstants.setItalic(newStyle, ff.isItalic());
        if (textColor != null) {
            StyleConstants.setForeground(newStyle, textColor);
        }
        return newStyle;
    }

    /**
     * Checks only the shape family,style,size: the family must be non-empty, and style and size
     * must be digits or empty. "Dialog,,11" passes, "Dialog,bold,11" fails, and parts beyond the
     * third are not looked at.
     */
    public static boolean validateFont(String font) {
        if (!font.contains(",")) {
            return false;
        }
        // check if existing and family,style,size
        // - only check proper type for style & size
        String[] split = font.split(",");
        if (split.length < 3) {
            return false;
        }
        String name = split[0];
        String style = split[1];
        String size = split[2];
        if (name == null || name.isEmpty()) {
            return false;
        }
        // test only if int is given
        if (!validateInt(style) && !style.isEmpty()) {
            return false;
        }
        if (!validateInt(size) && !size.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Any character outside '0' to '9', including a sign or a blank, gives false; an empty string
     * gives true since nothing is rejected.
     */
    public static boolean validateInt(String s) {
        char[] cA = s.toCharArray();
        for (int i=0; i<cA.length; i++) {
            if (cA[i] < '0' || cA[i]  > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs exactly four comma separated values in the order top, left, bottom, right, each
     * compared with the matching side of reference. The maximal flag chooses whether reference is
     * an upper bound or a lower bound.
     */
    public static boolean validateInsets(String insets, Insets reference, boolean maximal) {
        if (insets == null || insets.isEmpty() || reference == null) {
            return false;
        }
        if (!insets.contains(",")) {
            return false;
        }
        String[] split = insets.split(",");
        if (split.length != 4 ) {
            return false;
        }
        // test ranges
        int tmp = Integer.parseInt(split[0]);
        // Each value must lie between 0 and the reference side, e.g. "2,5,2,5" against
        // MAXIMAL_INSETS (all 20) passes, while "25,5,2,5" fails.
        if (maximal) {
            if (tmp < 0 || tmp > reference.top) {
                return false;
            }
            tmp = Integer.parseInt(split[1]);
            if (tmp < 0 || tmp > reference.left) {
                return false;
            }
            tmp = Integer.parseInt(split[2]);
            if (tmp < 0 || tmp > reference.bottom) {
                return false;
            }
            tmp = Integer.parseInt(split[3]);
            if (tmp < 0 || tmp > reference.right) {
                return false;
            }
        } else {
            // Each value must be at least the reference side, e.g. "2,5,2,5" against
            // MINIMAL_INSETS (all 1) passes, while "0,5,2,5" fails on top.
            if (tmp < 0 || tmp <reference.top) {
                return false;
            }
            tmp = Integer.parseInt(split[1]);
            if (tmp < 0 || tmp < reference.left) {
                return false;
            }
            tmp = Integer.parseInt(split[2]);
            if (tmp < 0 || tmp < reference.bottom) {
                return false;
            }
            tmp = Integer.parseInt(split[3]);
            if (tmp < 0 || tmp < reference.right) {
                return false;
            }
        }
        return true;
    }

    /**
     * Exactly three parts, each an integer from 0 to 255: "255,0,0" passes, while "256,0,0" and
     * "255,0" fail.
     */
    public static boolean validateRGBColor(String color) {
        if (!color.contains(",")) {
            return false;
        }
        String[] split = color.split(",");
        if (split.length != 3) {
            return false;
        }
        for (String colval : split) {
            try {
                int tmp = Integer.parseInt(colval);
                if (tmp < 0 || tmp > 255) {
                    return false;
                }
            } catch (Exception e) {
                // Text that does not parse, such as "a,b,c", ends here and counts as invalid
                // instead of throwing.
                return false;
            }
        }
        return true;
    }

}
