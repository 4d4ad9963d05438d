/*
 * Checks the shared logger by writing to a temporary log file and reading the lines back: severity
 * filtering, class-info prefixes, stack printing, and what happens when the log file cannot be
 * switched. The logger comes from getInstance, so its settings outlive this test, and class infos
 * are switched off again before the file is read.
 */
package de.soldanex.swe.utils.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soldanex.swe.utils.util.IAppLogger.Severity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Not named AppLoggerTest: AppLogger skips the frames of classes whose names start with its own.
 */
class LoggingTest {

	@TempDir
	Path tmp;

	@Test
	void severityFiltersClassInfosAndStackFramesGoToTheLogFile() throws Exception {
		IAppLogger log = AppLogger.getInstance();
		Path file = tmp.resolve("logs").resolve("app.log");
		// An empty file name is refused.
		assertFalse(log.log2File("", false));
		// The logs folder does not exist yet, yet the file is accepted and later read, so the
		// folder gets created.
		assertTrue(log.log2File(file.toString(), false));

		log.showClassInfos(false);
		// Setting the severity logs its own INFO line even under WARNING; the debug and info calls
		// below are then dropped.
		log.setSeverity(Severity.WARNING);
		log.debug("debug");
		log.info("info");
		log.warning("warning");
		// An exception is logged by its message.
		log.error(new IllegalStateException("failure"));
		log.showClassInfos(true);
		// Setting the severity again logs another INFO line, so the low message ends up at index
		// 4.
		log.setSeverity(Severity.DEBUG_LOW);
		log.debugLow("low");
		log.printStackTrace(LoggingTest.class.getSimpleName());
		log.showClassInfos(false);

		List<String> lines = Files.readAllLines(file);
		assertEquals(List.of("INFO => severity set to WARNING", "WARNING => warning", "ERROR => failure"), lines.subList(0, 3));
		// With class infos on, the message is prefixed with the caller's file, line number and
		// method name.
		assertTrue(lines.get(4).matches("DEBUG_LOW => \\(LoggingTest.java:\\d+\\)::severityFilters.*: low"), lines.get(4));
		// The first printed frame is this test class, shown with its full name.
		assertTrue(lines.get(5).startsWith("DEBUG_LOW => (" + LoggingTest.class.getName() + ".java:"), lines.get(5));
		assertEquals("==>> STACK printing done ...", lines.get(lines.size() - 1));

		// A path below a regular file cannot be created, so the switch fails. Later messages do
		// not reach the old file either, since its lines stay unchanged.
		assertFalse(log.log2File(file.resolve("not-a-folder").resolve("app.log").toString(), false));
		log.error(new IllegalStateException("after"));
		assertEquals(lines, Files.readAllLines(file));
	}
}
