package de.soldanex.swe.utils.gui;

import de.soldanex.swe.utils.event.EventCommand;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.util.IPropertyManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * {@link ButtonComponent} ermöglicht es, eine Anwendung ohne großen Aufwand um 
 * eine Button-Ansammlung zu erweitern. Dazu wird ein Array von {@link ButtonElement}
 * übergeben, das als Buttons anzuzeigen ist. Wie diese angezeigt werden, wird ebenfalls
 * über den Builder konfiguriert. Zusätzlich besitzt die Komponente die Möglichkeit 
 * einen Rahmen mit Titel anzuzeigen.
 * 
 * Das Ereignis {@link Commands#BUTTON_PRESSED} wird gefeuert, wenn auf einen der angezeigten
 * Buttons geklickt wird.
 *
 */
public class ButtonComponent extends ObservableComponent implements IGUIEventListener {
	private static final long				serialVersionUID = -1052014058043698604L;
	/** Title, welcher im Rahmen angezeigt werden soll */
	private String 							borderTitle;
	/** Wie sollen die Buttons ausgerichtet werden? */
	private Orientation 					buttonOrientation;
	/** Wo sollen die Buttons angeordnet werden? */
	private Position 						buttonBarPosition;
	/** Array mit ButtonElementen beinhaltet alle Buttons, welche zu dieser Komponente zugehörig sind */
	private ButtonElement[]					buttonElements;
	/** Array mit Hintergrundfarben für alle angegebenen Buttons */
	private Color[]							btnBackgroundColorArray;
	/** Array mit Textfarben für alle angegebenen Buttons */
	private Color[]							btnTextColorArray;
	/** Array mit Schriftarten für alle angegebenen Buttons */
	private Font[]							btnFontArray;

	/**
	 * Each constant pairs a property key with the default value used when no property manager
	 * supplies one or when a setter gets null.
	 */
	public enum Properties implements IConfigurableProperties {
		BUTTON_TEXT_FONTS("buttonComponent.text.fonts", 
		         GUIConstants.Fonts.DEFAULT_BUTTON_FONT.getPropertyDefaultValue()),
		BUTTON_TEXT_COLORS("buttonComponent.text.colors", 
		         GUIConstants.Colors.DEFAULT_TEXT_COLOR.getPropertyDefaultValue()),
		BUTTON_BACKGROUND_COLORS("buttonComponent.background.colors", 
		         GUIConstants.Colors.DEFAULT_BUTTON_BACKGROUND_COLOR.getPropertyDefaultValue()),
		BUTTON_SIZES("buttonComponent.button.sizes", 
		         GUIConstants.DimSizes.DEFAULT_BUTTON_SIZE.getPropertyDefaultValue());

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

	public enum Commands implements EventCommand {
		/** Button wurde betätigt. Payload ist {@link ButtonElement} */
		BUTTON_PRESSED("ButtonComponent.buttonPressed", ButtonElement.class);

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

	/**
	 * Each constant carries the FlowLayout alignment passed directly to the FlowLayout of the
	 * button panel.
	 */
	public enum Orientation {
		LEFT(FlowLayout.LEFT),
		RIGHT(FlowLayout.RIGHT),
		CENTER(FlowLayout.CENTER);

		protected int value;
		Orientation(int value) {
			this.value = value;
		}
	}
	/**
	 * Each constant carries the BorderLayout constraint used when adding the button panel.
	 */
	public enum Position {
		NORTH(BorderLayout.NORTH),
		SOUTH(BorderLayout.SOUTH),
		WEST(BorderLayout.WEST),
		EAST(BorderLayout.EAST);

		protected String value;
		Position(String value) {
			this.value = value;
		}
	}
	
	private Dimension buttonSize = null;
	private JComponent cmpntEmbedded = null;
	
	/** Buttons werden auf die Größe der Buttonbar ausgedehnt,
	 * horizontal bei NORTH/SOUTH, vertikal bei EAST/WEST */
	private boolean stretchButtons = false;
	/** Flag um anzugeben, ob man einen Rahmen um die Buttons wünscht */
	private boolean showButtonBorder = false;
	/** Höhe der zu erstellenden Buttons, wenn keine spezifischen Daten gegeben wurden */
	private static final int DEFAULT_BUTTON_HEIGHT = 20; 
	/** Breite der zu erstellenden Buttons, wenn keine spezifischen Daten gegeben wurden */
	private static final int DEFAULT_BUTTON_WIDTH = 100;
	/** Margin der Buttons */
	private Insets margins = null;
	/** horizontaler Gap zwischen den Buttons für {@link FlowLayout} */
	private static final int HGAP = 1;
	/** vertikaler Gap zwischen der Buttons für {@link FlowLayout} */
	private static final int VGAP = 1;

	/** Panel, in dem alle Action-Buttons dargestellt werden */
	private JPanel pnlButtons;

	private HashMap<String, ButtonElement> allButtonElementsMap;
	private static final String MSG_ARG_ARRAY_SIZE = "the given "
			+ "array must have the same length as the button array!";

	private ButtonComponent() {
		// private, damit eine Instanz nur mit dem Builder erstellt werden kann
	}
	
	private ButtonComponent(String id) {
		super(id, ButtonComponent.class, Properties.values());
	}
	
	/**
	 * Erzeugt die Buttons und all ihre Unterelemente, wie der Titel oder Farben.
	 * Zudem wird ein Button-Panel mit den Buttons befüllt, um eine Ansammlung von Buttons
	 * an eine Seite zu quetschen.
	 */
	private void initUI() {
		setLayout(new BorderLayout());
		// Setze Rahmen mit Titel, falls gewünscht
		if ( borderTitle != null && borderTitle.length() > 0 ) {
			setBorder(BorderFactory.createTitledBorder(borderTitle));
		}

		// Füge gegebene Komponente in ButtonComponente ein
		if (cmpntEmbedded != null) {
			add(cmpntEmbedded,BorderLayout.CENTER);
		}

		// Erzeugt strukturiertes UI
		pnlButtons = createButtonPanel(buttonElements);
		// buttonBarPosition is never null here: the builder defaults to SOUTH and ignores a null
		// position.
		add(pnlButtons, buttonBarPosition.value);
	}

	/**
	 * Setzt alle Buttons in das übergebene Panel. Radio- und Toggle-Buttons, die in einer Gruppe
	 * dargestellt werden sollen, werden in einem {@link ButtonGroup}-Objekt zusammengefasst.
	 * 
	 * @param pnl Panel, auf welches die Buttons eingefügt werden sollen.
	 */
	private void fillButtons(JPanel pnl, ButtonElement[] buttonElements) {
		// One group is shared by all grouped radio and toggle buttons of this component. Other
		// button types are never added, even if marked as in a group.
		final ButtonGroup btnGroup = new ButtonGroup();
		for (int i = 0; i < buttonElements.length; i++) {
			final ButtonElement btnElement = buttonElements[i];
			// wenn der Button in einer Gruppe dargestellt werden möchte und es sich um einen Radio- oder Toggle-Button handelt,
			// muss dieser der ButtonGroup hinzugefügt werden.
			if (btnElement.isInGroup()
					&& (btnElement.getButtonType() == ButtonElement.Type.RADIOBUTTON 
						|| btnElement.getButtonType() == ButtonElement.Type.TOGGLE_BUTTON)) {
				btnElement.addToButtonGroup(btnGroup);
			}
			// Stelle sicher, dass alle Buttons die gleiche Größe besitzen, falls gewünscht
			if (this.buttonSize != null) {
				// FlowLayout sizes components by their preferred size, so the preferred size is
				// what makes all buttons equally sized there.
				btnElement.setMaximumSize(this.buttonSize);
				btnElement.setPreferredSize(this.buttonSize);
			}
			// Stelle sicher, dass alle Buttons die gleichen Margins besitzen, falls gewünscht
			if (this.margins != null) {
				btnElement.setMargin(margins);
			}
			
			// This component observes each button so that it can re-fire presses as its own
			// events.
			btnElement.addObserver(this);
			// Füge Button Element in Panel hinzu
			btnElement.addToPanel(pnl);
		}
		// Bei nur einem anzuzeigenden Button, trennen wir die Gruppe wieder auf, sodass wir keinen Button besitzen, der
		// nicht abgeschaltet werden kann
		if (btnGroup.getButtonCount() == 1) {
			// The single button is taken out again because a ButtonGroup never lets its selected
			// member be deselected. A lone radio or toggle button in a group would stay selected
			// for good. With a count of exactly one, nextElement() always finds an element.
			btnGroup.remove(btnGroup.getElements().nextElement());
		}
		// Setze Button-Color, wenn gewünscht
		if (this.btnBackgroundColorArray != null 
				&& this.btnBackgroundColorArray.length == buttonElements.length) {
			setButtonColors(btnBackgroundColorArray);
		}
		// Setze Button-Textcolor, wenn gewünscht
		if (this.btnTextColorArray != null 
				&& this.btnTextColorArray.length == buttonElements.length) {
			setButtonTextColors(btnTextColorArray);
		}
		// Setze Button-Font, wenn gewünscht
		if (this.btnFontArray != null 
				&& this.btnFontArray.length == buttonElements.length) {					
			setButtonFonts(this.btnFontArray);
		}
		// Erstelle eine Map mit allen BE, indiziert nach ID, für spätere Suchen über ID
		this.allButtonElementsMap = new HashMap<String, ButtonElement>(buttonElements.length);
		for (ButtonElement be : buttonElements) {
			this.allButtonElementsMap.put(be.getID(), be);		
		}
	}

	/**
	 * Erstellt das Panel zum Anzeigen aller Buttons und bindet diese in ein JPanel ein.
	 * 
	 * @return createdButtons Panel in welches alle Buttons einsortiert wurden.
	 */
	private JPanel createButtonPanel(ButtonElement[] buttonElements) {
		final JPanel pnlBtns = new JPanel();
		// falls gewünscht um die Buttons den Rahmen setzen
		if ( this.showButtonBorder ) {
			pnlBtns.setBorder(BorderFactory.createEtchedBorder());
		}
		// strecke Buttons auf die gesamte Platte, wenn gewünscht
		if ( this.stretchButtons ) {
			// GridLayout gives every cell the same size, which is what stretches the buttons
			// across the bar. Orientation is not used in this branch.
			if ( this.buttonBarPosition == Position.EAST || this.buttonBarPosition == Position.WEST ) {
				// Strecke vertikal
				pnlBtns.setLayout(new GridLayout(buttonElements.length, 1));
			} else {
				// Strecke horizontal
				pnlBtns.setLayout(new GridLayout(1, buttonElements.length));
			}
		} else {
			// Buttons nicht strecken, fixiere die Position
			pnlBtns.setLayout(new FlowLayout(this.buttonOrientation.value, HGAP, VGAP));

			// Without stretching, a bar on EAST or WEST needs an inner one-column grid so the
			// buttons stack vertically inside the FlowLayout panel. The inner maximum size is one
			// button wide and n buttons high. For example, 3 buttons at the default 100x20 give
			// 100x60.
			if (this.buttonBarPosition == Position.EAST || this.buttonBarPosition == Position.WEST) {
				// vertikale Anordnung von Buttons, daher neues vertikales GridLayout
				final JPanel pnlInner = new JPanel(new GridLayout(buttonElements.length,1));
				fillButtons(pnlInner, buttonElements);
				if ( buttonSize != null ) {
					pnlInner.setMaximumSize(new Dimension(buttonSize.width,this.buttonSize.height*buttonElements.length));
				} else {
					pnlInner.setMaximumSize(new Dimension(DEFAULT_BUTTON_WIDTH,DEFAULT_BUTTON_HEIGHT*buttonElements.length));
				}		
				pnlBtns.add(pnlInner);
				return pnlBtns;
			}
		}
		
		// Reached when stretching or for a NORTH/SOUTH bar without stretching; the buttons then
		// sit directly in the outer panel.
		fillButtons(pnlBtns, buttonElements);

		return pnlBtns;
	}

	/**
	 * Setzt die Hintergrundfarbe eines Buttons
	 * 
	 * @param id	Button-ID
	 * @param color Farbe, welche gesetzt werden soll.
	 */
	public void setButtonColor(Color color, String id) {
		if ( id == null || id.isEmpty() ) {
			throw new IllegalArgumentException("The ID must be given!");
		}
		
		final ButtonElement be = this.allButtonElementsMap.get(id);
		if ( be == null ) {
			throw new IllegalArgumentException("No buttonElement found "
					+ "with id '"+id+"'");		
		}
		// A null color falls back to the built-in default from Properties, not to the property
		// manager. The stored color array is not updated, so a later replaceButtons can overwrite
		// this single change.
		be.setBackgroundColor(color != null 
					? color 
					: GUIConstants.createColor(ButtonComponent.Properties.BUTTON_BACKGROUND_COLORS.getPropertyDefaultValue()));
	}

	/**
	 * Setzt die Hintergrundfarben der Buttons, oder falls <code>null</code> übergeben wurde, 
	 * wird versucht diese aus den im PropertyManager hinterlegten Informationen 
	 * zu bestimmen.
	 * 
	 * @param colors Farben, welche gesetzt werden sollen.
	 * @see ButtonComponent.Properties#BUTTON_BACKGROUND_COLORS
	 */
	public void setButtonColors(Color[] colors) {
		// A non-null array must match the button count exactly; a null array selects the
		// property-manager fallback.
		if ( colors != null && colors.length != this.buttonElements.length ) {
			throw new IllegalArgumentException(MSG_ARG_ARRAY_SIZE);
		}
		Color col = GUIConstants.createColor(
				Properties.BUTTON_BACKGROUND_COLORS.getPropertyDefaultValue());
		// With colors null and a property manager present, every button gets the configured
		// property color, because the fresh array holds only nulls. With colors given, null
		// entries fall back to the built-in default, not to the property value. With colors null
		// and no property manager, nothing changes.
		if ( colors == null && getPropertyManager() != null ) {
			col = GUIConstants.createColor(getPropertyManager().getProperty(
					Properties.BUTTON_BACKGROUND_COLORS));
			btnBackgroundColorArray = new Color[this.buttonElements.length];
		} else if ( colors == null ) {
			return;
		} else {
			// The caller's array is kept by reference and reapplied by later panel rebuilds.
			btnBackgroundColorArray = colors;
		}
		for (int i = 0; i < this.buttonElements.length; i++) {
			buttonElements[i].setBackgroundColor(
					btnBackgroundColorArray[i] != null ? btnBackgroundColorArray[i] : col);
		}
	}

	/**
	 * Setzt die Textfarbe eines Buttons
	 * 
	 * @param id	Button-ID
	 * @param color Farbe, auf welche die Textfarbe des Buttons gewechselt werden soll.
	 */
	public void setButtonTextColor(Color color, String id) {
		if ( id == null || id.isEmpty() ) {
			throw new IllegalArgumentException("The ID must be given!");
		}
		
		final ButtonElement be = this.allButtonElementsMap.get(id);
		if ( be == null ) {
			throw new IllegalArgumentException("No buttonElement found "
					+ "with id '"+id+"'");		
		}
		be.setTextColor(color != null 
				? color 
				: GUIConstants.createColor(
						Properties.BUTTON_TEXT_COLORS.getPropertyDefaultValue()));
	}

	/**
	 * Setzt die Textfarben der Buttons, oder falls <code>null</code> übergeben wurde, 
	 * wird versucht diese aus den im PropertyManager hinterlegten Informationen 
	 * zu bestimmen.
	 * 
	 * @param colors Farben, welche gesetzt werden sollen.
	 * @see ButtonComponent.Properties#BUTTON_TEXT_COLORS
	 */
	public void setButtonTextColors(Color[] colors) {
		if ( colors != null && colors.length != this.buttonElements.length ) {
			throw new IllegalArgumentException(MSG_ARG_ARRAY_SIZE);
		}

		Color col = GUIConstants.createColor(
				Properties.BUTTON_TEXT_COLORS.getPropertyDefaultValue());
		// Same fallback rules as setButtonColors: null array plus a property manager gives the
		// property color to all buttons, null entries in a given array get the built-in default.
		if ( colors == null && getPropertyManager() != null ) {
			col = GUIConstants.createColor(getPropertyManager().getProperty(
					Properties.BUTTON_TEXT_COLORS));
			this.btnTextColorArray = new Color[this.buttonElements.length];
		} else if ( colors == null ) {
			return;
		} else {
			this.btnTextColorArray = colors;
		}
		for (int i = 0; i < this.buttonElements.length; i++) {
			buttonElements[i].setTextColor(
					btnTextColorArray[i] != null ? btnTextColorArray[i] : col);
		}
	}

	/**
	 * Setzt Schriftart eines Buttons
	 * 
	 * @param id	Button-ID
	 * @param font	Schriftart, welche verwendet werden soll.
	 */
	public void setButtonFont(Font font, String id) {
		if ( id == null || id.isEmpty() ) {
			throw new IllegalArgumentException("The ID must be given!");
		}
		
		final ButtonElement be = this.allButtonElementsMap.get(id);
		if ( be == null ) {
			throw new IllegalArgumentException("No buttonElement found "
					+ "with id '"+id+"'");		
		}
		be.setFont(font != null ? font 
				: GUIConstants.createFont(
						Properties.BUTTON_TEXT_FONTS.getPropertyDefaultValue()));
	}

	/**
	 * Setzt die Schriftarten der Buttons, oder falls <code>null</code> übergeben wurde, 
	 * wird versucht diese aus den im PropertyManager hinterlegten Informationen 
	 * zu bestimmen.
	 * 
	 * @param fonts Schriftarten, welche gesetzt werden sollen.
	 * @see ButtonComponent.Properties#BUTTON_TEXT_FONTS
	 */
	public void setButtonFonts(Font[] fonts) {
		if ( fonts != null && fonts.length != buttonElements.length ) {
			throw new IllegalArgumentException(MSG_ARG_ARRAY_SIZE);
		}
		
		Font font = GUIConstants.createFont(
				Properties.BUTTON_TEXT_FONTS.getPropertyDefaultValue());
		// Same fallback rules as setButtonColors, applied to fonts.
		if ( fonts == null && getPropertyManager() != null ) {
			font = GUIConstants.createFont(getPropertyManager().getProperty(
					Properties.BUTTON_TEXT_FONTS));
			btnFontArray = new Font[buttonElements.length];
		} else if (fonts == null) {
			return;
		} else {
			this.btnFontArray = fonts;
		}
		for (int i = 0; i < this.buttonElements.length; i++) {
			buttonElements[i].setButtonFont(btnFontArray[i] != null ? btnFontArray[i] : font);
		}
	}

	/**
	 * Aktiviert oder deaktiviert alle zur Zeit zugewiesenen Buttons
	 * 
	 * @param enable {@code false} sperrt alle verbundenen Buttons, {@code true} gibt sie frei.
	 */
	public void enableButtons(boolean enable) {
		// This applies to the current buttons only; buttons set later through replaceButtons start
		// with their own enabled state.
		for (int i = 0; i < buttonElements.length; i++) {
			buttonElements[i].setEnabled(enable);
		}
	}
	
	/**
	 * Aktiviert oder deaktiviert den angegebenen Button
	 * 
	 * @param enable {@code false} sperrt den Button, {@code true} gibt ihn frei.
	 * @param id	Button-ID
	 */
	public void enableButton(boolean enable, String id) {
		if ( id == null || id.isEmpty() ) {
			throw new IllegalArgumentException("The ID must be given!");
		}
		
		final ButtonElement be = this.allButtonElementsMap.get(id);
		if ( be == null ) {
			throw new IllegalArgumentException("No buttonElement found "
					+ "with id '"+id+"'");		
		}
		be.setEnabled(enable);
	}

	/**
	 * Ersetzen der Buttons nach Instanziierung der {@link ButtonComponent}.
	 * Bei {@code null} oder einem leeren Array bleibt alles unverändert.
	 * 
	 * @param newButtonElements {@link ButtonElement} Liste, welche die bisherigen Buttons ersetzen sollen
	 */
	public void replaceButtons(ButtonElement[] newButtonElements) {
		// A null or empty array is ignored so the component never ends up without buttons.
		if ( newButtonElements == null || newButtonElements.length == 0 ) {
			return;
		}
		buttonElements = newButtonElements;
		// The old panel must be removed before the new one is added at the same BorderLayout
		// position. revalidate then lays the component out again.
		remove(pnlButtons);
		pnlButtons = createButtonPanel(buttonElements);
		add(pnlButtons, this.buttonBarPosition.value);
		revalidate();
	}

	@Override
	public void processGUIEvent(GUIEvent ge) {
		// Leite Action-Events an registrierte Listener weiter
		if (ge.getSource() instanceof ButtonElement) {
			fireGUIEvent(new GUIEvent(
					this, Commands.BUTTON_PRESSED, ge.getData()));
		}
	}
	
	/**
	 * Builder für {@link ButtonComponent}
	 * <p>
	 * Konfigurationsdaten, die nicht gesetzt werden (Ausnahme: Elemente des Arrays),
	 * setzen die Komponente auf einen Standard-Platzhalter.
	 * 
	 * <pre>
	 * // Beispiel
	 * ButtonComponent bc = ButtonComponent.builder("btnComp")
	 * 					.embeddedComponent(new JPanel())
	 * 					.stretchButtons()
	 * 					.showButtonBorders()
	 * 					.position(ButtonComponent.Position.NORTH)
	 * 					.buttonFonts(new Font[]{new Font("Arial",Font.PLAIN,15),new Font("Ubuntu",Font.BOLD,11)})
	 * 					.buttonColors(new Color[]{Color.blue, Color.yellow})
	 * 					.title("Test")
	 * 					.margins(new Insets(5,5,5,5))
	 * 					.buttonElements(new ButtonElement[]{bea1,bea2})
	 * 					.build();
	 * </pre>
	 *
	 */
	public static BCBuilder builder(String id) {
		// A null or empty ID is rejected before any builder exists.
		if ( id == null || id.isEmpty() ) {
			throw new IllegalArgumentException("ID must be given!");
		}
		final BCBuilder bcBuilder = new BCBuilder();
		bcBuilder.id = id;
		return bcBuilder;
	}

	/**
	 * Worker-Klasse um {@link ButtonComponent} zu erzeugen
	 *
	 */
	public static class BCBuilder {
		/** Title, welcher im Rahmen angezeigt werden soll */
		private String borderTitle;
		/** Wie sollen die Buttons ausgerichtet werden? */
		private Orientation buttonOrientation = Orientation.CENTER;
		/** Wo sollen die Buttons angeordnet werden? */
		private Position buttonBarPosition = Position.SOUTH;
		/** Array mit ButtonElementen beinhaltet alle Buttons, welche zu dieser Komponente zugehörig sind */
		private ButtonElement[] buttonElements;
		/** Array mit Hintergrundfarben für alle angegebenen Buttons */
		private Color[] btnBackgroundColorArray;
		/** Array mit Textfarben für alle angegebenen Buttons */
		private Color[] btnTextColorArray;
		/** Array mit Schriftarten für alle angegebenen Buttons */
		private Font[] fntButtons;
		private Dimension buttonSize = null;
		private JComponent cmpntEmbedded = null;
		/** Buttons werden auf die Größe der Buttonbar ausgedehnt */
		private boolean stretchButtons = false;
		/** Flag um anzugeben, ob man einen Rahmen um die Buttons wünscht */
		private boolean showButtonBorder = false;
		/** Margin der Buttons */
		private Insets margins = GUIConstants.GUIInsets.COMMON_INSETS.getValue();
		private IPropertyManager propMgr;
		private String id;

		private BCBuilder() {
			// private, damit eine Instanz nur über builder(String) erstellt werden kann
		}
		
		/**
		 * Erstelle die Komponenteninstanz  
		 * 
		 * @return buttonComp Erstellte Komponenteninstanz
		 */
		public ButtonComponent build() {
			// Every field must be assigned before initUI, because initUI and the fill steps read
			// them. buttonElements must have been set through buttonElements(), otherwise its
			// length is read from null.
			final ButtonComponent buttonComp = new ButtonComponent(id);
			
			buttonComp.buttonElements = this.buttonElements;
			buttonComp.borderTitle = this.borderTitle;
			buttonComp.buttonOrientation = this.buttonOrientation;
			buttonComp.buttonBarPosition = this.buttonBarPosition;
			buttonComp.btnBackgroundColorArray = this.btnBackgroundColorArray;
			buttonComp.btnTextColorArray = this.btnTextColorArray;
			buttonComp.btnFontArray = this.fntButtons;
			buttonComp.buttonSize = this.buttonSize;
			buttonComp.cmpntEmbedded = this.cmpntEmbedded;
			buttonComp.stretchButtons = this.stretchButtons;
			buttonComp.showButtonBorder = this.showButtonBorder;
			buttonComp.margins = this.margins;
			buttonComp.setPropertyManager(this.propMgr);
			
			buttonComp.initUI();
			
			return buttonComp;
		}

		/**
		 * Abstände für Button
		 * 
		 * @param margins Abstände für Button
		 * @return Gefüllter Builder
		 */
		public BCBuilder margins(Insets margins) {
			this.margins = margins;
			return this;
		}

		/**
		 * Strecke Buttons auf die Größe der ButtonBar aus
		 * 
		 * @return Gefüllter Builder
		 */
		public BCBuilder stretchButtons() {
			this.stretchButtons = true;
			return this;
		}

		/**
		 * Zeige den Rand um die Buttons
		 * 
		 * @return Gefüllter Builder
		 */
		public BCBuilder showButtonBorders() {
			this.showButtonBorder = true;
			return this;
		}

		/**
		 * Füge dieser Komponente eine Komponente hinzu, welche "eingebettet" werden soll
		 * 
		 * @param component einzubettende Komponente
		 * @return Gefüllter Builder
		 */
		public BCBuilder embeddedComponent(JComponent component) {
			this.cmpntEmbedded = component;
			return this;
		}

		/**
		 * Setzt Größe für alle zu erstellenden Buttons
		 * 
		 * @param size Größe der Buttons
		 * @return Gefüllter Builder
		 */
		public BCBuilder buttonSize(Dimension size) {
			buttonSize = size;
			return this;
		}

		/**
		 * Setzt die Schriftarten der Buttons in der gegebenen Reihenfolge,
		 * d.h. das erste Element des Array repräsentiert die Schriftart für den ersten Button im Array<br>
		 * vgl. xyzCmp.btnArray = {...}
		 * 
		 * @param fonts Schriftarten, welche den Buttons zugewiesen werden sollen.
		 * @return Gefüllter Builder
		 */
		public BCBuilder buttonFonts(Font[] fonts) {
			fntButtons = fonts;
			return this;
		}

		/**
		 * Setzt die Hintergrundfarben der Buttons in der gegebenen Reihenfolge,
		 * d.h. das erste Element des Array repräsentiert die Farbe für den ersten Button im Array<br>
		 * vgl. xyzCmp.btnArray = {...}
		 * 
		 * @param colors Farben, welche den Buttons zugewiesen werden sollen.
		 * @return Gefüllter Builder
		 */
		public BCBuilder buttonColors(Color[] colors) {
			btnBackgroundColorArray = colors;
			return this;
		}
		
		/**
		 * Setzt die Textfarben der Buttons in der gegebenen Reihenfolge,
		 * d.h. das erste Element des Array repräsentiert die Farbe für den ersten Button im Array<br>
		 * vgl. xyzCmp.btnArray = {...}
		 * 
		 * @param colors Farben, welche den Buttons zugewiesen werden sollen.
		 * @return Gefüllter Builder
		 */
		public BCBuilder buttonTextColors(Color[] colors) {
			btnTextColorArray = colors;
			return this;
		}
		

		/**
		 * Festlegen, wo die Buttons positioniert werden sollen
		 * 
		 * @param position Position, wo bestellte Buttons angezeigt werden sollen.
		 * @return Gefüllter Builder
		 */
		public BCBuilder position(Position position) {
			// A null position keeps the previous value, SOUTH by default.
			if ( position != null ) {
				buttonBarPosition = position;
			}
			return this;
		}

		/**
		 * Festlegen, wie die Buttons ausgerichtet werden sollen
		 * 
		 * @param orientation Ausrichtung der Buttons
		 * @return Gefüllter Builder
		 */
		public BCBuilder orientation(Orientation orientation) {
			// A null orientation keeps the previous value, CENTER by default.
			if ( orientation != null ) {
				buttonOrientation = orientation;
			}
			return this;
		}

		/**
		 * Erstelle einen Rahmen mit einem bestimmten Text
		 * 
		 * @param title Text, welcher im Titel angezeigt werden soll. Bei {@code null} oder leerem Text wird kein Rahmen erstellt.
		 * @return Gefüllter Builder
		 */
		public BCBuilder title(String title) {
			// A null or empty title keeps the previous value, so no border is drawn unless a real
			// title was given.
			if ( title != null && !title.isEmpty() ) {
				borderTitle = title;
			}
			return this;
		}

		/**
		 * DAS!!! Muss gegeben werden, da keine ButtonComponente ohne wirklichen Buttons existieren kann.<br>
		 * 
		 * Das Array darf nicht {@code null} oder leer sein
		 * 
		 * @param buttonElementArray anzuzeigende Buttons
		 * @return Gefüllter Builder
		 */
		public BCBuilder buttonElements(ButtonElement[] buttonElementArray) {
			// A null or empty array is rejected here, so a component built after this call always
			// has at least one button.
			if ( buttonElementArray != null && buttonElementArray.length > 0 ) {
				buttonElements = buttonElementArray;
			} else {
				throw new IllegalArgumentException("AttributeElements must be set!");
			}
			return this;
		}

		public BCBuilder propManager(IPropertyManager propMgr) {
			this.propMgr = propMgr;
			return this;
		}
	}
}
