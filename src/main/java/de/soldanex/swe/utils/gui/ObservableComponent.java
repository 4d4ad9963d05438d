package de.soldanex.swe.utils.gui;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.event.IGUIEventSender;
import de.soldanex.swe.utils.util.IPropertyManager;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;

/**
 * This is a base class for a SWING component, which observable for certain events like
 * keyboardevent or mousevent.
 * <p>
 * The observer can simply be added using the method addObserver() and unregistered by calling
 * removeObserver().
 * <p>
 * If the properties of this class should be configured or persisted by using a PropertyManager, it is absolutely necessary to call the super
 * constructor <b>{@link ObservableComponent#ObservableComponent(String, Class, IConfigurableProperties[]) } </b>
 * <p>
 * In case of the PropertyManager should be configured too, a compond id e.g. <code>MainWindow.ElementClass.ElementID</code> would be assigned to
 * this component in the GUI.
 */
public abstract class ObservableComponent extends JComponent implements IGUIEventSender {

	private static final long  serialVersionUID = 7735406475938707311L;
	private String 			   iD;

	private IPropertyManager   propManager;

	/**
	 * holds a HashMap(pro- perty Key / default Value) for each extending class
	 */
	private static HashMap<Class<? extends ObservableComponent>,HashMap<String,String>> classBasedConfigurableProperties = new HashMap<>();

	/** Empty constructor
	 */
	protected ObservableComponent() {
		// only protected constructor
	}

	/**
	 * Sets only the id; no configurable properties are registered.
	 */
	protected ObservableComponent(String id) {
		this(id, null, null);
	}

	/**
	 * Constructor which receives the commpond id for access by the PropertyManager together with a list of extended
	 * <code>IConfigurableProperties</code> elements, which are i.e. handed into a configuration window of the GUI that utilizes this class.
	 *
	 * @param id
	 * 		the compond key of this elemenet replacing the standard name of this instance. Used to access the PropertyManager.
	 * @param subClass
	 * 		the link to the calling class in order to get the relevant configurable properties of the super class.
	 * @param configurables
	 * 		the set of configurable properties. For each property a key and a default value is necessary!
	 */
	protected ObservableComponent(String id, Class<? extends ObservableComponent> subClass, IConfigurableProperties[] configurables) {
		this.iD = id;
        // With null configurables nothing is registered, and getConfigurableProperties returns
        // null for that class.
        if (configurables != null) {
            // The map is static and shared by all instances. Only the first instance of a subclass
            // registers its properties; later instances passing other configurables do not change
            // it.
            if (!classBasedConfigurableProperties.containsKey(subClass)) {
                classBasedConfigurableProperties.put(subClass, mapConfigurableProperties(configurables));
            }
        }
	}

	/**
	 *
	 * @param subClass
	 * 		the calling class itself is commited to access the relevant super classes properties within this method
	 *
	 * @return the HashMap saved for the given class, whereas each key element is equivalent with the property name of the provided
	 * IConfigurableProperties element, or null if nothing was mapped for it.
	 */
	public static HashMap<String,String> getConfigurableProperties(Class<? extends ObservableComponent> subClass) {
		return classBasedConfigurableProperties.get(subClass);
	}
	/**
	 * Removes the managed <code>EventListenerr</code> from internal list of managed listeners.
	 *
	 * @param el
	 * 		an <code>EventListener</code> object which will be removed
	 *
	 * @return
	 * 		true if the given EventListener could be found within the list and removed otherwise false.
	 */
    @Override
    public synchronized boolean removeObserver(EventListener el) {
		// Removes only the first equal entry. A listener added twice needs two calls.
		return listOfAllObservers.remove(el);
	}

	private List<EventListener> listOfAllObservers = new ArrayList<>();

	/**
	 * Adds the managed <code>EventListener</code> for further events triggere din the GUI.
	 *
	 * @param el
	 * 		an <code>EventListener</code> object which will be managed
	 *
	 * @return
	 * 		true if the referenced EventListener could be added otherwise false
	 *
	 * @throws IllegalArgumentException
	 * 		if <code>el</code> is <code>null</code>
	 */
    @Override
    public synchronized boolean addObserver(EventListener el) {
        if (el == null) {
            throw new IllegalArgumentException( "EventListener is null");
        }
        // Duplicates are allowed, so a listener added twice receives each event twice.
        return listOfAllObservers.add(el);
	}

	/**
	 * Iterates a copy of the list taken under the monitor, so a listener may add or remove
	 * observers while handling an event. Listeners that are not IGUIEventListener are kept but
	 * skipped.
	 */
	public void fireGUIEvent(GUIEvent ge) {
		List<EventListener> observers;
		synchronized (this) { observers = new ArrayList<>(listOfAllObservers); }
		for (EventListener el : observers) {
			if (el instanceof IGUIEventListener) {
				((IGUIEventListener) el).processGUIEvent(ge);
			}
		}
	}

	/**
	 * If two properties share a name, the later default overwrites the earlier one.
	 */
	private HashMap<String,String> mapConfigurableProperties(IConfigurableProperties[] c) {
		HashMap<String,String> hm = new HashMap<>();
		for (IConfigurableProperties prop : c) {
			hm.put(prop.getPropertyName(), prop.getPropertyDefaultValue());
		}

		return hm;
	}

	public String getID() {
		return iD;
	}

	public void setPropertyManager(IPropertyManager propManager) {
		this.propManager = propManager;
	}

	protected IPropertyManager getPropertyManager() {
		return propManager;
	}

	/**
	 * The manager's value wins. defaultValue is used only when there is no manager or the manager
	 * returns null.
	 */
	protected String getProperty(String propertyName, String defaultValue) {
		String value = defaultValue;
		if (propManager != null) {
			value = propManager.getProperty(propertyName);
		}
		if (value != null) {
			return value;
		}
		return defaultValue;
	}

	/**
	 * @return a readable representation of the clssz and the component's id
	 */
	@Override
	public String toString() {
		return this.getClass().getName()+":\nid: "+this.getID();
	}

}
