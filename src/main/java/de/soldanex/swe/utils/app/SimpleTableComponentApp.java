/*
 * Shows two SimpleTableComponents side by side in one frame, with a button that replaces the
 * contents of the left table. The left table is fed rows of Attribute objects, and the right table
 * is fed IDepictable persons with editable cells. Both are built from the same visible attribute
 * names, widths and renderer. This instance observes both tables, and processGUIEvent prints the
 * selected rows, telling Attribute-based events from IDepictable-based ones by their command.
 * Pressing the button calls setData and then re-applies the renderer and the column widths for the
 * new two-column layout.
 */
package de.soldanex.swe.utils.app;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.ColorTableCellRenderer;
import de.soldanex.swe.utils.gui.SimpleTableComponent;
import de.soldanex.swe.utils.model.Attribute;
import de.soldanex.swe.utils.model.IDepictable;
import de.soldanex.swe.utils.model.PersonWithEnumAttributes;
import de.soldanex.swe.utils.util.IPropertyManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * Diese Applikation dient zum Testen der SimpleTableComponent.
 * 
 */
public class SimpleTableComponentApp implements IGUIEventListener {

	/**
	 * Standard-Methode, um die Applikation zu starten
	 */
	public static void main(String[] args) {
		new SimpleTableComponentApp();
	}

