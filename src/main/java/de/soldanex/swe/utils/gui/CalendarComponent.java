package de.soldanex.swe.utils.gui;

import de.soldanex.swe.utils.event.EventCommand;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.event.IUpdateEventSender;
import de.soldanex.swe.utils.util.IPropertyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.text.DateFormatSymbols;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

/**
 * This class represents a CalendarComponent, which will take an instance of {@link LocalDate} to create the corresponding days in the month
 * the given {@link LocalDate} has. A few customization options are available and can be set via the property manager to give this
 * component a different apparence if required.
 * <p>
 * The {@link Properties} enumerator contains the information regarding which properties are required:
 * <p>
 * 1) <code>calendarComponent.label.backgroundColor:</code> the associated background color (RGB-code) of the label components rendering the
 * weekdays
 * <p>
 * 2) <code>calendarComponent.label.foregroundColor:</code> the associated foreground color (RGB-code) of the label components rendering the
 * weekdays
 * <p>
 * 3) <code>calendarComponent.label.font:</code> the font of the label components rendering the weekdays
 * <p>
 * 4) <code>calendarComponent.button.font:</code> the font of the button components rendering the days in the month
 * <p>
 * 5) <code>calendarComponent.button.selectedColor:</code> the color of the day button if it has been selected
 * <p>
 * 6) <code>calendarComponent.button.foregroundColor:</code> The associated color of the foreground (RGB-code) of the buttons
 * <p>
 * 7) <code>calendarComponent.button.backgroundColor:</code> The associated color of the background (RGB-code) of the buttons
 * <p>
 * 8) <code>calendarComponent.labelMargin:</code> the given margins of the {@link Insets}-Class, which will be used by the labels rendering
 * the names of the weekdays
 * <p>
 * 9) <code>calendarComponent.buttonMargin:</code> the given margins of the {@link Insets}-Class, which will be used by the buttons
 * <p>
 * 10) <code>calendarComponent.locale:</code> the locale used for the names of the months and weekdays
 * <p>
 * In order to enable the selection of a specific day, the calendar uses {@link BrowseSelector}, where the month and year gets selected and
 * the days of the selected month and year will be created
 * <p>
 * Following events will be sent by this component:
 * <p>
 * 1) {@link Commands#DATE_CHANGED} will be sent if either the day, month or year has changed. a {@link LocalDate} object will be sent
 * <p>
 * 2) {@link Commands#DATE_SELECTED} will be sent whenever a day is selected via the component
 */
public class CalendarComponent extends ObservableComponent implements ActionListener, IUpdateEventSender, IGUIEventListener {

    /**
     * Represents the Serialversion UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Represents an empty string
     */
    private static final String EMPTYSTRING = "";

    /**
     * This value represents the highest month value
     */
    private static final int LASTMONTH = 12;

    /**
     * This value represents the beginning month value
     */
    private static final int FIRSTMONTH = 1;

    /**
     * This Insets are allowed to be the maximum to manage a good look for the renders
     */
    private static final Insets MAX_INSETS = new Insets(25, 25, 25, 25);

    /**
     * This ID is used to identify the month selector
     */
    private static final String MONTHSELECTOR_ID = "monthSelector";

    /**
     * This ID is used to identify the year selector
     */
    private static final String YEARSELECTOR_ID = "yearSelector";

    /**
     * This enumerator represents the available properties and its corresponding default values in form of a String, which must be passed to
     * the propertymanager if used
     */
    public static enum Properties implements IConfigurableProperties {
        /**
         * Colors are given as comma-separated red, green and blue values.
         */
        LABEL_BACKGROUND_COLOR("calendarComponent.label.backgroundColor", "44,130,221"),
        LABEL_FOREGROUND_COLOR("calendarComponent.label.foregroundColor", "0,0,0"),
        LABEL_FONT("calendarComponent.label.font", "Arial,0,11"),
        BTN_FONT("calendarComponent.button.font", "Arial,0,11"),
        BTN_SELECTED_COLOR("calendarComponent.button.selectedColor", "250,100,100"),
        BTN_FOREGROUND_COLOR("calendarComponent.button.foregroundColor", "0,0,0"),
        BTN_BACKGROUND_COLOR("calendarComponent.button.backgroundColor", "255,255,255"),
        LABEL_TEXT_INSETS("calendarComponent.labelMargin", "5,5,5,5"),
        BUTTON_TEXT_INSETS("calendarComponent.buttonMargin", "5,5,5,5"),
        /**
         * Read with Locale.forLanguageTag; the same tag names both month and weekday texts.
         */
        LOCALE("calendarComponent.locale", "de"),
        FIRST_YEAR("calendarComponent.firstYear", EMPTYSTRING),
        LAST_YEAR("calendarComponent.lastYear", EMPTYSTRING),
        INIT_DATE("calendarComponent.initDate",
		        	EMPTYSTRING);

        /**
         * Represents the associated default value of the property
         */
        public final String defaultValue;

        /**
         * Represents the property name used for the property database
         */
        public final String attributeName;

