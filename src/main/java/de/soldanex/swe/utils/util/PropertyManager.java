/*
 * Keeps one Properties table, filled first from a classpath resource and then from the user's
 * file, so the user's entries override the defaults key by key. Readers get raw strings,
 * comma-split lists or values converted to a few boxed types, with an Optional default when a key
 * is absent. Writes change only memory until saveConfiguration stores the table to a file or
 * stream. The logger is optional: every use except setAppLogger is guarded by a null check.
 */
package de.soldanex.swe.utils.util;

import de.soldanex.swe.utils.gui.IConfigurableProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Verwaltet die Properties einer Anwendung: die Standardwerte aus einer Classpath-Ressource und
 * die Werte aus der Datei des Anwenders, die gewinnen.
 */
public class PropertyManager implements IPropertyManager {

	/** Trenner für Listenwerte (wie in GUIConstants) */
	private static final String SEPARATOR = ",";

	/**
	 * The single store shared by every getter and setter, and the table that saveConfiguration
	 * writes out.
	 */
	private final Properties properties = new Properties();

	private final String propFileName;

	private IAppLogger appLogger;

	/**
	 * liest zuerst die Ressource resourceName der Klasse clazz, dann die Datei propFileName;
	 * fehlt eine von beiden, wird sie übergangen
	 */
	public PropertyManager(String propFileName, Class<?> clazz, String resourceName) throws IOException {
		this.propFileName = propFileName;
		// getResourceAsStream gives null when the resource is absent, so only the user's file, if
		// any, gets loaded.
		try (InputStream in = clazz.getResourceAsStream(resourceName)) {
			if (in != null)
				properties.load(in);
		}
		// Loaded second so that any key present in both sources takes the file's value; a missing
		// file or a directory is skipped without an error.
		if (new File(propFileName).isFile()) {
			try (InputStream in = new FileInputStream(propFileName)) {
				properties.load(in);
			}
		}
	}

	public void setAppLogger(IAppLogger appLogger) {
		this.appLogger = appLogger;
		// The argument must not be null, because it is used here at once.
		appLogger.info(properties.size() + " properties loaded for " + propFileName);
	}

	@Override
	public void setProperty(String key, String val) {
		properties.setProperty(key, val);
	}

	@Override
	public <T> void setProperties(String key, T[] vArr) {
		setProperties(key, Arrays.asList(vArr));
	}

	@Override
	public <T> void setProperties(String key, List<T> vList) {
		// Joins the string forms with commas, e.g. [2, 5, 6, 788] becomes "2,5,6,788"; an element
		// that itself contains a comma is read back by getProperties as two elements.
		setProperty(key, vList.stream().map(String::valueOf).collect(Collectors.joining(SEPARATOR)));
	}

	@Override
	public <T> void setListProperty(String key, T[] vArr) {
		setProperties(key, vArr);
	}

	@Override
	public String[] getProperties(String key) {
		return getProperties(key, Optional.empty());
	}

	@Override
	public String[] getProperties(String key, Optional<String[]> defaultProps) {
		String val = getProperty(key);
		// String.split drops trailing empty parts, so "a,b," gives [a, b], while an empty value
		// gives one empty string; the default is used only when the key is absent.
		return val == null ? defaultProps.orElse(null) : val.split(SEPARATOR);
	}

	@Override
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	@Override
	public String getProperty(String key, Optional<String> defVal) {
		// An empty Optional makes an absent key return null.
		return properties.getProperty(key, defVal.orElse(null));
	}

	@Override
	public String getProperty(IConfigurableProperties prop) {
		return properties.getProperty(prop.getPropertyName(), prop.getPropertyDefaultValue());
	}

	@Override
	public <T> T getTypedProperty(String key, Class<T> clazz) {
		return getTypedProperty(key, clazz, Optional.empty());
	}

	@Override
	public <T> T getTypedProperty(String key, Class<T> clazz, Optional<T> defVal) {
		String val = getProperty(key);
		// A missing key gives the default directly, without a warning.
		if (val == null)
			return defVal.orElse(null);
		try {
			// The text is trimmed first, so " 200 " read as Integer gives 200.
			// NumberFormatException is an IllegalArgumentException, so an unparsable number ends
			// in the warning and the default, just like an unsupported type.
			return clazz.cast(convert(val.trim(), clazz));
		} catch (IllegalArgumentException e) {
			if (appLogger != null)
				appLogger.warning("property '" + key + "' is no " + clazz.getSimpleName() + ": " + val);
			return defVal.orElse(null);
		}
	}

	/**
	 * wandelt den Text in String, Integer, Long, Float, Double oder Boolean
	 */
	private static Object convert(String val, Class<?> clazz) {
		if (clazz == String.class)
			return val;
		if (clazz == Integer.class)
			return Integer.valueOf(val);
		if (clazz == Long.class)
			return Long.valueOf(val);
		if (clazz == Float.class)
			return Float.valueOf(val);
		if (clazz == Double.class)
			return Double.valueOf(val);
		// Only "true" or "false" in any case counts; "yes" gives an exception and so the caller's
		// default, rather than the false that Boolean.valueOf would give.
		if (clazz == Boolean.class && (val.equalsIgnoreCase("true") || val.equalsIgnoreCase("false")))
			return Boolean.valueOf(val);
		throw new IllegalArgumentException(clazz.getName());
	}

	@Override
	public void printout() {
		printout(false);
	}

	@Override
	public void printout(boolean prefix) {
		new TreeMap<>(properties).forEach((k, v) -> System.out.println((prefix ? propFileName + ": " : "") + k + "=" + v));
	}

	@Override
	public String getPropertiesFileName() {
		return propFileName;
	}

	@Override
	public void saveConfiguration() throws IOException {
		saveConfiguration((String) null, Optional.empty());
	}

	@Override
	public void saveConfiguration(String header, Optional<String> fileName) throws IOException {
		String name = fileName.orElse(propFileName);
		// The catch also covers a failure while the stream is closed, so the success message is
		// logged only after the file has been fully written and closed.
		try (OutputStream out = new FileOutputStream(name)) {
			saveConfiguration(out, Optional.ofNullable(header));
		} catch (IOException e) {
			if (appLogger != null)
				appLogger.error("properties not saved to " + name + ": " + e.getMessage());
			throw e;
		}
		if (appLogger != null)
			appLogger.info("properties saved to " + name);
	}

	@Override
	public void saveConfiguration(OutputStream out, Optional<String> header) throws IOException {
		properties.store(out, header.orElse(null));
	}

	@Override
	public String removeProperty(String key) {
		return (String) properties.remove(key);
	}

	@Override
	public void removeProperties(String pattern) {
		// String.matches must match the whole key, e.g. "calendar.*" removes every key that starts
		// with "calendar".
		properties.keySet().removeIf(k -> k.toString().matches(pattern));
	}

	@Override
	public void addProperties(HashMap<String, String> props) {
		// putIfAbsent keeps entries that already exist, so these values act only as defaults; a
		// null map is ignored.
		if (props != null)
			props.forEach(properties::putIfAbsent);
	}

	@Override
	public <K> void removeProperties(Set<K> keySet) {
		keySet.forEach(properties::remove);
	}

}
