/*
 * Starts one of several Swing component demos chosen by command-line options and shows it in a
 * frame. main parses the options with Apache Commons CLI and compares the -t value, ignoring case,
 * against the known demo names; each create method builds one component and attaches a fresh
 * Observer. view then puts that component into a frame. The nested Observer prints every GUIEvent
 * and reacts to list selections and attribute changes, and for attribute events it may write a new
 * value back into the element. Only the ComponentTest branch goes elsewhere: it hands the optional
 * -p path to that class's own main.
 */
package de.soldanex.swe.utils.app;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.AttributeComponent;
import de.soldanex.swe.utils.gui.AttributeElement;
import de.soldanex.swe.utils.gui.ButtonComponent;
import de.soldanex.swe.utils.gui.ButtonElement;
import de.soldanex.swe.utils.gui.ListComponentCellRenderer;
import de.soldanex.swe.utils.gui.SimpleListComponent;
import de.soldanex.swe.utils.gui.SimpleTextComponent;
import de.soldanex.swe.utils.gui.SlideshowComponent;
import de.soldanex.swe.utils.model.IDepictable;
import de.soldanex.swe.utils.model.ImageElement;
import de.soldanex.swe.utils.model.PersonWithEnumAttributes;
import de.soldanex.swe.utils.util.ImageLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Ein Test fuer unterschiedliche Komponenten
 */
public class MainApp {

  /**
   * Hauptmethode
   *
   */
  public static void main(String[] args) {

    // Three options are declared: -t is required, while -p and -o take values but are optional. If
    // -t is missing, or the arguments are otherwise malformed, parsing fails and the catch block
    // prints the help text and exits with status 1.
    Options options = new Options();

    Option input = new Option("t", "test", true, "start a test with this name");
    input.setRequired(true);
    options.addOption(input);

    Option path = new Option("p", "path", true, "path to image files (for SlideShowComponent)");
    path.setRequired(false);
    options.addOption(path);

    Option btnOrientation = new Option("o", "orientation", true, "Orientation of the buttons (for ButtonComponent): W, E, N or S");
    path.setRequired(false);
    options.addOption(btnOrientation);

    CommandLineParser parser = new DefaultParser();
    HelpFormatter formatter = new HelpFormatter();
    CommandLine cmd = null;

    // parse either returns a CommandLine or throws, and System.exit never returns, so cmd is
    // non-null whenever the if below runs.
    try {
      cmd = parser.parse(options, args);
    }
    catch (ParseException e) {
      System.out.println(e.getMessage());
      formatter.printHelp("utility-name", options);

      System.exit(1);
    }

    // A -t value that matches none of the names falls through every branch, so main returns
    // without opening any window.
    if (cmd != null) {
      // get the program to start
      String val = cmd.getOptionValue("test");

      // -t ComponentTest
      if (val.equalsIgnoreCase(ComponentTest.class.getSimpleName())) {
        // get the path (if defined)
        startComponentTest(cmd.getOptionValue("path"));
      }
      else if (val.equalsIgnoreCase("SimpleTextComponent")) {
        // -t SimpleTextComponent
        view(createSimpleTextComponent(), "SimpleTextComponent", new Dimension(300, 200));
      }
      else if (val.equalsIgnoreCase("AttributeComponent")) {
        // -t AttributeComponent
          view(createAttributeComponent(), "AttributeComponent", new Dimension(400, 400));
      }

      else if (val.equalsIgnoreCase("SlideShowComponent")) {
        // -t SlideShowComponent [!! if -p isn't given, a RuntimeException occurs !!]
        view(createSlideshowComponent(cmd.getOptionValue("path")), "SlideShowComponent", new Dimension(500, 400));
      }
      else if (val.equalsIgnoreCase("SimpleListComponent")) {
          // -t SimpleListComponent
          view(createSimpleListComponent(), "SimpleListComponent", new Dimension(400, 500));
      }
      else if (val.equalsIgnoreCase("ButtonComponent")) {
          // -t ButtonComponent
          view(createButtonComponent(cmd.getOptionValue("orientation")), "ButtonComponent", new Dimension(400, 500));
      }
    }
  }