        /**
         * Creates an instance of this {@link Properties} class.
         * 
         * @param key The propertyname which represents the name in the property database
         * @param value The associated default value.
         */
        private Properties(String key, String value) {
            attributeName = key;
            // These three defaults are computed once from the current date when the enum is first
            // loaded, and the value passed in is ignored. firstYear and lastYear become the
            // current year minus and plus 10; initDate becomes today in yyyy,MM,dd form.
            if ("calendarComponent.initDate"
		            .equals(key)) defaultValue = LocalDate.now()
		            .format(DateTimeFormatter.ofPattern("yyyy,MM,dd"));
            else if ("calendarComponent.lastYear"
		            .equals(key)) defaultValue = "" + (((LocalDate.now()).getYear() + 10));
            else if ("calendarComponent.firstYear"
		            .equals(key)) defaultValue = "" + (((LocalDate.now()).getYear() - 10));
            else
			defaultValue = value;
        }

        /**
         * This method returns the propertyname of the associated subclass.
         * 
         * @return The associated propertyname of the subclass
         */
        @Override
        public String getPropertyName() {
            return attributeName;
        }

        /**
         * This method returns the default value of the associated property.
         * 
         * @return the default value of the associated property.
         */
        @Override
        public String getPropertyDefaultValue() {
            return defaultValue;
        }

    }

    /**
     * This enumerator provides the Commands, provided and used by an {@link CalendarComponent} to produce a gui event
     */
    public static enum Commands implements EventCommand {
        /**
         * The payload is the value of currentDate at the time the event is fired.
         */
        DATE_CHANGED("CalenderComponent.DateChanged", LocalDate.class),
        DATE_SELECTED("CalenderComponent.DateSelected", LocalDate.class);

        /**
         *Represents the command text used by {@link GUIEvent#getCmd()}.
         */
        public final String cmdText;

        /**
         *Represents the payload type of the associated command
         */
        public final Class<?> payloadType;

        /**
         * Creates an instance of this {@link Commands} class.
         * 
         * @param cmdText the commands text used by {@link GUIEvent#getCmd()}.
         * @param payload the payload type of the associated command
         */
        private Commands(String cmdText, Class<?> payload) {
            this.cmdText = cmdText;
            payloadType = payload;
        }

        /**
         * This method returns the commands text, used by {@link GUIEvent#getCmd()}.
         * 
         * @return the command text, used by {@link GUIEvent#getCmd()}.
         */
        @Override
        public String getCmdText() {
            return cmdText;
        }

        /**
         * This method returns the associated payload type, provides by the {@link GUIEvent} object.
         * 
         * @return A {@link Class}-instance of the payload type, provided by the {@link GUIEvent}
         */
        @Override
        public Class<?> getPayloadType() {
            return payloadType;
        }
    }

    /**
     * This array of 42 buttons is used to create the corresponding days of the current browsed month
     */
    private final JButton[] buttons = new JButton[42];

    /**
     * This variable represents an instance of {@link BrowseSelector}, which will be used to select a month
     */
    private BrowseSelector monthSelector;

    /**
     * This variable represents an instance of {@link BrowseSelector}, which will be used to select a year
     */
    private BrowseSelector yearSelector;

    /**
     * This internal panel provides place for the instances of {@link JButton}
     */
    private JPanel btnPanel;

    /**
     * This menber variable represents the last selected button, used to reset the background color
     */
    private JButton selectedButton;

    /**
     * This member variable represents the main panel, which is used to render the weekdays and the instances of {@link JButton}
     */
    private JPanel calendarDayPanel;

    /**
     * This member variable is used to create labels which indicates the weekdays of the current locale
     */
    private final JLabel[] labelsWeekdays = new JLabel[7];

    /**
     * This member variable represents the given start year
     */
    private int startYear;

    /**
     * This member variable represents the given end year
     */
    private int endYear;

    /**
     * This member variable represents the background color of the labels, representing the abbrevated value of the weekday
     */
    private Color colLabelBackground;

    /**
     * This member variable represents the foreground color of the labels, representing the abbrevated value of the weekday
     */
    private Color colLabelForeground;

    /**
     * This member variable represents the color of the button, which has been selected
     */
    private Color colBtnSelected;

    /**
     * This member variable represents the background color of the buttons
     */
    private Color colBtnBackground;

    /**
     * This member variable represents the foreground color of the buttons
     */
    private Color colBtnForeGround;

    /**
     * This member variable represents the font used for the labels
     */
    private Font labelFont;

    /**
     * This member variable represents the font used for the buttons
     */
    private Font btnFont;

    /**
     * This member variable represents the inset left, right for the buttons to get a good look on different screens
     */
    private Insets btnInsets;

    /**
     * This member variable represents the inset left, right for the labels to get a good look on different screens
     */
    private Insets labelInsets;

    /**
     * This member variable represents the currently selected LocalDate
     */
    private LocalDate currentDate;

    /**
     * This member variable represents the given locale
     */
    private Locale locale;

    /**
     * This array represents all months provided by the selected locale
     */
    private String[] monthlist;

    /**
     * This array represents all years inside the range of startyear and endyear
     */
    private String[] yearList;

    /**
     * Creates a new calendarcomponent
     * 
     * @param id The id of the component
     */
    private CalendarComponent(String id) {
        super(id, CalendarComponent.class, Properties.values());
    }