	/**
	 * Standard-Konstruktor, um die Applikation zu testen
	 */
	public SimpleTableComponentApp() {
		// neuer JButton
		JButton btnChangeTable = new JButton("change table");
		// Erzeugen einer SimpleTableComponent, die Objekte von Attribute enthaelt
		SimpleTableComponent stc = createSimpleTableComponent("SimpleTableComp", null);
		// Button-Listener, der die Tabelle veraendert
		btnChangeTable.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The replacement data is two rows by two columns, and each cell is an Attribute.
				// Its column headers "aa" and "bb" replace the visible person attribute names.
				String names[] = {"aa", "bb"};
				Attribute[][] dataA = {{new Attribute("ABC", new String(), String.class, "ABC", "---", true),
						new Attribute("CDE", new String(), String.class, "CDE", "---", true)},
						{new Attribute("FGH", new String(), String.class, "FGH", "---", true),
								new Attribute("IJK", new String(), String.class, "IJK", "---", true)}};
				// Tabelle neu setzen, Cell-Renderer mit Farben neu setzen
				// und Pixel-Breiten einstellen
				stc.setData(dataA, names);
				// The renderer is registered for Object.class here, whereas the initial build
				// registers it for String, Float and Boolean. This line runs after setData.
				stc.setCellRenderer(new ColorTableCellRenderer(), Object.class);
				// Only two widths are given, 200 and 100 pixels, one for each column of the new
				// data.
				stc.setTableColumnWidths(new int[]{200, 100}, 100, null);
			}
		});
		// Observer fuer Tabelle mit Attribute[]-Elementen setzen
		stc.addObserver(this);
		
		// Andere Tabelle, mit IDepictable Elementen
		SimpleTableComponent stcWID = createSimpleTableComponentWithDepictables("SimpleTableCompWithIDepictables", null);
		stcWID.addObserver(this);
		
		// Container fuer die beiden Tabelllen
		JFrame frm = new JFrame("tableTest");
		JPanel pnl = new JPanel(new GridLayout(1, 2));
		pnl.add(stc);
		pnl.add(stcWID);
		frm.add(pnl,BorderLayout.CENTER);
		frm.add(btnChangeTable, BorderLayout.SOUTH);
		frm.add(new JLabel("Left side: Table with Attribute Array,\t\tRight side: Table with IDepictables"), BorderLayout.NORTH);
		// pack() runs after this and sizes the frame to the preferred size of its contents, so the
		// displayed size is the one pack() computes. The location moves the frame 1000 pixels to
		// the right.
		frm.setSize(new Dimension(800, 0));
		frm.setLocation(1000, 0);
		frm.pack();
		frm.setVisible(true);
	}

	/**
	 * Erzeugt eine SimpleTableComponent
	 */
	public static SimpleTableComponent createSimpleTableComponent(String id, IPropertyManager propManager) {
		// The sample persons are passed with null as their first argument, then first name, last
		// name, job, a number and a boolean. The same three persons are used in the IDepictable
		// table.
		PersonWithEnumAttributes[] persons = {new PersonWithEnumAttributes(null, "Willi", "Bald", "Schreiner", 180, true),
			new PersonWithEnumAttributes(null, "Anna", "Conda", "Tierpflegerin", 167, false),
			new PersonWithEnumAttributes(null, "Franz", "Branntwein", "Winzer", 179, true)};
		// The column names come from the same source that the row filter below is described as
		// matching, so headers and cells stay aligned. The widths array assumes five visible
		// columns.
		String[] names = PersonWithEnumAttributes.Attributes.getAllVisibleAttributeNames();
		Vector<Vector<Attribute>> data = new Vector<>();
		for (int i = 0; i < persons.length; i++) {
			// Only visible attributes are kept. Each person becomes one row Vector, and its values
			// line up with the column names from getAllVisibleAttributeNames().
			data.add(new Vector<Attribute>(Attribute.filterVisibleAttributes(persons[i].getAttributes())));
		}

		// The table is sorted by column, allows multiple row intervals to be selected, and uses
		// the colour renderer for String, Float and Boolean cells.
		SimpleTableComponent stc = SimpleTableComponent
				.builder("STC")
				.cellRenderer(new ColorTableCellRenderer(), String.class, Float.class, Boolean.class)
				.data(data)
				.columnNames(names)
				.selectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION)
				.columnWidths(new int[]{100, 150, 40, 170, 100})
				.fixedColumns(new boolean[] {false, false, true, false, true, false})
				.sorter()
				.build();

		return stc;
	}
	
	/**
	 * Erzeugt eine SimpleTableComponent aus einer Liste von Data-Objekten
	 */
	public static SimpleTableComponent createSimpleTableComponentWithDepictables(String id, IPropertyManager propManager) {
  		List<IDepictable> depictables = new ArrayList<>();
		depictables.add(new PersonWithEnumAttributes(null, "Willi", "Bald", "Schreiner", 180, true));
		depictables.add(new PersonWithEnumAttributes(null, "Anna", "Conda", "Tierpflegerin", 167, false));
		depictables.add(new PersonWithEnumAttributes(null, "Franz", "Branntwein", "Winzer", 179, true));
		String[] names = PersonWithEnumAttributes.Attributes.getAllVisibleAttributeNames();

		// This builder is the same as the one above except for two points: it receives IDepictable
		// objects instead of Attribute vectors, and it enables editableCells().
		SimpleTableComponent stc = SimpleTableComponent
				.builder("STC")
				.cellRenderer(new ColorTableCellRenderer(), String.class, Float.class, Boolean.class)
				.data(depictables)
				.columnNames(names)
				.selectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION)
				.columnWidths(new int[]{100, 150, 40, 170, 100})
				.fixedColumns(new boolean[] {false, false, true, false, true, false})
				.editableCells()
				.sorter()
				.build();

		return stc;
	}

	/**
	 * Event-Handler fuer die Komponente
	 */
	@Override
	public void processGUIEvent(GUIEvent ge) {
		// The commands are compared with ==, so each branch matches only the exact command
		// constant. An event matching none of the four branches is printed only by this line.
		System.out.println("STCTest.processGUIEvent(): Command = "+ge.getCmdText());
		
		// Selektierte Reihe im Attribute-Array: ausgeben
		if(SimpleTableComponent.Commands.ATTRIBUTE_ROW_SELECTED == ge.getCmd()) {
			System.out.println("Attribute: EINE Reihe selektiert: ");
				// A single-row selection in the Attribute table carries that row as an
				// Attribute[], while a multi-row selection carries an Attribute[][] with one inner
				// array per row.
				Attribute[] attArr = (Attribute[])ge.getData();
				printAttributeArray(attArr);
		}
		// Mehrere selektierte Reihen im Attribute-Array: ausgeben
		else if(SimpleTableComponent.Commands.MULTIPLE_ATTRIBUTE_ROWS_SELECTED == ge.getCmd()) {
			System.out.println("Attribute: VIELE Reihen selektiert: ");
				Attribute[][] attArr = (Attribute[][])ge.getData();
				for(Attribute[] aA : attArr) {
					printAttributeArray(aA);
				}
		}
		// Selektierte Reihe im IDepictable-Array: ausgeben
		else if(SimpleTableComponent.Commands.ROW_SELECTED == ge.getCmd()) {
			System.out.println("IDepictable: EINE Reihen selektiert: ");
			IDepictable depict = (IDepictable) ge.getData();
			System.out.println("Selected Depictable: "+depict);
		}
		// Mehrere selektierte Reihen im IDepictable-Array: ausgeben
		else if(SimpleTableComponent.Commands.MULTIPLE_ROWS_SELECTED == ge.getCmd()) {
			System.out.println("IDepictable: VIELE Reihen selektiert: ");
			// This is an unchecked cast. It relies on MULTIPLE_ROWS_SELECTED carrying a List of
			// IDepictable.
			List<IDepictable> depicts = (List<IDepictable>) ge.getData();
			depicts.forEach(e -> System.out.println("Selected Depictable: "+e));
		}
	}
	
	/**
	 * Prints one tab-indented name=value line per attribute and then a blank line to separate
	 * rows. For example, an attribute named "ABC" with an empty value prints as "ABC=".
	 */
	private void printAttributeArray(Attribute[] attArr) {
		for (Attribute attribute : attArr) {
			System.out.println("\t"+attribute.getName()+"="+attribute.getValue());
		}
		System.out.println();
	}

}