  /**
   * Erstellt eine ButtonComponent
   */
  private static JComponent createButtonComponent(String orientation) {
    // The two checkboxes are created with inGroup(), and only the first one is pre-selected with
    // select(true).
    ButtonElement[] btns = new ButtonElement[]{
            ButtonElement.builder("Button A").buttonText("Button A").type(ButtonElement.Type.BUTTON).build(),
                  ButtonElement.builder("Checkbox 1").buttonText("Checkbox 1").type(ButtonElement.Type.CHECKBOX).inGroup().select(true).build(),
                  ButtonElement.builder("Checkbox 2").buttonText("Checkbox 2").type(ButtonElement.Type.CHECKBOX).inGroup().build(),
    };

    ButtonComponent.Position pos = null;
    // ohne -o wird die Standard-Position (SOUTH) verwendet
    switch (orientation == null ? "" : orientation) {
      case "W":
        pos = ButtonComponent.Position.WEST;
        break;
      case "E":
        pos = ButtonComponent.Position.EAST;
        break;
      case "S":
        pos = ButtonComponent.Position.SOUTH;
        break;
      case "N":
        pos = ButtonComponent.Position.NORTH;
        break;
      default:
        pos = ButtonComponent.Position.SOUTH;
        break;
    }

    // The button elements and the chosen position are handed to the builder. The returned
    // component has its own Observer, so its button events are printed.
    ButtonComponent buttonComp = ButtonComponent.builder("BC").title("Diddel").buttonElements(btns).position(pos).build();
    buttonComp.addObserver(new Observer());
    return buttonComp;
  }

  /**
   * Erstellt eine Simple List Component
   */
  private static JComponent createSimpleListComponent() {
      // The list component is not returned directly. It is embedded in a ButtonComponent that is
      // placed SOUTH, and that wrapper is what gets shown.
      List<IDepictable> elems = new ArrayList<>();

      // MULTIPLE_INTERVAL_SELECTION allows several separate ranges to be chosen. Such selections
      // reach the Observer's MULTIPLE_ELEMENTS_SELECTED branch, which casts the event data to a
      // List.
      SimpleListComponent lc = SimpleListComponent.builder("SLC")
          .font(new Font("SansSerif", Font.ITALIC, 10))
          .selectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION)
          .build();

      ButtonElement[] btns = new ButtonElement[]{
          ButtonElement.builder("Button A").buttonText("Button A").type(ButtonElement.Type.BUTTON).build(),
          ButtonElement.builder("Checkbox 1").buttonText("Checkbox 1").type(ButtonElement.Type.CHECKBOX).inGroup().select(true).build(),
          ButtonElement.builder("Checkbox 2").buttonText("Checkbox 2").type(ButtonElement.Type.CHECKBOX).inGroup().build(),
      };

      ButtonComponent buttonComp = ButtonComponent.builder("BC_SLC").title("Irgendein Titel").buttonElements(btns).embeddedComponent(lc).position(ButtonComponent.Position.SOUTH).build();

      elems.add(new PersonWithEnumAttributes("Willi", "Bald"));
      elems.add(new PersonWithEnumAttributes("Emil", "Nolde"));
      elems.add(new PersonWithEnumAttributes("Fritz", "Hauser"));
      elems.add(new PersonWithEnumAttributes("Anna", "Konda"));
      elems.add(new PersonWithEnumAttributes("Fritz", "Walter"));
      elems.add(new PersonWithEnumAttributes("Georg", "Hauser"));
      elems.add(new PersonWithEnumAttributes("Fridolin", "Wackernagel"));

      // fuege den Listener hinzu
      lc.addObserver(new Observer());

      // setze die Listen-Elemente
      lc.setListElements(elems);

