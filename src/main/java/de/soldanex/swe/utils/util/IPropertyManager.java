/*
 * Declares a contract for a string-keyed property store: single and multi-valued reads, typed
 * reads into a given class, writes from arrays or lists, removal by key, pattern or key set, bulk
 * adds from a map, console printouts, and saving to a file or an output stream.
 */
package de.soldanex.swe.utils.util;

import de.soldanex.swe.utils.gui.IConfigurableProperties;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public interface IPropertyManager {
	
	public void setProperty(String key, String val);
	
	public <T> void setProperties(String key, T[] vArr );

	public <T> void setProperties(String key, List<T> vList );


	public <T> void setListProperty(String key, T[] vArr);

	public String[] getProperties(String key);

	public String[] getProperties(String key, Optional<String[]> defaultProps);

	public String getProperty(String key);

	public <T> T getTypedProperty(String key, Class<T> clazz);

	/**
	 * Looks a value up through an IConfigurableProperties object instead of a plain key string.
	 */
	public String getProperty(IConfigurableProperties prop);

	public <T> T getTypedProperty(String key, Class<T> clazz, Optional<T> defVal);

	public String getProperty(String key, Optional<String> defVal);

	public void printout();

	public void printout(boolean prefix);

	public String getPropertiesFileName();

	public void saveConfiguration() throws IOException;

	public void saveConfiguration(String header, Optional<String> fileName) throws IOException;

	public void saveConfiguration(OutputStream out, Optional<String> header) throws IOException;

	/**
	 * remove property with key from file handling object Properties and return its
	 * value
	 * 
	 * @param key
	 * @return
	 */
	public String removeProperty(String key);

	/**
	 * Removal comes in three forms: this one takes a pattern string, removeProperty takes one key,
	 * and the generic overload below takes a set of keys.
	 */
	public void removeProperties(String pattern);
	
	public void addProperties(HashMap<String, String> props);
	
	public <K> void removeProperties(Set<K> keySet);
	
	
}
