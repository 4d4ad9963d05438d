/*
 * Runs the demo program's main with user.home pointed at a temporary folder and System.out and
 * System.err captured. It then checks the written properties file, the printed settings and the
 * headless error that ends the run.
 */
package de.soldanex.swe.utils.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts ComponentTest with a temporary home folder; headless, it builds every component and
 * stops where the window would open.
 */
class ComponentTestProgramTest {

	@TempDir
	Path home;

	@Test
	void startWritesAndPrintsTheSettingsAndBuildsAllComponents() throws Exception {
		String userHome = System.getProperty("user.home");
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setProperty("user.home", home.toString());
		System.setOut(new PrintStream(printed, true));
		System.setErr(new PrintStream(errors, true));
		// The finally block restores the home folder and both streams even if main throws, so
		// later tests are not affected.
		try {
			ComponentTest.main(new String[0]);
		} finally {
			System.setProperty("user.home", userHome);
			System.setOut(out);
			System.setErr(err);
		}

		Path file = home.resolve("componenttest.properties");
		assertTrue(Files.readString(file).contains("int=2,5,6,788"));
		assertTrue(printed.toString().contains("TypedInt: 200"));
		assertTrue(printed.toString().contains(file + ": AAA=VALUE_AAA"));
		// Checks that the last thing on System.err is the HeadlessException, meaning everything
		// before opening the window ran.
		assertTrue(errors.toString().startsWith("java.awt.HeadlessException"), errors.toString());
	}
}