      // optional: einen eigenen Listen-Renderer setzen
      lc.setCellRenderer(new ListComponentCellRenderer());
      // The wrapper and the embedded list each get a separate Observer instance, so events from
      // the list and from the buttons are printed independently.
      buttonComp.addObserver(new Observer());
      return buttonComp;
  }

  /**
   * Erstellt einen Component Test
   *
   * @param path Pfad zu den zu ladenden Bildern
   */
  private static void startComponentTest(String path) {
    // Hinweis, falls kein Pfad angegeben wurde
    if (path == null || path.length() == 0) {
      // This is only a hint. The null or empty path is still passed on below as the single
      // argument.
      System.out.println("Sie koennen auch den Pfad zu Bildern angeben! (=> java -jar yyyy-mm-dd_SWE-Utils.jar pfadZuBildern ");
    }

    // started as by its own main, which sets up the property manager and prints any exception
    ComponentTest.main(new String[] { path });
  }

  /**
   * Erstellt eine SimpleTextComponent
   */
  private static JComponent createSimpleTextComponent() {
    Font testFont2 = new Font("SansSerif", Font.ITALIC, 10);
    // The component gets a title, a starting text and an italic 10-point font. Its events go to
    // the Observer attached below.
    SimpleTextComponent stc = SimpleTextComponent.builder("STC").title("Beschreibung").initialText("Dies ist eine erste Beschreibung").textFont(testFont2).build();

    stc.addObserver(new Observer());
    return stc;
  }

  /**
   * Erstellt eine AttributeComponent
   */
  private static AttributeComponent createAttributeComponent() {
    // The first element is mandatory and is limited to 10 characters drawn from digits, '.' and
    // '-'. Its tooltip uses HTML with <br> so that it shows on three lines. "Katze" has
    // ModificationType NONE, and "Hund" uses INTERACTIVE with a BUTTON action whose data is
    // "setzen".
    AttributeElement[] attElems = new AttributeElement[]{
            AttributeElement.builder("Datum:")
                    .labelName("Datum")
                    .actionType(AttributeElement.ActionType.NONE)
                    .modificationType(AttributeElement.ModificationType.DIRECT)
                    .mandatory(true).maxLength(10).allowedChars("0123456789.-")
                    .toolTip("<html>(Ein dreizeiliger Tool Tip Text)<br>Datum in der Form dd.mm.yyyy<br>eingeben</html>")
                    .build(),
            AttributeElement.builder("Katze:").labelName("Katze").value("Maunz").actionType(AttributeElement.ActionType.NONE).modificationType(AttributeElement.ModificationType.NONE).build(),
            AttributeElement.builder("Hund:").labelName("Hund").value("Bello").actionType(AttributeElement.ActionType.BUTTON).modificationType(AttributeElement.ModificationType.INTERACTIVE).data("setzen").build(),
            AttributeElement.builder("Maus:").labelName("Maus").value("Micky").actionType(AttributeElement.ActionType.NONE).modificationType(AttributeElement.ModificationType.DIRECT).build()
    };

    AttributeComponent mic = null;
    // If the builder throws, the stack trace is printed and mic stays null when addObserver is
    // called.
    try {
      mic = AttributeComponent.builder("AC_2").attributeElements(attElems).title("EBBES").build();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    mic.addObserver(new Observer());
    return mic;
  }

  /**
   * Erstellt eine SlideShowComponent
   */
  private static JComponent createSlideshowComponent(String path) {
    // A missing or empty path stops here with an unchecked exception. Nothing in main catches it,
    // so it ends the program before any frame is created.
    if (path == null || path.isEmpty()) {
      throw new RuntimeException("path must be given!");
    }

    ImageElement[] loadedImages = null;

    // If loading fails, the stack trace is printed and loadedImages stays null when it is passed
    // to the builder.
    try {
      loadedImages = ImageLoader.loadImageElements(path);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    SlideshowComponent ssc = SlideshowComponent.builder("SLC").imageElements(loadedImages).smallImageSize(new Dimension(100, 100)).build();

    ssc.addObserver(new Observer());
    return ssc;
  }

  /**
   * Erstellt einen Frame zur Darstellung einer Komponente
   *
   * @param comp Komponente
   * @param title titel des Frames
   * @param size Groesse
   */
  private static void view(JComponent comp, String title, Dimension size) {
    // Closing the window ends the program.
    JFrame frm = new JFrame(title);
    // The size is set before setVisible, so the frame first appears at the size each demo
    // requests, for example 500x400 for the slideshow.
    frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    frm.add(comp, BorderLayout.CENTER);
    frm.setSize(size);
    frm.setVisible(true);
  }

  /**
   * observer fuer Komponentenveraenderungen
   */
  private static class Observer implements IGUIEventListener {

    /**
     * Each event is first written to standard error with its command, the class of its source and
     * its data. It then goes to at most one branch, chosen by the command.
     */
    @Override
    public void processGUIEvent(GUIEvent ge) {
      System.err.println("processing Event " + ge.getCmd() + " von Komponente " + ge.getSource().getClass().getName()
              + " ...\n");
      System.err.println("Data: "+ge.getData());

        // ListComponent
      if (ge.getCmd().equals(SimpleListComponent.Commands.ELEMENT_SELECTED)) {
        IDepictable selectedVal = (IDepictable) ge.getData();
        System.out.println("In ComponentTest: " + selectedVal);
      }
      else if (ge.getCmd().equals(SimpleListComponent.Commands.MULTIPLE_ELEMENTS_SELECTED)) {
        // This is an unchecked cast. It relies on MULTIPLE_ELEMENTS_SELECTED events carrying a
        // List of IDepictable.
        List<IDepictable> selectedVals = (List<IDepictable>) ge.getData();
        System.out.println("In ComponentTest: ");
        selectedVals.forEach(e -> System.out.println(e));
      }

        // AttributeComponent
        else if (ge.getCmd().equals(AttributeComponent.Commands.BUTTON_PRESSED)||
            ge.getCmd().equals(AttributeComponent.Commands.SELECTION_CHANGED)||
            ge.getCmd().equals(AttributeComponent.Commands.VALUE_CHANGED)){

            // Data that is not an AttributeElement is ignored. For an element whose getName()
            // equals "Hund", the value is replaced with "Hector", which modifies the element
            // object itself.
            Object o = ge.getData();
            if (o instanceof AttributeElement) {
                AttributeElement ae = (AttributeElement) o;
                System.out.println(ae);

                // set new value for Data
                if(ae.getName().equals("Hund")){
                    ae.setValue("Hector");
                }
            }
        }

    }
  }
}
