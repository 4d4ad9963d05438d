package de.soldanex.swe.utils.gui;

import de.soldanex.swe.utils.event.EventCommand;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.model.IDepictable;
import de.soldanex.swe.utils.util.IPropertyManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A SimpleListComponent is a component to display lists of {@code IDepictable} objects.
 * <h3>GUI events</h3>
 * This class is derived from {@link de.soldanex.swe.utils.gui.ObservableComponent} and thus should be regarded as <i>observable</i> that allows more than one
 * {@link de.soldanex.swe.utils.event.GUIEventListener} to observe and react to selection events.
 * <p>
 * <h4>Selection events:</h4>
 * This class supports also selection events with different {@link javax.swing.ListSelectionModel selection modes}. Using {@code setSelectionMode
 * (int)} with one of the allowed values of {@link javax.swing.ListSelectionModel ListSelectionModel}'s constants <code>SINGLE_SELECTION, SINGLE_INTERVAL_SELECTION</code>
 * or <code>MULTIPLE_INTERVAL_SELECTION</code> different kinds of select modes can be chosen. According to the selection mode every subscribed {@code GUIEventListener}
 * will be notificated every time a selection occurs:
 * <dl>
 * <dt>{@code GUIEvent} for single selection: {@code GUIEvent.command = Commands.ELEMENT_SELECTED}</dt>
 * <dd>{@code GUIEvent.payload} : the selected entry as {@code IDepictable}</dd>
 * <dt>{@code GUIEvent} for single or multiple interval selection: {@code GUIEvent.command = Commands.MULTIPLE_ELEMENTS_SELECTED}</dt>
 * <dd>{@code GUIEvent.payload} : all selected entries as {@code java.util.List
 * <IDepictable>
 * }</dd>
 * <dl>
 * For advise how to deal with events see {@link #addGUIObserver(de.soldanex.swe.utils.event.GUIEventListener)} .
 * <h4>Properties to influence the appearance of SimpleListComponent instances. See:</h4> {@link #getConfiguredProperties()}
 * <ul>
 * <li>{@link #setPropertyManager(IPropertyManager)}
 * </ul>
 *
 * @see GUIConstants
 * @see IDepictable
 */
public class SimpleListComponent extends ObservableComponent {

	private static final long serialVersionUID = -3808568544108193369L;

	/**
	 * Set only by the builder before initUI; a non-null title becomes a titled border once, and
	 * changing the field later does not touch the border.
	 */
	private String	title;

	/**
	 * The JList (SWING) component responsible for GUI representation of list entries
	 */
	private JList<IDepictable>	liste;

	/**
	 * Represents the font for the component
	 */
	private Font fontList;

	/** enumeration of configurable properties */
	public static enum	Properties implements IConfigurableProperties {

		/**
		 * The default is a font description string that initUI turns into a Font with
		 * GUIConstants.createFont when a property manager is present.
		 */
		FONT ("simpleListComponent.font", GUIConstants.Fonts.DEFAULT_TEXTFIELD_FONT.getPropertyDefaultValue ());

		public final String defaultValue, attributeName;

		Properties (final String key, final String value) {
			this.attributeName = key;
			this.defaultValue = value;
		}

		@Override
		public String getPropertyName() { return attributeName; }

		@Override
		public String getPropertyDefaultValue() { return defaultValue; }

	}

	/**
	 * Commands to be fired as an GUIEvent and to be used by GUIEventListeners to declare which event will be used to be act on. Displays the different selection modes to
	 * provide the user the information what mode the selection appears in.
	 */
	public static enum	Commands implements EventCommand {

		/** Entry was selected */
		ELEMENT_SELECTED ("simpleListComponent.elementSelected", IDepictable.class),

		/** {@code List<IDepictable>}selected */
		MULTIPLE_ELEMENTS_SELECTED ("simpleListComponent.multipleElementsSelected", List.class);

		/**
		 * contains the payload class when selection has been occured with one of the entries
		 */
		public final Class<?> payloadType;

		/**
		 * the text as command
		 */
		public final String cmdText;

		Commands (final String cmdText, final Class<?> payloadType) {
			this.cmdText = cmdText;
			this.payloadType = payloadType;
		}

		@Override
		public String getCmdText() { return this.cmdText; }

		@Override
		public Class<?> getPayloadType() { return this.payloadType; }
	}

	private SimpleListComponent () {}

	/**
	 * Creates a SimpleListComponent instance; the setup values are taken over by the {@link SLCBuilder} builder
	 */
	private SimpleListComponent (final String id) {
		// Hands the id and every configurable property of this class to the superclass.
		super (id, SimpleListComponent.class, Properties.values ());
	}

	/**
	 * Sets up the Swing Components that build up the presentation and registers the listeners to the GUI events.<br>
	 * The JList implementation uses _either_ {@link javax.swing.ListSelectionModel#setSelectionMode(int) setSelectionMode(int)} with one of the constants
	 * <code>SINGLE_SELECTION, SINGLE_INTERVAL_SELECTION or MULTIPLE_INTERVAL_SELECTION</code>.
	 */
	private void initUI () {
		setLayout (new BorderLayout (5, 2));
		setLayout (new GridLayout (1, 1));

		// With a null title the component gets no border at all.
		if (this.title != null) {
			setBorder (BorderFactory.createTitledBorder (this.title));
		}

		this.liste = new JList<> ();

		// A property manager's FONT value replaces any font given to the builder; without a
		// manager the builder font is used as it is, which may be null.
		if (getPropertyManager() != null) {
			this.fontList = GUIConstants.createFont (getPropertyManager().getProperty(SimpleListComponent.Properties.FONT));
		}

		this.liste.setFont (this.fontList);
		this.liste.setCellRenderer (new SimpleListCellRenderer ());
		// setSelectionMode(int) later changes both the JList and the field that
		// fireGUISelectionEvent switches on.
		this.liste.setSelectionMode (this.selectionMode);

		this.liste.addListSelectionListener (new ListSelectionListener () {

			@Override
			public void valueChanged (final ListSelectionEvent e) {
				if (!e.getValueIsAdjusting ()) {
					SimpleListComponent.this.fireGUISelectionEvent ();
				}
			}
		});

		this.liste.addMouseListener (new MouseAdapter () {

			@Override
			public void mousePressed (final MouseEvent e) {
				// Swing does not move the list selection on a right click, so the row under the
				// pointer is selected here; the selection listener fires the event.
				if (SwingUtilities.isRightMouseButton (e)) {
					JList<IDepictable> list = (JList<IDepictable>) e.getSource ();
					// locationToIndex returns the closest cell, so a click below the last entry
					// selects the last entry; it is -1 only for an empty list.
					int row = list.locationToIndex (e.getPoint ());
					list.setSelectedIndex (row);
				}
			}
		});

		JScrollPane scroll = new JScrollPane (this.liste);
		add (scroll, BorderLayout.CENTER);
	}

	/**
	 * Digest a selection event and fire directly in form of {@link GUIEvent}s. Every entries value will be regarded and fired - according to the applied selection mode.
	 */
	private void fireGUISelectionEvent () {

		// For a mode other than the three ListSelectionModel constants both stay null, and the
		// event is fired with a null command and a null payload.
		Object val = null;
		EventCommand command = null;

		// Based on the selection model just fire events which are observed by subscribed GUIEventListeners
		switch (this.selectionMode) {
		case ListSelectionModel.SINGLE_SELECTION:
			// Null when nothing is selected, so listeners must accept a null payload.
			val = this.liste.getSelectedValue ();
			command = Commands.ELEMENT_SELECTED;
			break;

		case ListSelectionModel.SINGLE_INTERVAL_SELECTION:
		case ListSelectionModel.MULTIPLE_INTERVAL_SELECTION:
			// An empty list when nothing is selected; entries come in ascending index order.
			val = this.liste.getSelectedValuesList ();
			command = Commands.MULTIPLE_ELEMENTS_SELECTED;
			break;
		}

		fireGUIEvent (new GUIEvent (this, command, val));
	} // fireGUISelectionEvent()

	// ----- Setter methods ---

	/**
	 * Sets the IDepictable elements of that list to be represented in Lists GUI
	 * 
	 * @param elements
	 *            The list of typ {@code IDepictable} to be used with GUI representation
	 */
	public void setListElements (final List<? extends IDepictable> elements) {
		setListElements (elements, false);
	}

	/**
	 * Sets the IDepictable elements of that list to be represented in Lists GUI
	 * 
	 * @param elements
	 *            The list to be used with GUI representation
	 * @param autoSelect
	 *            If set to <code>true</code> the element with index 0 becomes selected
	 */
	public void setListElements (final List<? extends IDepictable> elements, final boolean autoSelect) {
		// A null list clears the display instead of failing; toArray copies the entries, so later
		// changes to the given list are not shown.
		IDepictable[] elementsArray = elements == null ? new IDepictable[0] : elements.toArray (new IDepictable[elements.size ()]);

		this.liste.setListData (elementsArray);

		// Index 0 is selected only when there is at least one entry, since an empty list has no
		// index 0.
		if (autoSelect && elementsArray.length > 0) {
			this.liste.setSelectedIndex (0);
		}
	}

	/**
	 * Sets the IDepictable elements of that list to be represented in Lists GUI
	 * 
	 * @param elementArray
	 *            The array of typ IDepictable to be used with GUI representation
	 */
	public void setListElements (final IDepictable[] elementArray) {
		setListElements (elementArray, false);
	}

	/**
	 * Sets the IDepictable elements of that list to be represented in Lists GUI
	 * 
	 * @param elementArray
	 *            The array of typ IDepictable to be used with GUI representation
	 * @param autoSelect
	 *            if set to <code>true</code> the element with index 0 becomes selected
	 */
	public void setListElements (final IDepictable[] elementArray, final boolean autoSelect) {
		// A null array clears the display; a non-null array is handed on without being copied
		// here.
		IDepictable[] eArr = elementArray == null ? new IDepictable[0] : elementArray;

		this.liste.setListData (eArr);

		if (autoSelect && eArr.length > 0) {
			this.liste.setSelectedIndex (0);
		}
	}

	/** Removes the old elements (if any) */
	public void removeAllListElements () { this.liste.setListData (new IDepictable[0]); }

	// ----- Getter methods

	/**
	 * Delivers the active selected element
	 * 
	 * @return The IDepictable object of the selected row
	 */
	public IDepictable getSelectedElement () { return this.liste.getSelectedValue (); }

	/**
	 * Selects an element from this list
	 * 
	 * @param position
	 *            The position of the element to be selected
	 */
	public void selectElement (final int position) {
		// Positions outside 0..size-1, and any position on an empty list, are ignored without
		// changing the selection.
		if (position < 0 || position >= this.liste.getModel ().getSize ()) { return; }

		this.liste.setSelectedIndex (position);
	}

	/**
	 * Selects an element from this list
	 * 
	 * @param element
	 *            The IDepictable element to be selected
	 */
	public void selectElement (final IDepictable element) {

		// A null element leaves the selection unchanged.
		if (element == null) { return; }

		// The second argument makes the list scroll so the selected element becomes visible.
		this.liste.setSelectedValue (element, true);
	}

	/**
	 * Selects a range of elements
	 * 
	 * @param positions
	 *            the array with indexes of elements to be set selected
	 */
	public void selectElements (final int[] positions) {

		// A null or empty array is ignored, so it cannot be used to clear the selection; use
		// clearSelection() for that.
		if (positions == null || positions.length <= 0) { return; }

		this.liste.setSelectedIndices (positions);
	}

	/**
	 * Selects elements in a range
	 * 
	 * @param firstPosition
	 *            Start index of the selection range (inclusive)
	 * @param lastPosition
	 *            End index of the selection range
	 */
	public void selectElements (final int firstPosition, final int lastPosition) {

		// Both ends must lie inside the list and be in order; with 5 entries (2, 4) selects 2, 3
		// and 4, while (4, 2) or (0, 5) changes nothing.
		if (firstPosition < 0 || firstPosition >= this.liste.getModel ().getSize ()) { return; }

		if (lastPosition < 0 || lastPosition >= this.liste.getModel ().getSize ()) { return; }

		if (lastPosition < firstPosition) { return; }

		// In SINGLE_SELECTION mode the selection model keeps only lastPosition.
		this.liste.setSelectionInterval (firstPosition, lastPosition);
	}

	/**
	 * Define here how the content area of each list cell will look like. See interface ListCellRenderer
	 * 
	 * @see javax.swing.ListCellRenderer ListCellRenderer
	 */
	private class SimpleListCellRenderer extends JLabel implements ListCellRenderer<Object> {

		/**
		 * One label instance paints every cell, so all its properties are set anew on each call; a
		 * value that is not an IDepictable leaves the label as it was for the previous cell.
		 */
		@Override
		public Component getListCellRendererComponent (final JList<?> list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {

			if (value instanceof IDepictable) {

				String s = ((IDepictable) value).getVisibleText ();
				setText (s);

				if (isSelected) {
					setBackground (list.getSelectionBackground ());
					setForeground (list.getSelectionForeground ());
				} else {
					setBackground (list.getBackground ());
					setForeground (list.getForeground ());
				}
				setEnabled (list.isEnabled ());
				setFont (list.getFont ());
				// A JLabel is not opaque by default, and without this the selection background
				// would not be painted.
				setOpaque (true);

			}

			return this;
		}

	}

	/**
	 * Sets your own CellRenderer to the JList
	 * 
	 * @param listComponentCellRenderer
	 *            the new CellRenderer
	 */
	public void setCellRenderer (final ListCellRenderer<IDepictable> listComponentCellRenderer) {
		// Replaces the built-in renderer; the given one receives IDepictable values, and the
		// built-in selection colours are no longer applied.
		this.liste.setCellRenderer (listComponentCellRenderer);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.JComponent#addMouseListener(java.awt.event.MouseListener)
	 */
	@Override
	public synchronized void addMouseListener (final MouseListener l) {
		// Listeners go to the inner JList, where mouse events on the cells arrive; this works only
		// after build(), which creates the list. The right-click listener added in initUI stays
		// active.
		this.liste.addMouseListener (l);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.awt.Component#setEnabled(boolean)
	 */
	@Override
	public void setEnabled (final boolean enabled) {
		// The inner list is switched as well, because disabling the outer container alone would
		// not stop selection in the list.
		this.liste.setEnabled (enabled);
		super.setEnabled (enabled);
	}

	/**
	 * Clears the given selection and causes the ListSelectionEvent to be fired.
	 */
	public void clearSelection () { this.liste.clearSelection (); }

	/** selection mode, see {@link #setSelectionMode(int)} */
	private int selectionMode;

	/**
	 * supply a selection mode for this component. Allowed modes are described in {@link ListSelectionModel}
	 * 
	 * @param selectionMode
	 *            see {@link ListSelectionModel}
	 */
	public void setSelectionMode (final int selectionMode) { this.selectionMode = selectionMode; this.liste.setSelectionMode (selectionMode); }
	
	/**
	 * @return The selection mode
	 */
	public int getSelectionMode() {
		return this.selectionMode;
	}

	/**
	 * Provides a builder (also named builder pattern) with following structure:
	 * 
	 * <pre>
	 * SimpleListComponent simpleListComponent = SimpleListComponent.builder (id).title(&quot;Title&quot;).font(aFont).selectionMode(ListSelectionModel.SINGLE_SELECTION).build()
	 * </pre>
	 * 
	 * For more details see {@link SLCBuilder}
	 * 
	 * @param id
	 *            identification of this instance - must not be <code>null</code>
	 * @return A builder for a SimpleListComponent
	 * @throws IllegalArgumentException
	 *             when no id has been given
	 * 
	 */
	public static SLCBuilder builder (final String id) {
		
		// A null or empty id is rejected before any builder exists.
		if (id == null || id.isEmpty ()) { throw new IllegalArgumentException ("ID must be given!"); }

		SLCBuilder slcBuilder = new SLCBuilder ();
		slcBuilder.id = id;

		return slcBuilder;
	}
	
	/** creating a toolkit like builder for building a {@link SimpleListComponent} */
	public static final class SLCBuilder {

		/** title of the component */
		private String title;
		
		/** selection mode, see {@link #selectionMode(int)} */
		private int selectionMode = ListSelectionModel.SINGLE_SELECTION; // as default value - will be overriden when another value has been specified
		
		/** the desired font */
		private Font font;

		/** the desired property manager */
		private IPropertyManager propManager;

		/** ID of this component instance */
		private String id;

		/** creating an empty builder - it will be filled with methods of {@link SLCBuilder}. Implements builder pattern. */
		private SLCBuilder() {};
		
		/**
		 * supply a property manager
		 * 
		 * @param propMgr
		 *            the property manager to control SimpleListComponent's appearance
		 * @return builder pattern. Returns the builder itself.
		 */
		public SLCBuilder propManager (final IPropertyManager propMgr) {
			this.propManager = propMgr;
			return this;
		}

		/**
		 * supply a title
		 * 
		 * @param title
		 *            titling the component
		 * @return builder pattern. Returns the builder itself.
		 */
		public SLCBuilder title (final String title) {
			this.title = title;
			return this;
		}

		/**
		 * supply a font.
		 * 
		 * @param font
		 *            the font to be used for the list items
		 * @return builder pattern. Returns the builder itself.
		 */
		public SLCBuilder font (final Font font) {
			this.font = font;
			return this;
		}

		/**
		 * supply a selection mode for this component. Allowed modes are described in {@link ListSelectionModel} - <i>hint: use the integer constants declared there</i>
		 * 
		 * @param selectionMode
		 *            see {@link ListSelectionModel}
		 * @return builder pattern. Returns the builder itself.
		 */
		public SLCBuilder selectionMode (final int selectionMode) {
			// Not checked here; JList.setSelectionMode rejects values other than the three
			// ListSelectionModel constants with an IllegalArgumentException during build().
			this.selectionMode = selectionMode;
			return this;
		}

		/**
		 * @return the built SimpleListComponent
		 */
		public SimpleListComponent build () {
			// All fields are assigned before initUI, which reads title, selectionMode, the
			// property manager and fontList exactly once.
			SimpleListComponent slc = new SimpleListComponent (this.id);
			slc.title = this.title;
			slc.selectionMode = this.selectionMode;
			slc.setPropertyManager (this.propManager);
			// Assigned before initUI, where a property manager's FONT value replaces it.
			slc.fontList = this.font;
			slc.initUI();
			return slc;
		}
	}

}
