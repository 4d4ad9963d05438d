package de.soldanex.swe.utils.gui;

import de.soldanex.swe.utils.event.EventCommand;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.model.Attribute;
import de.soldanex.swe.utils.model.IDepictable;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * <p>
 * A simple table component for depicting tabular structured data.</br>
 * Fitted out to display data as 2DVector filled with
 * {@link de.soldanex.swe.utils.model.Attribute Attributes}.
 *
 * <h3>GUI events</h3>
 * This class is derived from {@link de.soldanex.swe.utils.gui.ObservableComponent}
 * and thus should be regarded as <i>observable</i> that allows more than one {@link de.soldanex.swe.utils.event.GUIEventListener}
 * to observe and react to events.
 * <p>
 * <h4>Value change events:</h4>
 * {@link de.soldanex.swe.utils.event.GUIEvent GUIEvent} objects will fire every time a changing in the value
 * of an editable visible cell occurs (cmd {@code Commands.VALUE_CHANGED}) and pass the former value of the
 * specific cell as payload.</br>
 * Additionally the table component will determine all selected rows and fires every time a selection
 * occurs an event whose payload consists of the selected row values. Depending on the selection mode
 * and the kind of data the event differs as follows:<br>
 * given selection mode <code><b>0</b></code> = default selection mode <code>ListSelectionModel.SINGLE_SELECTION</code>:
 * <dl>
 * <dt>{@code GUIEvent} for selection in case the data was given as {@code List<IDepictable>}:
 * <dd>command = {@code Commands.ROW_SELECTED} and payload consisting of the currently selected row as
 * {@code IDepictable}</dd></dt>
 * <dt>{@code GUIEvent} for selection in any other case:
 * <dd>command = {@code Commands.ATTRIBUTE_ROW_SELECTED} and payload consisting of the currently selected
 * {@code Attributes}</dd></dt>
 * </dl>
 * given selection mode <b>1</b> or <b>2</b> = <code>ListSelectionModel.{SINGLE|MULTIPLE}_INTERVAL_SELECTION</code>:
 * <dl>
 * <dt>{@code GUIEvent} for selection in case the data was given as {@code List<IDepictable>}:
 * <dd>command = {@code Commands.MULTIPLE_ROWS_SELECTED} and payload consisting of all currently selected rows as
 * {@code List<IDepictable>}</dd></dt>
 * <dt>{@code GUIEvent} for selection in any other case:
 * <dd>command = {@code Commands.MULTIPLE_ATTRIBUTE_ROWS_SELECTED} and payload consisting of the currently
 * selected {@code Attributes}</dd></dt>
 * </dl>
 *
 * <h4>Properties to influence the appearance of SimpleTableComponent instances. See:</h4>
 * {@link #getConfiguredProperties()}
 * <ul>
 * <li>{@link #setTableColumnWidths(int[], int, boolean[])}
 * <li>{@link #setPropertyManager(IPropertyManager)}
 * </ul>
 */
public class SimpleTableComponent extends ObservableComponent {

	private static final long serialVersionUID = 1L;

	/** enumeratoin describing this GUIs configurable properties */
	public static enum	Properties implements IConfigurableProperties {

		/**
		 * Property to describe the fixed column widths
		 */
		FIXED_COLUMN_WIDTHS ("simpleTableComponent.fixedColumnWidths", "false"),
		/**
		 * Property to choose a default selection mode for this table GUI
		 */
		SELECTION_MODE ("simpleTableComponent.selectionMode", "0"), 
		/**
		 * For a table default value for table's column width can be set up. This value is used whenever the given default width is
		 * not above the minimum of 5.
		 */
		DEFAULT_COLUMN_WIDTH ("simpleTableComponent.defaultColumnWidth", "70");

		public final String defaultValue, attributeName;

		Properties (final String key, final String value) {
			this.attributeName = key;
			this.defaultValue = value;
		}

		@Override
		public String getPropertyName() { return this.attributeName; }

		@Override
		public String getPropertyDefaultValue() { return this.defaultValue; }

	}

	/**
	 * Commands to be fired as an GUIEvent and to be used by GUIEventListeners to declare which event will be used to act on. Their payload displays the different types of
	 * selection in the table to provide the user the information what type of selection appears through the choosen selection mode.
	 *
	 * <dl>
	 * <dt>{@code VALUE_CHANGED} : a change in a value had occured - one visible cell value was finished to be edited by the user</dt>
	 * <dd>event payload holds the previous value of the edited cell</dd>
	 * <dt>{@code SELECTION_CHANGED} : state of one row changing</dt>
	 * <dd>{@link Attribute}</dd>
	 * <dt>{@code ROW_SELECTED} : one row out of {@code List<IDepictable>} was selected</dt>
	 * <dd>{@link IDepictable}:</br>
	 * provides the entire selected row as IDepictable-object</dd>
	 * <dt>{@code MULTIPLE_ROWS_SELECTED} : rows out of {@code List<IDepictable>} were selected</dt>
	 * <dd>{@code List<IDepictable>}:</br>
	 * provides the entire selected rows as a list of IDepictable-object occurences</dd>
	 * <dt>{@code ATTRIBUTE_ROW_SELECTED} : one row out of {@code Attribute[][]} was select</dt>
	 * <dd>{@code Attribute[]}:</br>
	 * provides one selected row by it's label/value-pairs</dd>
	 * <dt>{@code MULTIPLE_ATTRIBUTE_ROWS_SELECTED} : rows out of {@code Attribute[][]} were selected</dt>
	 * <dd>{@code Attribute[][]}:</br>
	 * provides the selected rows by it's label/value-pairs, may consisting of more than one row</dd>
	 * </dl>
	 *
	 */
	public static enum	Commands implements EventCommand {

		/**
		 * a change in the {@link Attribute}'s value had occured<br>
		 */
		VALUE_CHANGED ("SimpleTableComponent.valueChanged", Attribute.class),
		/**
		 * state of one row of this table component changing<br>
		 */
		SELECTION_CHANGED ("SimpleTableComponent.selectionChanged", Attribute.class),
		
		/**
		 * one row of {@link Attribute} had been selected<br>
		 */
		ATTRIBUTE_ROW_SELECTED ("SimpleTableComponent.attributeRowSelected", Attribute[].class),
		
		/**
		 * one row of the models {@code IDepictable}s had been selected<br>
		 */
		ROW_SELECTED ("SimpleTableComponent.rowSelected", IDepictable.class),
		/**
		 * rows of {@code Attribute[]} had been selected<br>
		 */
		MULTIPLE_ATTRIBUTE_ROWS_SELECTED ("SimpleTableComponent.multipleAttributeRowsSelected", Attribute[][].class),
		
		/**
		 * rows of the models {@code IDepictable}s had been selected<br>
		 */
		MULTIPLE_ROWS_SELECTED ("SimpleTableComponent.multipleRowsSelected", List.class);

		/**
		 * payload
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
		public String getCmdText() { return cmdText; }

		@Override
		public Class<?> getPayloadType() { return payloadType; }
	}

	/**
	 * Holds and represents the optional properties of a TableComponent
	 *
	 */
	private static class CommonAttributes {
		/**
		 * a well defined and unique id
		 */
		private String id;
		/**
		 * the column names
		 */
		private String columnNames[];
		/**
		 * the desired column widths
		 */
		private int[] columnWidths;
		/** selection mode, see {@link STBuilder#selectionMode(int)} */
		private int selectionMode = ListSelectionModel.SINGLE_SELECTION; // as default value - will be overriden when another value has been specified
		/**
		 * table cell renderer to get rid of the swing defined ones
		 */
		private TableCellRenderer tcRenderer;
		/**
		 * boolean for TableRowSorter creation
		 */
		private boolean createSorter = false;
		/**
		 * all classes which will be manipulated by the {@link TableCellRenderer} {@code tcRenderer}
		 */
		Class<?>[] classes2Render = null;
		/**
		 * if the columns are to fixed, an array of boolean fields for every column corresponding the state fixed or alterable
		 */
		private boolean[] fixedColumns = null;
		/**
		 * List of IDepictables to be used source as a list of values
		 */
		private List<IDepictable> dataAsListOfIDepictable = null;
		/**
		 * The table model as a two dimensional vector filled with attributes
		 */
		private Vector<Vector<Attribute>> dataAs2DVector;
		/**
		 * editable cells flag, passed on to the table model
		 */
		private boolean editableCells;
	}

	/**
	 * Matching IDepictable objects to the given data 2DVector, taken from common attributes
	 */
	private HashMap<Integer, IDepictable> depictableElements = null;

	/**
	 * Table containing all the attributes
	 */
	private JTable table;

	/**
	 * Production ready table model, either empty or loaded with data
	 */
	private AttributeTableModel attTableModel;

	/**
	 * holds the optinal table component setups
	 */
	private CommonAttributes commonAttributes;

	/**
	 * The builder's attribute object is kept by reference; setData and setCellRenderer later read
	 * and overwrite its fields.
	 */
	private SimpleTableComponent (final CommonAttributes commonAttributes) {
		super (commonAttributes.id, SimpleTableComponent.class, SimpleTableComponent.Properties.values ());
		this.commonAttributes = commonAttributes;
	}

	/**
	 * Creates the table model and the table from the common attributes and adds the table within a scroll pane.
	 */
	private void initUI () {

		// Data given as IDepictables is turned into the 2D vector here, replacing any vector. This
		// also fills depictableElements, which the selection handler uses to map a row index back
		// to its object.
		if (commonAttributes.dataAsListOfIDepictable != null) {
			this.commonAttributes.dataAs2DVector = convertAndMapIDepictables ();
		}

		// Without data the model has only the column names and zero rows.
		if (this.commonAttributes.dataAs2DVector == null) {
			this.attTableModel = new AttributeTableModel (this.commonAttributes.columnNames, this.commonAttributes.editableCells);
		} else {
			this.attTableModel = new AttributeTableModel (this.commonAttributes.dataAs2DVector, this.commonAttributes.columnNames, this.commonAttributes.editableCells);
		}
		this.table = new JTable (this.attTableModel);
		JScrollPane scrpn = new JScrollPane (this.table);

		// A default GridLayout has a single cell, so the scroll pane fills the whole component.
		setLayout (new GridLayout ());
		add (scrpn);

		initTable ();
		// registered once here: the table keeps its selection model when setData replaces the model
		ListSelectionModel selectionModel = this.table.getSelectionModel ();

		selectionModel.addListSelectionListener (new ListSelectionListener () {
			@Override
			public void valueChanged (final ListSelectionEvent e) { handleSelectionEvent (e); }
		});
	}

	/**
	 * Row i of the result and key i of depictableElements both refer to the i-th list element.
	 * Example: 3 elements with 4 attributes each, 2 of them visible, give a 3×2 vector and keys 0,
	 * 1, 2.
	 */
	private Vector<Vector<Attribute>> convertAndMapIDepictables () {

		this.depictableElements = new HashMap<> (this.commonAttributes.dataAsListOfIDepictable.size ());
		Vector<Vector<Attribute>> dataVec = new Vector<> (this.commonAttributes.dataAsListOfIDepictable.size ());
		// A one-element array, so the lambda can increment the counter, since a local int would
		// have to be effectively final.
		int[] counter = new int[1];

		this.commonAttributes.dataAsListOfIDepictable.forEach (depictable -> {
			this.depictableElements.put (counter[0]++, depictable);
			Vector<Attribute> vecTmp = new Vector<> ();
			// Only visible attributes become cells, so each element must have as many visible
			// attributes as there are column names, in the same order.
			Attribute.filterVisibleAttributes (depictable.getAttributesAsVector ()).forEach (attribute -> vecTmp.add (attribute));
			dataVec.add (vecTmp);
		});

		return dataVec;
	}

	private void initTable () {

		// A renderer is installed only when both the renderer and its classes are set; an empty
		// class array installs nothing.
		if (commonAttributes.tcRenderer != null && commonAttributes.classes2Render != null) {
			for (Class<?> cls : commonAttributes.classes2Render) {
				this.table.setDefaultRenderer (cls, commonAttributes.tcRenderer);
			}
		}

		if (commonAttributes.columnWidths != null) {
			// The width default comes from the enum's built-in value, 70, not from a property
			// manager.
			setTableColumnWidths (commonAttributes.columnWidths, Integer.valueOf (Properties.DEFAULT_COLUMN_WIDTH.getPropertyDefaultValue ()),
					commonAttributes.fixedColumns);
		}

		// The builder limits this to 0, 1 or 2, the three ListSelectionModel constants.
		this.table.setSelectionMode (this.commonAttributes.selectionMode);

		// falls noch nicht geschehen, das Erzeugen des TableRowSorter
		if (this.commonAttributes.createSorter && this.commonAttributes.dataAs2DVector != null) {
			this.table.setAutoCreateRowSorter (true);
		}

	}

	/**
	 * all selection things happens here - depending on the setted selection mode
	 * 
	 * @param e
	 */
	private void handleSelectionEvent (final ListSelectionEvent e) {
		// Auswahlvorgang abgeschlossen?
		if (e.getValueIsAdjusting ()) { return; }

		// Im einfachen Auswahl-Modus wird alles recht einfach ...
		if (this.commonAttributes.selectionMode == ListSelectionModel.SINGLE_SELECTION) {
			// -1 when the selection was removed, in which case no event is fired.
			int row = this.table.getSelectedRow ();

			// Zeilennummer prüfen (keine Nummer bei Abwahl der Zeile)
			if (row >= 0) {
				// the view row differs from the model row once the table is sorted
				row = this.table.convertRowIndexToModel (row);
				Vector<Attribute> rowAtts = this.commonAttributes.dataAs2DVector.get (row);

				// Entweder zur ausgewählten Tabellenzeile das IDepictable zurückliefern ...
				if (this.commonAttributes.dataAsListOfIDepictable != null) {
					// bei der ausgewählten Position das Objekt mit aktualisierten Attributen holen
					IDepictable idbl = this.depictableElements.get (row);
					// The row's current attribute values are written back into the object first,
					// so listeners receive it with any edits made in the table.
					Attribute[] changedAtts = rowAtts.toArray (new Attribute[rowAtts.size ()]);
					idbl.setAttributeValues (changedAtts);

					fireGUIEvent (new GUIEvent (this, Commands.ROW_SELECTED, idbl));
				}
				// ... oder die Attribute der Tabellenzeile
				else {
					// A fresh array holding the same Attribute objects as the model.
					fireGUIEvent (new GUIEvent (this, Commands.ATTRIBUTE_ROW_SELECTED, rowAtts.toArray (new Attribute[rowAtts.size ()])));
				}
			}
		}
		// ... mehrere Auswahlmodi verdoppeln leider das Problem ...
		else if (this.commonAttributes.selectionMode == ListSelectionModel.SINGLE_INTERVAL_SELECTION
				|| this.commonAttributes.selectionMode == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) {

			// Empty when nothing is selected; in the interval modes an event is still fired, with
			// an empty list or array as payload.
			int[] selRows = this.table.getSelectedRows ();
			List<IDepictable> selectedDepicts = null;

			// Analog zum eindimensionalen Modus, nur eben nicht als Skalar sondern als Vektor, wird hier geholt ...
			if (this.commonAttributes.dataAsListOfIDepictable != null) {
				selectedDepicts = new ArrayList<> (selRows.length);

				for (int iSel : selRows) {
					// The objects are handed out as they were mapped; unlike single selection, row
					// values are not copied back into them first.
					selectedDepicts.add (this.depictableElements.get (this.table.convertRowIndexToModel (iSel)));
				}

				fireGUIEvent (new GUIEvent (this, Commands.MULTIPLE_ROWS_SELECTED, selectedDepicts));
			}
			// ... oder die Tabellenzeile als Array
			else {
				// One inner array per selected row, in the ascending order that getSelectedRows
				// returns.
				Attribute[][] selectedRows = new Attribute[selRows.length][];

				// Gesamtes Array mit denen aus dem Vector befüllen
				for (int i = 0; i < selRows.length; i++) {
					Vector<Attribute> rowAtts = this.commonAttributes.dataAs2DVector.get (this.table.convertRowIndexToModel (selRows[i]));
					selectedRows[i] = rowAtts.toArray (new Attribute[rowAtts.size ()]);
				}

				fireGUIEvent (new GUIEvent (this, Commands.MULTIPLE_ATTRIBUTE_ROWS_SELECTED, selectedRows));
			}
		}
	}

	// ----- Setter methods

	/**
	 * Sets a renderer for the given column classes; renderers set for previously given classes are removed.
	 * 
	 * @param renderer
	 *            The {@link TableCellRenderer} to be set for the columns
	 * @param classes
	 *            The column classes the renderer will be applied for
	 */
	public void setCellRenderer (final TableCellRenderer renderer, final Class<?>... classes) {

		// if any classes are allready setted, they have to be cleared
		if (this.commonAttributes.classes2Render != null) {
			// Setting null for each previously registered class makes the table fall back to its
			// own renderers for those classes.
			for (Class<?> cls : commonAttributes.classes2Render) {
				this.table.setDefaultRenderer (cls, null);
			}
		}
		// then override with new renderer and his given classes to be rendered
		this.commonAttributes.tcRenderer = renderer;
		// An empty classes array only clears the old renderers; a null array fails in the
		// following loop.
		this.commonAttributes.classes2Render = classes;

		// and finaly set the new renderer
		for (Class<?> cls : commonAttributes.classes2Render) {
			this.table.setDefaultRenderer (cls, commonAttributes.tcRenderer);
		}
	}

	/**
	 * Core of every rebuilding data in the table, this setter method will update complete. Just pass over your data as a dynamic 2D Vector of attributes.
	 * 
	 * @param data
	 *            The data a dynamic 2D Vector of attributes, initialized to your specific needs
	 * @param columnNames
	 *            The corresponding columns names
	 */
	public void setData (final Vector<Vector<Attribute>> data, final String[] columnNames) {
		// plain attribute rows unless setData(IDepictable[], ...) sets its objects again afterwards
		this.commonAttributes.dataAsListOfIDepictable = null;
		this.commonAttributes.dataAs2DVector = data;
		this.commonAttributes.columnNames = columnNames;
		// The model wraps the given vector, so edits made in the table change the caller's data;
		// the editable-cells flag from the builder is kept.
		this.attTableModel = new AttributeTableModel (data, columnNames, this.commonAttributes.editableCells);
		this.table.setModel (this.attTableModel);
		// setModel lets the table recreate its columns, so renderers, widths, selection mode and
		// sorter are applied again.
		initTable();
		this.table.updateUI();
	}

	/**
	 * Core of every rebuilding data in the table, this setter method will update complete. Just pass over your data as an array of attributes.
	 * 
	 * @param data
	 *            The data as table, an array of Attributes arrays
	 * @param columnNames
	 *            The corresponding columns names
	 */
	public void setData (final Attribute[][] data, final String[] columnNames) {
		// convertToVector yields a Vector of row Vectors holding the same Attribute objects; null
		// data ends in a NullPointerException from AttributeTableModel.
		setData ((Vector<Vector<Attribute>>) convertToVector (data), columnNames);
		this.commonAttributes.dataAsListOfIDepictable = null;
	}

	/**
	 * Core of every rebuilding data in the table, this setter method will update complete.
	 * 
	 * @param data
	 *            The data as array of IDepictables, their visible {@link Attribute}s become the columns and rows
	 * @param columnNames
	 *            The corresponding columns names
	 */
	public void setData (final IDepictable[] data, final String[] columnNames) {
		// Must be set before convertAndMapIDepictables, which reads it; Arrays.asList wraps the
		// array without copying, and a null array throws here.
		this.commonAttributes.dataAsListOfIDepictable = Arrays.asList (data);
		setData (convertAndMapIDepictables (), columnNames);
		this.commonAttributes.dataAsListOfIDepictable = Arrays.asList (data);
	}

	// ----- Getter methods -----

	/**
	 * The model's data can be retrieved in a two dimensional array
	 * 
	 * @return Array of type {@link Attribute}
	 */
	public Attribute[][] getDataAs2DArray () {
		// Reads the model the table currently shows; the arrays are new but the Attribute objects
		// are shared.
		return convertToAttributeArray (((AttributeTableModel) this.table.getModel ()).getData ());
	}

	// ----- Auxiliary stuff

	/**
	 * Convert a Vector into an Array using
	 * {@link Vector#toArray(Object[]) Vector#toArray(Object[])}.
	 * 
	 * @param vec
	 *            The vector containing type
	 * @return The corresponding array containing the same type
	 */
	protected static Object[] convertToArray (final Vector<Object> vec) {
		// Null stays null instead of becoming an empty array.
		if (vec == null) { return null; }
		return vec.toArray (new Object[vec.size ()]);
	}

	/**
	 * Converts an array into the corresponding vector
	 * 
	 * @param anArray
	 *            The array containing typ
	 * @return The corresponding vector containing the same typ
	 */
	protected static Vector<?> convertToVector (final Object[] anArray) {
		if (anArray == null) { return null; }
		Vector<Object> v = new Vector<> (anArray.length);
		for (Object o : anArray) {
			v.addElement (o);
		}
		return v;
	}

	/**
	 * Converts an 2D array into a 2D vector of the specific typ
	 * 
	 * @param anArray
	 * @return a two dimensional vector
	 */
	protected static Vector<?> convertToVector (final Object[][] anArray) {
		if (anArray == null) { return null; }
		Vector<Vector<?>> v = new Vector<> (anArray.length);
		for (Object[] o : anArray) {
			// Each row is converted on its own, so a null inner array becomes a null row.
			v.addElement (convertToVector (o));
		}
		return v;
	}

	/**
	 * Converts a two dimensional Vector of Attribute type to their original state - the Array type
	 * 
	 * @param vec2D
	 * @return
	 */
	protected static Attribute[][] convertToAttributeArray (final Vector<Vector<Attribute>> vec2D) {
		// Null stays null instead of becoming an empty array.
		if (vec2D == null) { return null; }

		Attribute[][] attArray = new Attribute[vec2D.size ()][];
		for (int i = 0; i < attArray.length; i++) {
			// New row arrays holding the same Attribute objects as the vector.
			attArray[i] = vec2D.get (i).toArray (new Attribute[vec2D.get (i).size ()]);
		}

		return attArray;
	}

	/**
	 * An additional convenience method to fit the widths of the tables columns - provide an array of int to define how many pixels for each column will be printed -
	 * also provide a boolean array to descide which ones of the columns will be locked from adjusting by mouse dragging. If that array is not provided
	 * or to short, all following columns will not be fixed
	 * 
	 * @param columnWidths
	 *            ordered as columns and sized by int value
	 * @param defaultWidth
	 *            a default width pixel size, applied to columns without a suited width
	 * @param fixedColumns
	 *            leaves columns not fixed when this array not provided or to short
	 */
	public void setTableColumnWidths (final int[] columnWidths, final int defaultWidth, final boolean[] fixedColumns) {
		// Widths are required; fixedColumns may be null or shorter than the column count.
		Objects.requireNonNull (columnWidths);
		int MIN_COL_WIDTH = 5;
		// Without a fixed-column array, no column is fixed.
		boolean[] fixedCols = fixedColumns != null ? fixedColumns : new boolean[columnWidths.length];

		int defW;
		// A default of 5 or less is replaced by 70 and reported on standard error; e.g. 5 becomes
		// 70, while 6 is kept.
		if (defaultWidth <= MIN_COL_WIDTH) {
			defW = Integer.valueOf (Properties.DEFAULT_COLUMN_WIDTH.getPropertyDefaultValue ());
			System.err.println ("INFO: setTableColumnWidths(): given dfault width is less than " + MIN_COL_WIDTH + ", default "
					+ Properties.DEFAULT_COLUMN_WIDTH.getPropertyDefaultValue () + " taken ...");
		} else {
			defW = defaultWidth;
		}

		// The loop runs over the table's columns, so extra entries in columnWidths are ignored.
		int numColumns = this.table.getColumnCount ();
		TableColumn tColumn;

		for (int i = 0; i < numColumns; i++) {
			tColumn = this.table.getColumnModel ().getColumn (i);

			// width for any column is width {i| i < col.len, or a provided default width when i excedes col.len}
			int colWidth = (i < columnWidths.length ? columnWidths[i] : defW);
			// fixColumn = FALSE when index exceeds the array or when the array entry is false
			boolean fixColumn = (i < fixedCols.length ? fixedCols[i] : false);

			// A width below 5 gets the default and the column stays resizable even when flagged
			// fixed. Example with widths {100, 3}, fixed {true, true} and default 70: column 0 is
			// locked at 100, column 1 is preferred at 70 and can be dragged.
			if (colWidth < MIN_COL_WIDTH) {
				colWidth = defW;
			} else if (fixColumn) {
				tColumn.setMaxWidth (colWidth);
				tColumn.setMinWidth (colWidth);
			}

			tColumn.setPreferredWidth (colWidth);
		}
	}

	/**
	 * Inner class that represents the data structures of the table
	 */
	protected class AttributeTableModel extends DefaultTableModel {
		private static final long serialVersionUID = -5224904029345861102L;

		private Vector<Vector<Attribute>> data = null;

		private Vector<String> names = null;
		/**
		 * editable cells flag given on construction
		 */
		private boolean editableCells = false;

		/**
		 * Creates a new empty AttributeTableModel. To add the dynamic data to an AttributeTableModel use
		 * {@link DefaultTableModel#setDataVector(Object[][], Object[]) DefaultTableModel#setDataVector(Object[][], Object[])}
		 * 
		 * @param columnNames
		 *            Array containing the attributes names to be used for each individual data part (arranged in order of these columns)
		 */
		public AttributeTableModel (final String[] columnNames, final boolean editableCells) {
			// Zero rows; the column names are also stored in names, which getColumnName reads.
			super (columnNames, 0);
			this.editableCells = editableCells;
			// columnNames must not be null here; build() checks this before initUI.
			this.names = new Vector<> (Arrays.asList (columnNames));

		}

		/**
		 * Creates a new AttributeTableModel. To alter the dynamic data of an AttributeTableModel use
		 * {@link DefaultTableModel#setDataVector(Object[][], Object[]) DefaultTableModel#setDataVector(Object[][], Object[])}
		 * 
		 * @param data
		 *            Dynamic data as 2D vector
		 * @param columnNames
		 *            Array containing the attributes names to be used for each individual data part (arranged in order of these columns)
		 */
		public AttributeTableModel (final Vector<Vector<Attribute>> data, final String[] columnNames, final boolean editableCells) {
			this (data, new Vector<String> (Arrays.asList (columnNames)), editableCells);
		}

		/**
		 * Creates a new AttributeTableModel. To alter the dynamic data of an AttributeTableModel use
		 * {@link DefaultTableModel#setDataVector(Object[][], Object[]) DefaultTableModel#setDataVector(Object[][], Object[])}.
		 * 
		 * @param data
		 *            Dynamic data as 2D vector
		 * @param columnNames
		 *            Vector containing the attributes names to be used for each individual data part (arranged in order of these columns)
		 */
		public AttributeTableModel (final Vector<Vector<Attribute>> data, final Vector<String> columnNames, final boolean editableCells) {

			// The superclass call must come first, so the null checks can only follow it.
			super (data, columnNames);

			Objects.requireNonNull (data);
			Objects.requireNonNull (columnNames);
			this.editableCells = editableCells;
			this.data = data;
			this.names = columnNames;
		}

		@Override
		public String getColumnName (final int columnIndex) {

			return this.names.get (columnIndex);
		}

		@Override
		public Class<?> getColumnClass (final int columnIndex) {

			// The class comes from row 0 for every row, so each column must hold a single class
			// and at least one row must exist.
			return this.data.get (0).get (columnIndex).getClazz ();
		}

		@Override
		public boolean isCellEditable (final int rowIndex, final int columnIndex) {
			// Editable only with the builder's editableCells, then per Attribute.
			return this.editableCells && this.data.get (rowIndex).get (columnIndex).isEditable ();
		}

		@Override
		public Object getValueAt (final int rowIndex, final int columnIndex) {

			// The cell shows the Attribute's value, not the Attribute itself.
			return this.data.get (rowIndex).get (columnIndex).getValue ();
		}

		@Override
		public void setValueAt (final Object aValue, final int rowIndex, final int columnIndex) {
			Object oldVal;

			oldVal = this.data.get (rowIndex).get (columnIndex).getValue ();

			// The value is stored only when its runtime class equals the attribute's class
			// exactly, so a subclass is not accepted. In every case the update and the
			// VALUE_CHANGED event still follow; a null value throws here.
			if (aValue.getClass () == this.data.get (rowIndex).get (columnIndex).getClazz ()) {
				try {
					// If setValue throws, the trace is printed and the cell keeps its old value.
					this.data.get (rowIndex).get (columnIndex).setValue (aValue);
				} catch (Exception e) {
					e.printStackTrace ();
				}
			}

			fireTableCellUpdated (rowIndex, columnIndex);

			// The payload is the value from before the edit; listeners read the new value from the
			// model.
			fireGUIEvent (new GUIEvent (SimpleTableComponent.this, Commands.VALUE_CHANGED, oldVal));
		}

		/**
		 * Direct access to the data intern structure -</br>
		 * Use with care!
		 */
		private Vector<Vector<Attribute>> getData () { return data; }

	}

	/**
	 * works as a maker for creating an initialized object containing the wished elements before returning that object itself.
	 * 
	 * @param id
	 *            identification of this instance - must not be <code>null</code>
	 * @see STBuilder#build()
	 * 
	 * @return a builder for an instance of this class
	 * 
	 */
	public static STBuilder builder (final String id) {

		// A null or empty id is rejected before any builder exists.
		if (id == null || id.isEmpty ()) { throw new IllegalArgumentException ("ID must be given!"); }

		return new SimpleTableComponent.STBuilder (id);
	}

	/**
	 * creating a toolkit like builder for building a {@link SimpleTableComponent}
	 */
	public static class STBuilder {

		private CommonAttributes commonAttributes;

		private STBuilder() {};
		
		private STBuilder (final String id) {
			// Each builder gets its own attribute object, which build() hands to the component.
			this.commonAttributes = new CommonAttributes ();
			this.commonAttributes.id = id;
		}

		/**
		 * mandatory, define your data to be put in from an {@code Attribute[][]}
		 * 
		 * @param data
		 *            the data to be used for displaying in a table of Attributes
		 * @return builder pattern. Returns the SimpleTableComponent builder itself.
		 */
		public STBuilder data (final Attribute[][] data) {
			// The data setters exclude each other: each clears the other form, so the last call
			// wins.
			this.commonAttributes.dataAs2DVector = (Vector<Vector<Attribute>>) SimpleTableComponent.convertToVector (data);
			this.commonAttributes.dataAsListOfIDepictable = null;

			return this;
		}

		/**
		 * mandatory, define your data to be put in from an {@code Vector<Vector<Attribute>>}<br>
		 * HINT: The TableModel takes the column classes from the first row
		 * 
		 * @param data
		 *            the data to be used for displaying
		 * @return builder pattern. Returns the SimpleTableComponent builder itself.
		 */
		public STBuilder data (final Vector<Vector<Attribute>> data) {
			this.commonAttributes.dataAs2DVector = data;
			this.commonAttributes.dataAsListOfIDepictable = null;

			return this;
		}

		/**
		 * mandatory, define your data to be put in from a {@code List<IDepictable>}. The list will be transformed into a table model where the columns will represent
		 * the visible attributes of {@link IDepictable#getAttributesAsVector()}. See {@link #data(Vector)} for further informations
		 * 
		 * @param data
		 *            the data to be used for displaying
		 * @return builder pattern. Returns the SimpleTableComponent builder itself.
		 */
		public STBuilder data (final List<IDepictable> data) {
			// The list is kept as given and is converted to rows only in initUI.
			this.commonAttributes.dataAsListOfIDepictable = data;
			this.commonAttributes.dataAs2DVector = null;

			return this;
		}

		/**
		 * mandatory, supply the column names
		 * 
		 * @param colNames
		 *            the customized name of each column field
		 * @return builder pattern. Returns the SimpleTableComponent builder itself.
		 */
		public STBuilder columnNames (final String[] colNames) {
			this.commonAttributes.columnNames = colNames;
			return this;
		}

		/**
		 * define widths of your visible columns by providing an array of sizes
		 * 
		 * @param colWidths
		 *            the customized {@code int[]} width in pixels for each column field. If this array provides not enough values, the remaining columns get the
		 *            default value of {@link Properties#DEFAULT_COLUMN_WIDTH}
		 * @return builder pattern. Returns the SimpleTableComponent builder itself.
		 */
		public STBuilder columnWidths (final int[] colWidths) {
			this.commonAttributes.columnWidths = colWidths;
			return this;
		}

		/**
		 * declare your fixable columns
		 * 
		 * @param fixedColumns
		 * @return builder pattern. Returns the SimpleTableComponent builder itself.
		 */
		public STBuilder fixedColumns (final boolean[] fixedColumns) {
			this.commonAttributes.fixedColumns = fixedColumns;
			return this;
		}

		/**
		 * <b>hint:</b>enables sort ability of the table's data based on an automatically created RowSorter
		 * 
		 * @return builder pattern. Returns the SimpleTableComponent builder itself.
		 */
		public STBuilder sorter () {
			this.commonAttributes.createSorter = true;
			return this;
		}

		/**
		 * <b>hint:</b>sets the editable cells flag of the table model
		 * 
		 * @return builder pattern. Returns the SimpleTableComponent builder itself.
		 */
		public STBuilder editableCells () {
			this.commonAttributes.editableCells = true;
			return this;
		}

		/**
		 * The way how the table holds it's rows and columns and responds when clicked on a row or multiple rows.
		 * 
		 * @param mode
		 *            on <code>0</code> a {@link ListSelectionModel#SINGLE_SELECTION single selection behaviour} is given, on <code>1</code> an {@link ListSelectionModel#SINGLE_INTERVAL_SELECTION single
		 *            interval} and on <code>2</code> a {@link ListSelectionModel#MULTIPLE_INTERVAL_SELECTION multiple interval selection behaviour} is provided
		 * @return builder pattern. Returns the SimpleTableComponent builder itself.
		 */
		public STBuilder selectionMode (final int mode) {

			// A value outside 0..2 is ignored and the previous mode stays; e.g. 3 leaves the
			// default 0.
			if (mode < 0 || mode > 2) { return this; }

			this.commonAttributes.selectionMode = mode;
			return this;
		}

		/**
		 * <b>hint:</b> sets a custom renderer for the given column classes
		 * 
		 * @param renderer
		 *            the custom renderer
		 * @param classes
		 *            the classes the renderer is applied for
		 * @return builder pattern. Returns the SimpleTableComponent builder itself.
		 */
		public STBuilder cellRenderer (final TableCellRenderer renderer, final Class<?>... classes) {
			// The renderer is required, but the classes may be empty, in which case it is applied
			// to nothing.
			Objects.requireNonNull (renderer, "The renderer must be given");

			this.commonAttributes.tcRenderer = renderer;
			this.commonAttributes.classes2Render = classes;

			return this;
		}

		/**
		 * @return the built SimpleTableComponent
		 * @throws IllegalArgumentException
		 *             when no column names have been set
		 */
		public SimpleTableComponent build () {
			// The constructor only stores the attributes; initUI, which needs the column names,
			// runs after the check.
			SimpleTableComponent stc = new SimpleTableComponent (this.commonAttributes);
			
			if (this.commonAttributes.columnNames == null)
				throw new IllegalArgumentException("Column names must be given");

			stc.initUI();

			return stc;
		}
	}

}