    private void initUI() {
        /*
         * This component listener is used to get the size of dimensions the user has entered to get the appropriate size
         * of the "rendertext" of the CalendarComponent
         */
        CCComponentListener cccl = new CCComponentListener();
        // get a list of all years relative to a startyear and endyear
        yearList = createYearList(startYear, endYear);
        // create the instances needed
        monthSelector = BrowseSelector.builder(MONTHSELECTOR_ID)
                .values(monthlist)
                .firstValue(getStartMonthIndex())
                .limitedCycle(false)
                .build();
        // yearList must exist before this call. The first value is currentDate's offset from
        // startYear.
        yearSelector = BrowseSelector.builder(YEARSELECTOR_ID)
                .values(yearList)
                .firstValue(getStartYearIndex())
                .limitedCycle(false)
                .build();
        // Both selectors use the label margin, not the button margin.
        yearSelector.setMargin(labelInsets);
        monthSelector.setMargin(labelInsets);
        // register this component as observer of both selectors
        monthSelector.addObserver(this);
        // Events from both selectors reach this component through processGUIEvent.
        yearSelector.addObserver(this);
        // The same listener sits on both selectors and on this component. Each resize recomputes
        // the fonts from this component's size.
        yearSelector.addComponentListener(cccl);
        monthSelector.addComponentListener(cccl);
        // create 42 buttons for the maximum use
        btnPanel = createButtonPanel();
        // create the first month of the registered days
        modifyButtons(getMonthNames());
        // the selectorpanel holds the monthselector + yearselector
        JPanel selectorPanel = new JPanel(new GridBagLayout());
        selectorPanel.add(yearSelector,
                new GridBagConstraints(0, 0, 1, 1, 1D, 1D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        selectorPanel.add(monthSelector,
                new GridBagConstraints(0, 1, 1, 1, 1D, 1D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // draw the labels containing the weekdays
        JPanel daysPanel = new JPanel(new GridLayout(1, 7));
        for (int i = 0; i < labelsWeekdays.length; i++) {
            // DayOfWeek.of(1) is Monday, so the header starts on Monday, matching the Monday-first
            // layout of getMonthNames.
            JLabel dayLabel = new JLabel(DayOfWeek.of(i + 1)
                    .getDisplayName(TextStyle.SHORT, locale), JLabel.CENTER);
            dayLabel.setBackground(colLabelBackground);
            dayLabel.setForeground(colLabelForeground);
            // Dark gray matte border, 1 pixel on the sides and 5 below; the empty inner border
            // applies the label margin.
            dayLabel.setBorder(new CompoundBorder(BorderFactory.createMatteBorder(0, 1, 5, 1, Color.darkGray),
                    BorderFactory.createEmptyBorder(labelInsets.top, labelInsets.left, labelInsets.bottom, labelInsets.right)));
            // A JLabel paints its background only when opaque; without this the label background
            // color would not show.
            dayLabel.setOpaque(true);
            daysPanel.add(dayLabel);
            labelsWeekdays[i] = dayLabel;
        }
        // put the weekdays + buttonpanel
        calendarDayPanel = new JPanel(new BorderLayout());
        calendarDayPanel.add(btnPanel, BorderLayout.CENTER);
        // Weekday header sits above the button grid.
        calendarDayPanel.add(daysPanel, BorderLayout.NORTH);
        // putting everything into the final panel
        setLayout(new BorderLayout());
        add(selectorPanel, BorderLayout.NORTH);
        add(calendarDayPanel, BorderLayout.CENTER);
        // add Componentlistener for recognizing the size of the window
        addComponentListener(cccl);
    }

    /**
     * This method creates the panel containing the default {@link JButton}
     * 
     * @return a {@link JPanel} containing the day buttons
     */
    private JPanel createButtonPanel() {
        // create buttons and the corresponding panel
        JPanel btnPanel = new JPanel(new GridLayout(6, 7));
        // Six rows of seven fill all 42 cells. Every button shares this component as its action
        // listener.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new JButton();
            buttons[i].setBackground(colBtnBackground);
            buttons[i].setForeground(colBtnForeGround);
            buttons[i].setMargin(btnInsets);
            buttons[i].addActionListener(this);
            buttons[i].setFont(btnFont);
            btnPanel.add(buttons[i]);
        }
        return btnPanel;
    }

    /**
     * This method is used to load the properties from the {@link IPropertyManager} and set the variables accordingly
     */
    private void setProperties() {
        // if a property manager has been registered
        if (getPropertyManager() != null) {
            // variable for getting the property
            String prop = getPropertyManager().getProperty(Properties.BTN_SELECTED_COLOR.getPropertyName());
            // A missing property falls back to the default, so the selected color given to the
            // builder is replaced whenever a property manager is set.
            if (prop != null) {
                colBtnSelected = GUIConstants.createColor(prop);
            } else colBtnSelected = GUIConstants.createColor(Properties.BTN_SELECTED_COLOR.getPropertyDefaultValue());
            // load the label colors; without a property the default is taken
            prop = getPropertyManager().getProperty(Properties.LABEL_BACKGROUND_COLOR.getPropertyName());
            if (prop != null) {
                colLabelBackground = GUIConstants.createColor(prop);
            } else colLabelBackground = GUIConstants.createColor(Properties.LABEL_BACKGROUND_COLOR.getPropertyDefaultValue());
            colLabelForeground = GUIConstants.createColor(getPropertyManager().getProperty(Properties.LABEL_FOREGROUND_COLOR));
            prop = getPropertyManager().getProperty(Properties.BTN_BACKGROUND_COLOR.getPropertyName());
            if (prop != null) {
                colBtnBackground = GUIConstants.createColor(prop);
            } else colBtnBackground = GUIConstants.createColor(Properties.BTN_BACKGROUND_COLOR.getPropertyDefaultValue());
            prop = getPropertyManager().getProperty(Properties.BTN_FOREGROUND_COLOR.getPropertyName());
            if (prop != null) {
                colBtnForeGround = GUIConstants.createColor(prop);
            } else colBtnForeGround = GUIConstants.createColor(Properties.BTN_FOREGROUND_COLOR.getPropertyDefaultValue());
            // get the given locale
            prop = getPropertyManager().getProperty(Properties.LOCALE.getPropertyName());
            if (prop != null) {
                // get the locale
                locale = Locale.forLanguageTag(prop);
                // get the months of the locale, except the last value of Dateformatsymbols, which is not a real month name
                DateFormatSymbols dfs = new DateFormatSymbols(locale);
                // getMonths returns 13 entries, the last for calendars with a thirteenth month.
                // The copy keeps the 12 names with January at index 0, matching
                // getStartMonthIndex.
                monthlist = new String[dfs.getMonths().length - 1];
                // copy the values into the new array
                System.arraycopy(dfs.getMonths(), 0, monthlist, 0, monthlist.length);
            } else {
                // get the locale of the standard
                locale = Locale.forLanguageTag(Properties.LOCALE.getPropertyDefaultValue());
                // get the months of the locale, except the last value of Dateformatsymbols, which is not a real month name
                DateFormatSymbols dfs = new DateFormatSymbols(locale);
                monthlist = new String[dfs.getMonths().length - 1];
                // copy the values into the new array
                System.arraycopy(dfs.getMonths(), 0, monthlist, 0, monthlist.length);
            }

            // load the given the properties for the startyear and endyear
            prop = getPropertyManager().getProperty(Properties.FIRST_YEAR.getPropertyName());
            // Replaces the year range passed to the builder. parseInt throws NumberFormatException
            // on text that is not a whole number.
            if (prop != null) {
                startYear = Integer.parseInt(prop);
            }
            prop = getPropertyManager().getProperty(Properties.LAST_YEAR.getPropertyName());
            if (prop != null) {
                endYear = Integer.parseInt(prop);
            }
            // load the Font properties
            prop = getPropertyManager().getProperty(Properties.BTN_FONT.getPropertyName());
            if (prop != null) {
                btnFont = GUIConstants.createFont(prop);
            } else {
                btnFont = GUIConstants.createFont(Properties.BTN_FONT.getPropertyDefaultValue());
            }
            prop = getPropertyManager().getProperty(Properties.LABEL_FONT.getPropertyName());
            if (prop != null) {
                labelFont = GUIConstants.createFont(prop);
            } else {
                labelFont = GUIConstants.createFont(Properties.LABEL_FONT.getPropertyDefaultValue());
            }
            // load the default insets for labels + buttons
            prop = getPropertyManager().getProperty(Properties.BUTTON_TEXT_INSETS.getPropertyName());
            // Only a present property replaces the builder's button margin. An out-of-range value
            // falls back to the default 5,5,5,5, not to the builder value.
            if (prop != null) {
                Insets ins = GUIConstants.createInsets(prop);
                if (validateInsets(ins)) {
                    btnInsets = ins;
                } else {
                    btnInsets = GUIConstants.createInsets(Properties.BUTTON_TEXT_INSETS.getPropertyDefaultValue());
                    System.err.println("Warning! the given button margin was not valid, default taken ...");
                }
            }
            prop = getPropertyManager().getProperty(Properties.LABEL_TEXT_INSETS.getPropertyName());
            if (prop != null) {
                Insets ins = GUIConstants.createInsets(prop);
                if (validateInsets(ins)) {
                    labelInsets = ins;
                } else {
                    labelInsets = GUIConstants.createInsets(Properties.LABEL_TEXT_INSETS.getPropertyDefaultValue());
                    System.err.println("Warning! the given label margin was not valid, default taken ...");
                }
            }
            // load the given date
            prop = getPropertyManager().getProperty(Properties.INIT_DATE.getPropertyName());
            if (prop != null) {
                // createDate turns empty or unparseable text into today's date.
                currentDate = createDate(prop);
            }
        } else {
            // Without a property manager, the year range given to the builder stays.
            locale = Locale.forLanguageTag(Properties.LOCALE.getPropertyDefaultValue());
            // get the months of the locale, except the last value of Dateformatsymbols, which is not a real month name
            DateFormatSymbols dfs = new DateFormatSymbols(locale);
            monthlist = new String[dfs.getMonths().length - 1];
            // copy the values into the new array
            System.arraycopy(dfs.getMonths(), 0, monthlist, 0, monthlist.length);
            // set the default colors
            colLabelBackground = GUIConstants.createColor(Properties.LABEL_BACKGROUND_COLOR.getPropertyDefaultValue());
            colLabelForeground = GUIConstants.createColor(Properties.LABEL_FOREGROUND_COLOR.getPropertyDefaultValue());
            colBtnBackground = GUIConstants.createColor(Properties.BTN_BACKGROUND_COLOR.getPropertyDefaultValue());
            colBtnForeGround = GUIConstants.createColor(Properties.BTN_FOREGROUND_COLOR.getPropertyDefaultValue());
            btnFont = GUIConstants.createFont(Properties.BTN_FONT.getPropertyDefaultValue());
            labelFont = GUIConstants.createFont(Properties.LABEL_FONT.getPropertyDefaultValue());
        }
        // endYear and startYear should not be the same
        if (startYear == endYear) {
            throw new IllegalArgumentException("Startyear is not allowed to be the same as the endYear!");
        }
        // if the endYear has been lower than the startyear, switch both
        if (startYear > endYear) {
            // Swap so that startYear is the lower bound.
            int tmp = startYear;
            startYear = endYear;
            endYear = tmp;
        }
    }

    /**
     * This method creates a {@link String} array containing all years from startyear to endyear
     * 
     * @param start startyear associated year value
     * @param end endyear associated year value
     * @return a new {@link String} array with the values from startyear to endyear
     */
    private String[] createYearList(int start, int end) {
        // Both ends are inclusive: start 2000 and end 2002 give three entries, "2000" to "2002".
        String[] sList = new String[end - start + 1];
        for (int i = 0; i <= sList.length - 1; i++) {
            sList[i] = "" + (start + i);
        }
        return sList;
    }

    /**
     * This method creates a {@link LocalDate} from the provides pattern. In case it fails or the give date String has been empty, it simply
     * returns the current date
     * 
     * @param date The date to create
     * @return The created date or current date in case the date String has been empty or somehow not correctly formated
     */
    private LocalDate createDate(String date) {
        // Expects a comma-separated four-digit year, two-digit month and two-digit day, the same
        // pattern as the INIT_DATE default. Null, empty or unparseable text yields today.
        if (date != null && !date.isEmpty()) {
            try {
                // create the date via the given the date format
                return LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy,MM,dd"));
            } catch (DateTimeParseException e) {
                // return current date on exception
                return LocalDate.now();
            }
        } else return LocalDate.now();
    }

    /**
     * This method creates an int array containing all values of the days of the current month, preceded by the visible days of the
     * previous month.
     * 
     * @return The Array containing all days of the current month
     */
    private int[] getMonthNames() {
        // get the weekday of the first day of the selected month
        DayOfWeek day = currentDate.withDayOfMonth(1)
                .getDayOfWeek();
        // get the corresponding int value of the day
        int startDay = day.getValue();
        // in case the month does not start on a monday, the last days of the previous month are written into the same form
        int visibleDaysOfLastMonth = startDay - 1;
        // only init a new array containing the length of the month and its correct values
        int[] month = new int[currentDate.lengthOfMonth() + visibleDaysOfLastMonth];
        // if visibledays > 0 at least one entry should be written
        if (visibleDaysOfLastMonth != 0) {
            // modify the first components before the current day of the month starts
            int monthLength = currentDate.minusMonths(1)
                    .lengthOfMonth();
            // The leading entries are the last visibleDaysOfLastMonth days of the previous month.
            // A month starting on Wednesday (value 3) after a 31-day month gets 29 as base, so its
            // first two entries are 30 and 31.
            int startDayLastMonth = monthLength - visibleDaysOfLastMonth;
            for (int i = 0; i < visibleDaysOfLastMonth; i++) {
                month[i] = startDayLastMonth + (i + 1);
            }
        }
        // Set the other components representing the values of the month
        for (int i = visibleDaysOfLastMonth; i < month.length; i++) {
            // Entries after the leading days run from 1 to lengthOfMonth. With two leading days,
            // index 2 holds 1 and index 32 holds 31 in a 31-day month.
            month[i] = (i + 1) - visibleDaysOfLastMonth;
        }
        // The array holds at most 31 + 6 = 37 entries and at least 28, so modifyButtons never runs
        // past the 42 buttons.
        return month;
    }

    /**
     * This method will simply put all the buttons visible if the component has to be initialized or the user selected another date value,
     * year for example, and sets the string corresponding to the day + selects the correct start date
     * 
     * @param days all days inside the month of the current date
     */
    private void modifyButtons(int[] days) {
        boolean newMonth = false;
        // check first the valid corresponding components and set the values of the month
        for (int i = 0; i < days.length; i++) {
            buttons[i].setText("" + days[i]);
            // if the components on the left goes from 31 to 1, a "new" month has been reached
            if (days[i] == FIRSTMONTH) {
                newMonth = true;
            }
            // also check if the current button related with the same value of the current day has to be selected
            if (newMonth && days[i] == currentDate.getDayOfMonth()) {
                // only change the color if the button has been previously active
                if (selectedButton != null) {
                    selectedButton.setBackground(colBtnBackground);
                }
                buttons[i].setBackground(colBtnSelected);

                // Remembered so the next change of day, month or year can restore its background.
                // processGUIEvent also reads the day number back from its text.
                selectedButton = buttons[i];
            }
            // enable only the days of the month
            buttons[i].setEnabled(newMonth);
        }
        // disable all other components and number them with the days of the following month
        for (int i = days.length; i < buttons.length; i++) {
            // Buttons past the month show 1, 2, ... as days of the following month. They are
            // disabled, so actionPerformed only sees days of the shown month.
            buttons[i].setEnabled(false);
            buttons[i].setText("" + ((i - days.length) + 1));
        }
    }

    /**
     * This method gets the index of the year of the given selected date relative to the start year
     * 
     * @return the index of the current year
     */
    private int getStartYearIndex() {
        // Index into yearList. It is valid only while currentDate's year lies between startYear
        // and endYear; start 2000 with year 2003 gives index 3.
        return currentDate.getYear() - startYear;
    }

    /**
     * This method gets the index of the month of the given selected date
     * 
     * @return the index of the currently selected month
     */
    private int getStartMonthIndex() {
        // the monthselector represents the array, so the first month is in the month the first array value
        return currentDate.getMonthValue() - 1;
    }

    /**
     * This method is the event method of {@link IGUIEventListener}. This method is used to get the GUI event of the {@link BrowseSelector}
     * and either to modify the year or the month accordingly
     * 
     * @param e the given {@link GUIEvent}
     */
    @Override
    public void processGUIEvent(GUIEvent e) {
        // check if the month selector has been used
        if (e.getSource()
                .equals(monthSelector)) {
            // reset the color of the previously selected button
            if (selectedButton != null) {
                // Cleared first; modifyButtons highlights the button of the new date afterwards.
                selectedButton.setBackground(colBtnBackground);
            }
            // command for increasing month
            if (e.getCmd()
                    .equals(BrowseSelector.Commands.NEXT_BUTTON_PRESSED)) {
                if (currentDate.getMonth()
                        .getValue() == LASTMONTH) {
                    // Moving on from December also advances the year selector, keeping its shown
                    // year in step with currentDate.
                    yearSelector.next();
                    // At the last year the calendar wraps around instead of leaving the range:
                    // December of endYear is followed by January of startYear.
                    if (currentDate.getYear() == endYear) {
                        currentDate = currentDate.plusMonths(1);
                        currentDate = currentDate.withYear(startYear);
                    } else {
                        currentDate = currentDate.plusMonths(1);
                    }
                } else {
                    // plusMonths clamps the day to the length of the target month, so 31 March
                    // becomes 30 April and 31 January becomes 28 or 29 February.
                    currentDate = currentDate.plusMonths(1);
                }
                // command for decreasing month
            } else if (e.getCmd()
                    .equals(BrowseSelector.Commands.PREVIOUS_BUTTON_PRESSED)) {
                if (currentDate.getMonth()
                        .getValue() == FIRSTMONTH) {
                    // Mirrors the forward case: January of startYear is preceded by December of
                    // endYear.
                    yearSelector.previous();
                    if (currentDate.getYear() == startYear) {
                        currentDate = currentDate.minusMonths(1);
                        currentDate = currentDate.withYear(endYear);
                    } else {
                        currentDate = currentDate.minusMonths(1);
                    }
                } else {
                    currentDate = currentDate.minusMonths(1);
                }
            }
            // Redraws the grid for the new month and highlights the day of currentDate. The next
            // statement rebuilds currentDate from the highlighted button's text, so the reported
            // date carries that day number.
            modifyButtons(getMonthNames());
            // modify the date a new month has been selected, sets the date to the same day number
            currentDate = LocalDate.of(currentDate.getYear(), currentDate.getMonth(), Integer.parseInt(selectedButton.getText()));
            // if the browseselector of the year has been used
        } else if (e.getSource()
                .equals(yearSelector)) {
            if (selectedButton != null) {
                selectedButton.setBackground(colBtnBackground);
            }
            if (e.getCmd()
                    .equals(BrowseSelector.Commands.NEXT_BUTTON_PRESSED)) {
                if (currentDate.getYear() == endYear) {
                    // Wraps from endYear to startYear. plusYears turns 29 February into 28
                    // February when the target year is not a leap year.
                    currentDate = currentDate.plusYears(1);
                    currentDate = currentDate.withYear(startYear);
                } else {
                    currentDate = currentDate.plusYears(1);
                }
            } else if (e.getCmd()
                    .equals(BrowseSelector.Commands.PREVIOUS_BUTTON_PRESSED)) {
                // Wraps from startYear back to endYear.
                if (currentDate.getYear() == startYear) {
                    currentDate = currentDate.minusYears(1);
                    currentDate = currentDate.withYear(endYear);
                } else {
                    currentDate = currentDate.minusYears(1);
                }
            }
            modifyButtons(getMonthNames());
            currentDate = LocalDate.of(currentDate.getYear(), currentDate.getMonth(), Integer.parseInt(selectedButton.getText()));
        }
        // Fired for every event received, from either source, after currentDate has been updated.
        fireGUIEvent(new GUIEvent(this, Commands.DATE_CHANGED, currentDate));
    }

    /**
     * This method implements {@link ActionListener#actionPerformed(ActionEvent)} and processes the buttons. It is used to register the day
     * 
     * @param e The given action
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // get the source
        JButton src = (JButton) e.getSource();
        // Only one button is highlighted at a time; the previous one gets the plain background
        // back.
        if (selectedButton != null) {
            selectedButton.setBackground(colBtnBackground);
        }
        src.setBackground(colBtnSelected);
        selectedButton = src;
        // get the button text and set the new date
        String btnText = ((JButton) e.getSource()).getText();
        // Only enabled buttons fire, and those carry the days of the shown month, so the text is
        // always a valid day for currentDate's year and month.
        currentDate = LocalDate.of(currentDate.getYear(), currentDate.getMonth(), Integer.parseInt(btnText));
        // DATE_CHANGED is sent before DATE_SELECTED, and both carry the same currentDate.
        fireGUIEvent(new GUIEvent(this, Commands.DATE_CHANGED, currentDate));
        fireGUIEvent(new GUIEvent(this, Commands.DATE_SELECTED, currentDate));
    }

    /**
     * validates the given {@link Insets}
     * 
     * @param insets the insets to validate
     * @return true, if all values are valid, false otherwise
     */
    private static boolean validateInsets(Insets insets) {
        // minimum values
        if (insets.top < 0 || insets.bottom < 0 || insets.right < 0 || insets.left < 0) return false;
        // Each side must lie between 0 and 25 inclusive. A null argument throws
        // NullPointerException at the first check.
        if (insets.top > MAX_INSETS.top || insets.right > MAX_INSETS.right || insets.left > MAX_INSETS.left || insets.bottom > MAX_INSETS.bottom) return false;
        return true;
    }

    /**
     * This method can be used to get the selected date of the calendarcomponent. in case no value has been selected it returns "null"
     * 
     * @return the corresponding {@link LocalDate} instance
     */
    public LocalDate getSelectedDate() {
        // return on null
        if (selectedButton == null) return null;
        // Stays null until a day button has been highlighted, either by a click or by
        // modifyButtons matching currentDate.
        return currentDate;
    }

    /**
     * This method is used to create a {@link CCBuilder} instance
     * 
     * @param id The id of the component
     * @return The component builder
     */
    public static CCBuilder builder(String id) {
        // A null or empty id is rejected before any builder exists.
        if (id != null && !id.isEmpty()) {
            CCBuilder builder = new CCBuilder();
            builder.id = id;
            return builder;
        }
        throw new IllegalArgumentException("ID must be given!");
    }

    /**
     * This inner class represents the builder pattern for the {@link CalendarComponent}. an appropriate {@link LocalDate} should be
     * passed, which will be considered as the initializing date, and the range between the years has to represent the initilaizing year.
     * <p>
     * Default values:
     * <p>
     * 1) The labelInsets will be initialized with 5,5,5,5 (top,left,bottom,right)
     * <p>
     * 2) The buttonInsets will be initialized with 5,5,5,5 (top,left,bottom,right)
     * <p>
     * 3) The selected button color will be set to RGB 250,100,100
     * <p>
     * 4) The initializing date will be current date
     * <p>
     * 5) The initializing Year-Range will be current Year -10 to current Year +10
     * 
     */
    public static class CCBuilder {

        /**
         * This member variable represents the currently selected date
         */
        private LocalDate date;

        /**
         * This member variable represents the startYear
         */
        private int startYear;

        /**
         * This member variable represents the endYear
         */
        private int endYear;

        /**
         * This memvber variable represents the id
         */
        private String id;

        /**
         * This member variable represents the property manager
         */
        private IPropertyManager propManager;

        /**
         * This variable represents an instance of {@link Insets} to manage the text insets of the label components which renders the days
         * of the week
         */
        private Insets labelInsets;

        /**
         * This variable represents an instance of {@link Insets} to manage the text insets of the button components
         */
        private Insets btnInsets;

        /**
         * This variable represents the color of the button components of the selected date
         */
        private Color colBtnSelected;

        /**
         * Returns a new instance of this class.
         */
        public CCBuilder() {
            date = LocalDate.now();
            startYear = date.getYear() - 10;
            endYear = date.getYear() + 10;
            labelInsets = GUIConstants.createInsets(Properties.LABEL_TEXT_INSETS.getPropertyDefaultValue());
            btnInsets = GUIConstants.createInsets(Properties.BUTTON_TEXT_INSETS.getPropertyDefaultValue());
            colBtnSelected = GUIConstants.createColor(Properties.BTN_SELECTED_COLOR.getPropertyDefaultValue());
        }

        /**
         * Sets the first launched year (includes the given year!)
         * 
         * @param startYear the year to start with
         * @return this object
         */
        public CCBuilder startYear(int startYear) {
            // Years of 1 and below are rejected here. Ordering against endYear is checked only in
            // build, so the setters can be called in any order.
            if (startYear <= 1) throw new IllegalArgumentException("startYear is not allowed to be 1 or lower");
            this.startYear = startYear;
            return this;
        }

        /**
         * Sets the color of the button component if it has been selected
         * 
         * @param color the corresponding {@link Color} instance of the color. must not be null.
         * @return this object
         */
        public CCBuilder selectedButtonColor(Color color) {
            if (color == null) throw new IllegalArgumentException("The selected button Color must be given!");
            this.colBtnSelected = color;
            return this;
        }

        /**
         * Manages the text insets of the button components
         * 
         * @param margins the top, bottom right and left text border margins
         * @return this object
         */
        public CCBuilder buttonMargins(Insets margins) {
            // An out-of-range margin is ignored silently and the previous value kept. A null
            // margin throws NullPointerException.
            if (CalendarComponent.validateInsets(margins)) {
                this.btnInsets = margins;
            }
            return this;
        }

        /**
         * Manages the text insets of the Label components which renders the days of the week
         * 
         * @param margins the top, bottom right and left text border margins
         * @return this object
         */
        public CCBuilder labelMargins(Insets margins) {
            if (CalendarComponent.validateInsets(margins)) {
                this.labelInsets = margins;
            }
            return this;
        }

        /**
         * Last launched year (last value is the given year!)
         * 
         * @param endYear The year to represent the last available year (represents highest value)
         * @return this Object
         */
        public CCBuilder endYear(int endYear) {
            // Years of 0 and below are rejected. Whether endYear exceeds startYear is checked only
            // in build.
            if (endYear <= 0) throw new IllegalArgumentException("Endyear is not allowed to be 0 or lower!");
            this.endYear = endYear;
            return this;
        }

        /**
         * The corresponding date, it Must not be null!
         * 
         * @param date a selected date, which also describes the initializing date
         * @return this Object
         */
        public CCBuilder date(LocalDate date) {
            // A null date is rejected here, because build reads its year.
            if (date == null) throw new NullPointerException("Localdate must not be null!");
            this.date = date;
            return this;
        }

        /**
         * Initializes an {@link IPropertyManager} for using a property database to load properties by themself
         * 
         * @param iPromngr IPropertyManager for using a property database to load properties from
         * @return this object
         */
        public CCBuilder propertymanager(IPropertyManager iPromngr) {
            this.propManager = iPromngr;
            return this;
        }

        /**
         * initializes an instance of {@link CalendarComponent}
         * 
         * @return this calendarcomponent The associated {@link CalendarComponent} instance, using this builder instance.
         */
        public CalendarComponent build() {
            // These fields are assigned before setProperties, so a property that is present
            // overrides the builder value.
            CalendarComponent cal = new CalendarComponent(id);
            // set the property manager if it has been modified
            if (propManager != null) cal.setPropertyManager(propManager);
            // set the insets
            cal.btnInsets = this.btnInsets;
            cal.labelInsets = this.labelInsets;
            cal.colBtnSelected = colBtnSelected;
            // set the initializing dates
            cal.startYear = startYear;
            cal.endYear = endYear;
            cal.currentDate = this.date;
            // a minimum range should be set
            if (startYear >= endYear) throw new IllegalArgumentException("Startyear is not allowed to be same or higher!");
            // setProperties has to run before initUI, which uses the locale, month names, insets
            // and colors it sets.
            cal.setProperties();
            // year range should contain given year
            if (cal.currentDate.getYear() < cal.startYear || cal.currentDate.getYear() > cal.endYear) {
                // This check uses the values after setProperties has loaded the properties.
                throw new IllegalArgumentException("The initializing date must be inside the range of the Calendar!" + " Start year is  "
		                                        + cal.startYear + ", end year is " + cal.endYear + ", given year is " + cal.currentDate.getYear());
            }
            cal.initUI();
            return cal;
        }
    }

    /**
     * This class represents an component listener, which changes the fonts of the rendertext of the labels and of the buttons accordingly to
     * the height and width.
     */
    private class CCComponentListener extends ComponentAdapter {

        /**
         * Creates an instance of this {@link CCComponentListener}
         */
        public CCComponentListener() {
        }

        /**
         * This method is used to resize the font of all components of the {@link CalendarComponent}
         * 
         * @param e The given event
         */
        @Override
        public void componentResized(ComponentEvent e) {
            // get the button- + labelfont and resize it to the components themselves
            btnFont = new Font(btnFont.getName(), btnFont.getStyle(),
                    (int) ((CalendarComponent.this.getSize()
                            .getHeight() + CalendarComponent.this.getSize()
                            .getWidth()) / 50));
            // Both fonts get the same size, (height + width) / 50 truncated; a 400 by 300
            // component gets 14 point text. Name and style carry over from the previous font.
            labelFont = new Font(labelFont.getName(), labelFont.getStyle(),
                    (int) ((CalendarComponent.this.getSize()
                            .getHeight() + CalendarComponent.this.getSize()
                            .getWidth()) / 50));
            // Set the calenderlabels to correct font
            for (int i = 0; i < labelsWeekdays.length; i++) {
                // The weekday labels take the new size on every resize.
                labelsWeekdays[i].setFont(labelFont);
            }
            // set all buttons to correct font
            for (int i = 0; i < buttons.length; i++) {
                buttons[i].setFont(btnFont);
            }
            // set the yearselector and monthselector to the correct font
            yearSelector.setFont(labelFont);
            // The selectors use the label font, matching their use of the label margin.
            monthSelector.setFont(labelFont);
        }

    }

}
