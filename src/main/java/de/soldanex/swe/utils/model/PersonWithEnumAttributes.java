package de.soldanex.swe.utils.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * shows usage of Attribute and Attributes
 */
public class PersonWithEnumAttributes implements IDepictable {


	/**
	 * all attribute names with default values, classObject and visibility flag
	 * 
	 */
	public enum Attributes {
		/**
		 * The random UUID is drawn once, when the enum class is loaded, so every ID Attribute
		 * created in this JVM gets the same default value.
		 */
		ID("ID", String.class, UUID.randomUUID().toString(), false),
		VORNAME("Vorname", String.class, "", true),
		NACHNAME("Nachname", String.class, "", true),
		GROESSE("Größe", Integer.class, 4567, true),
		BESCHREIBUNG("Beschreibung", String.class, "--", true), 
		ENGAGIERT("engagiert", Boolean.class, false, true), 
		FLOAT("float", Float.class, 12.345, true);

		private String name;
		private Class<?> clazz;
		private Object defaultValue;
		private boolean visible;

		Attributes(String name, Class<?> clazz, Object defaultValue, boolean visible) {
			this.name = name;
			this.clazz = clazz;
			this.defaultValue = defaultValue;
			this.visible = visible;
		}

		/**
		 * Each call builds a new Attribute with this constant's name, class, default and
		 * visibility. Only the owner and the value come from the caller.
		 */
		public Attribute createAttribute(Object dedicatedInstance, Object value) {
			return new Attribute(name, dedicatedInstance, clazz, value, defaultValue, visible);
		}

		public String getName() {
			return this.name;
		}

		/**
		 * get all attribute names for (visible and invisible) of all elements from enum
		 * 
		 * @return
		 */
		public static String[] getAllAttributeNames() {
			// Names come back in enum declaration order and include the invisible ID, e.g. 7 names
			// starting with "ID".
			Attributes[] attArr = Attributes.values();
			String[] aANames = new String[attArr.length];
			for (int i = 0; i < aANames.length; i++)
				aANames[i] = attArr[i].getName();
			return aANames;
		}

		/**
		 * get all visible attribute names of all elements from enum
		 * 
		 * @return
		 */
		public static String[] getAllVisibleAttributeNames() {
			// Keeps declaration order but leaves out non-visible constants, so ID is never among
			// the 6 names returned.
			List<String> aANames = new ArrayList<String>();
			Arrays.asList(Attributes.values()).forEach(e -> {
				if (e.visible)
					aANames.add(e.name);
			});
			return aANames.toArray(new String[aANames.size()]);
		}



	};


	// private attributes
	private float floatVal = 3.14f;

	private String vorName;
	private String nachName;
	private String iD;
	private int groesse;
	private boolean engagiert;
	private String description;

	/**
	 * @param vorName
	 * @param nachName
	 */
	public PersonWithEnumAttributes(String vorName, String nachName) {
		// A null iD makes the full constructor generate a UUID. groesse becomes 0 and engagiert
		// false.
		this(null, vorName, nachName, "--", 0, false);
	}

	public PersonWithEnumAttributes(String vorName, String nachName, String description) {
		this(null, vorName, nachName, description, 0, false);
	}


	/**
	 * full constructor; a random iD is generated if none is given
	 * 
	 * @param iD
	 * @param vorName
	 * @param nachName
	 * @param description
	 * @param groesse
	 * @param engaged
	 */
	public PersonWithEnumAttributes(String iD, String vorName, String nachName, String description, int groesse,
			boolean engaged) {
		super();
		// Both null and "" fall through to a fresh random UUID. Only a non-empty iD is kept.
		if (iD != null && !iD.isEmpty())
			this.iD = iD;
		else
			this.iD = UUID.randomUUID().toString();
		this.vorName = vorName;
		this.nachName = nachName;
		this.description = description;
		this.groesse = groesse;
		this.engagiert = engaged;
	}

	// relevant getter and setter
	public void setEngagiert(boolean engagiert) {
		this.engagiert = engagiert;
		updateAttribute(Attributes.ENGAGIERT, engagiert);
	}

	public boolean isEngagiert() {
		return this.engagiert;
	}

	public String getVorName() {
		return vorName;
	}

	public void setVorName(String vorName) {
		this.vorName = vorName;
		updateAttribute(Attributes.VORNAME, vorName);
	}

	public String getNachName() {
		return nachName;
	}

	public void setNachName(String nachName) {
		this.nachName = nachName;
		updateAttribute(Attributes.NACHNAME, nachName);
	}

	/**
	 * returns: nachName, vorName, iD, description, floatVal
	 */
	@Override
	public String getVisibleText() {
		// Delegates to toString, so both texts always match.
		return this.toString();
	}

	@Override
	public String toString() {
		// Example: nachName "B" and vorName "A" with the default description give "B, A, <iD>, --,
		// 3.14". A null field prints as "null".
		return this.nachName + ", "
				+ this.vorName + ", "
				+ this.iD + ", "
				+ this.description + ", "
				+ this.floatVal;
	}

	public String getVorUndNachname() {
		return vorName + " " + this.nachName;
	}

	@Override
	public Class<?> getElementClass() {
		return this.getClass();
	}


	/**
	 * template className + ' ' + vorName + ' ' + nachName
	 */
	@Override
	public String getElementID() {
		// Built only from class name and names, e.g. "PersonWithEnumAttributes A B". Two persons
		// with equal names get the same element ID, whatever their iD.
		return this.getClass().getSimpleName() + " " + this.vorName + " " + this.nachName;
	}

	// getter/setter for new functionality
	public String getID() {
		return this.iD;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
		updateAttribute(Attributes.BESCHREIBUNG, description);
	}

	public void setID(String iD) {
		// Unlike the constructor, null or empty is stored as given and no UUID is generated.
		this.iD = iD;
		updateAttribute(Attributes.ID, iD);
	}

	/**
	 * Keeps the attributes, once created, in step with the setters.
	 */
	private void updateAttribute(Attributes attribute, Object value) {
		if (allAttributes != null)
			allAttributes.get(attribute.ordinal()).setValue(value);
	}


	/**
	 * create attributes from PersonWithEnumAttributes
	 */
	private List<Attribute> createAttributeList() {
		// Entries follow the enum declaration order and hold the field values at the moment of the
		// first call; the setters keep them in step afterwards.
		List<Attribute> lA = new ArrayList<>();
		lA.add(Attributes.ID          .createAttribute(this, this.iD));
		lA.add(Attributes.VORNAME     .createAttribute(this, this.vorName));
		lA.add(Attributes.NACHNAME    .createAttribute(this, this.nachName));
		lA.add(Attributes.GROESSE     .createAttribute(this, this.groesse));
		lA.add(Attributes.BESCHREIBUNG.createAttribute(this, this.description));
		lA.add(Attributes.ENGAGIERT   .createAttribute(this, this.engagiert));
		lA.add(Attributes.FLOAT       .createAttribute(this, this.floatVal));

		return lA;
	}

	private List<Attribute> allAttributes = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.soldanex.swe.utils.model.IDepictable#getAttributes()
	 */
	@Override
	public List<Attribute> getAttributes() {
		// The list is built on the first call only, and callers share the one list instance. Later
		// setter calls (setVorName, setID, ...) update its attributes.
		if (allAttributes == null) {
			// on demand and just once creation
			allAttributes = createAttributeList();
		}
		return allAttributes;
	}

	@Override
	public Attribute[] getAttributeArray() {
		return getAttributes().toArray(new Attribute[0]);
	}

} // of class PersonWithEnumAttributes
