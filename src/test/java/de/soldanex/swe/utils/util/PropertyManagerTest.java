/*
 * Checks the property manager, which layers a user properties file in a temporary folder over a
 * classpath resource that supplies defaults. The create helper binds both sources. The tests cover
 * precedence, saving and reloading, list-valued properties, typed reads with defaults, removal by
 * key or pattern, and the printout of the remaining keys.
 */
package de.soldanex.swe.utils.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.soldanex.swe.utils.gui.SimpleListComponent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertyManagerTest {

	@TempDir
	Path tmp;

	private PropertyManager create(String fileName) throws IOException {
		// The absolute resource path is resolved against the test classpath; the tests read color
		// 255,255,255 and font Arial,0,11 from it.
		return new PropertyManager(tmp.resolve(fileName).toString(), PropertyManagerTest.class, "/propertymanagertest.properties");
	}

	@Test
	void fileValuesWinOverTheResourceAndMissingSourcesAreNoError() throws IOException {
		// The file sets only color, so font still comes from the resource.
		Files.writeString(tmp.resolve("user.properties"), "color=1,2,3\n");
		PropertyManager pm = create("user.properties");
		assertEquals("1,2,3", pm.getProperty("color"));
		assertEquals("Arial,0,11", pm.getProperty("font"));

		// A missing user file is no error and leaves the resource values in effect.
		assertEquals("255,255,255", create("missing.properties").getProperty("color"));
		// With both file and resource missing, keys read as null instead of throwing.
		assertNull(new PropertyManager(tmp.resolve("missing").toString(), PropertyManagerTest.class, "/missing.properties")
				.getProperty("color"));
	}

	@Test
	void savedValuesAreLoadedAgainAndAddedDefaultsKeepThem() throws IOException {
		PropertyManager pm = create("user.properties");
		// Arrays and lists are saved so that getProperties returns their elements as strings after
		// a reload, and Integers come back as text.
		pm.setProperties("list", new Integer[] { 2, 5, 6 });
		pm.setProperties("names", List.of("a", "b"));
		pm.setProperty("key", "value");
		pm.saveConfiguration();

		PropertyManager again = create("user.properties");
		assertArrayEquals(new String[] { "2", "5", "6" }, again.getProperties("list"));
		assertArrayEquals(new String[] { "a", "b" }, again.getProperties("names"));
		// The Optional default is used only for an absent key; without one, an absent key gives
		// null.
		assertArrayEquals(new String[] { "x" }, again.getProperties("absent", Optional.of(new String[] { "x" })));
		assertNull(again.getProperties("absent"));

		// addProperties keeps existing values: key stays value and only new is added. A null map
		// is ignored.
		again.addProperties(new HashMap<>(Map.of("key", "default", "new", "added")));
		again.addProperties(null);
		assertEquals("value", again.getProperty("key"));
		assertEquals("added", again.getProperty("new"));

		// Saving with a header and another file name writes to that file, and the reload reads the
		// added key from it.
		again.saveConfiguration("header", Optional.of(tmp.resolve("other.properties").toString()));
		assertEquals("added", create("other.properties").getProperty("new"));
	}

	@Test
	void typedValuesAndDefaults() throws IOException {
		PropertyManager pm = create("user.properties");
		pm.setProperties("int", new Integer[] { 2, 5, 6, 788 });
		pm.setProperty("num", "42");
		pm.setProperty("flag", "true");

		// Four values do not parse as one Integer, so the Optional default 200 is returned.
		assertEquals(200, pm.getTypedProperty("int", Integer.class, Optional.of(200)));
		assertEquals(42, pm.getTypedProperty("num", Integer.class));
		// The same text 42 converts to Integer, Long or Double according to the requested class.
		assertEquals(42L, pm.getTypedProperty("num", Long.class));
		assertEquals(42.0, pm.getTypedProperty("num", Double.class));
		assertEquals(Boolean.TRUE, pm.getTypedProperty("flag", Boolean.class));
		// Text that is not a boolean gives null for Boolean, not false.
		assertNull(pm.getTypedProperty("num", Boolean.class));
		assertEquals(7f, pm.getTypedProperty("absent", Float.class, Optional.of(7f)));
		assertEquals("d", pm.getProperty("absent", Optional.of("d")));
		// Reading by the enum constant gives its declared default value.
		assertEquals(SimpleListComponent.Properties.FONT.getPropertyDefaultValue(), pm.getProperty(SimpleListComponent.Properties.FONT));
	}

	@Test
	void removalByKeyPatternAndSetAndSortedPrintout() throws IOException {
		PropertyManager pm = create("user.properties");
		pm.setProperty("a.one", "1");
		pm.setProperty("a.two", "2");
		pm.setProperty("b", "3");

		// removeProperty returns the value it removed.
		assertEquals("3", pm.removeProperty("b"));
		// A string is taken as a regular expression over keys, so a\\..* removes both keys
		// starting with a.
		pm.removeProperties("a\\..*");
		assertNull(pm.getProperty("a.one"));
		assertNull(pm.getProperty("a.two"));
		// A set removes exact keys, here the font that came from the resource.
		pm.removeProperties(Set.of("font"));

		// System.out is redirected to capture the printout and restored in finally, so later
		// output goes to the console again.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			pm.printout(true);
		} finally {
			System.setOut(out);
		}
		// After the removals only color is left, printed after the file name and a colon as
		// key=value.
		assertEquals(pm.getPropertiesFileName() + ": color=255,255,255", buffer.toString().trim());
	}
}
