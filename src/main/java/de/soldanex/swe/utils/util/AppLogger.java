package de.soldanex.swe.utils.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * to trace-print in console
 * 
 *
 */
public class AppLogger implements IAppLogger {

	// used only within this class
	private static IAppLogger.Severity severity = IAppLogger.Severity.DEBUG;

	/**
	 * Evaluated once at class load, so it must stay below the severity declaration. With the
	 * initial DEBUG it starts true. setSeverity does not change it; only showClassInfos does.
	 */
	private static boolean showClassInfos = 
			severity == IAppLogger.Severity.DEBUG ||
			severity == IAppLogger.Severity.DEBUG_LOW;;

	private static boolean log2FileMode = false;

	private static String logFileName = DEFAULT_LOG_FILE_NAME;
	
	private static BufferedWriter writeLogBuffer = null;

	/*
	 * singleton pattern
	 */
	private static final AppLogger appLoggerInstance = new AppLogger();
	
	private AppLogger() {};
	
	public static AppLogger getInstance() {
		return appLoggerInstance;
	}
	// singleton pattern end
	
	
	@Override
	public void setSeverity(Severity severity) {
		// Static field, so the new level applies to every user of the singleton. The confirmation
		// goes straight to printLog, so it is printed even at ERROR level.
		AppLogger.severity = severity;
		printLog("severity set to " + severity.getName(), Severity.INFO);
	}

	@Override
	public void showClassInfos(boolean show) {
		showClassInfos = show;
	}

	private void printLog(String msg, Severity severity) {

		if (showClassInfos) {

			String THIS_CLASSNAME = AppLogger.class.getName();

			// the firs time return can be more stack entrys ...
			StackTraceElement[] ste = Thread.currentThread().getStackTrace();
			// Index 0 is getStackTrace and 1 is printLog. Frames whose class name starts with
			// AppLogger's name, nested classes included, are skipped until the first caller frame
			// outside the logger.
			int i = 2;
			while ( i<ste.length && ( ste[i].getClassName().startsWith(THIS_CLASSNAME) ) )
				i++;

			String resMsg = severity.getName() + " => " + "(" + ste[i].getFileName() 
			+ ":" + ste[i].getLineNumber() + ")::" + ste[i].getMethodName() + ": " + String.valueOf(msg);

			if (ste[i] != null) {
				System.out.println(resMsg);
				if (log2FileMode) write2File(resMsg); // writes message to file
			}
		}
		else {
			// Without class infos only the severity name and the message are printed, e.g. "INFO
			// => started".
			System.out.println(severity.getName() + " => " + msg);
			if (log2FileMode) write2File(severity.getName() + " => " + msg); // writes message to file
		}
	} // of printLog(...)


	@Override
	public void error(String msg) {
		// Printed at every level, since ERROR is the highest severity.
		printLog(msg, Severity.ERROR);
	}

	@Override
	public void error(Throwable th) {
		// A null throwable gives a fixed text. A throwable without a message prints as "null".
		String msg = th == null ? "exception is null!!" : th.getMessage();
		printLog(msg, Severity.ERROR);
	}


	@Override
	public void info(String msg) {
		// compareTo follows declaration order DEBUG_LOW < DEBUG < INFO < WARNING < ERROR. At
		// WARNING, info and debug are dropped; warning and error are printed.
		if (severity.compareTo(Severity.INFO) <= 0)
			printLog(msg, Severity.INFO);
	}


	@Override
	public void debug(String msg) {
		if (severity.compareTo(Severity.DEBUG) <= 0)
			printLog(msg, Severity.DEBUG);
	}

	@Override
	public void debugLow(String msg) {
		if (severity == IAppLogger.Severity.DEBUG_LOW)
			printLog(msg, Severity.DEBUG_LOW);
	}

	@Override
	public void warning(String msg) {
		if (severity.compareTo(Severity.WARNING) <= 0)
			printLog(msg, Severity.WARNING);
	}

	@Override
	public boolean isDebugMode() {
		// True for both DEBUG and DEBUG_LOW.
		return severity.compareTo(Severity.DEBUG) <= 0;
	}
	
	@Override
	public boolean isLowDebugMode() {
		return severity == IAppLogger.Severity.DEBUG_LOW;
	}

	
	@Override
	public boolean isLog2FileMode() {
		return log2FileMode;
	}


	/**
	 * set global log mode to File-Mode
	 * 
	 * @param fileName: absolute Path + File Name of Log-File
	 * @return true: in case of successful log-init
	 */
	@Override
	public boolean log2File(String fileName, boolean append) {

		// Null or empty leaves the file mode and any earlier writer untouched.
		if (fileName == null || fileName.length() == 0)
			return false;

		// The name is taken over before opening, so even a failed open changes the name used in
		// write error messages.
		logFileName = fileName;

		File logFileTmp = new File(logFileName);
		try {

			// A bare file name has no parent directory, so only the file itself is created.
			if ( ! logFileTmp.exists() ) {
				// create full path
				File parentDir = logFileTmp.getParentFile();
				if (parentDir != null)
					parentDir.mkdirs();

				logFileTmp.createNewFile(); // create empty file
			}
			if (writeLogBuffer != null) writeLogBuffer.close();	// the previous log file
			writeLogBuffer = new BufferedWriter(new FileWriter(logFileName, append));
			log2FileMode = true;
		} 
		catch (IOException e) {
			e.printStackTrace();
			log2FileMode = false;
		}

		// After an IOException the file mode is off and false is returned.
		return log2FileMode;
	} // of log2File(...)


	/**
	 * prints line to buffered writer for log-File
	 * 
	 * @param line
	 */
	private void write2File(String line) {
		try {
			writeLogBuffer.write(line);
			writeLogBuffer.newLine();
			// Flushing every line puts each entry in the file even if the process ends without
			// closing the writer.
			writeLogBuffer.flush();
		} 
		catch (IOException e) {
			// Write failures go to stderr and are not rethrown, so the logging call itself never
			// fails.
			System.err.println("Error writing to logfile: " + logFileName +": " + e.getMessage());
			e.printStackTrace(System.err);
		}
	}
	


	@Override
	public void printStackTrace(String pattern) {
		
		String THIS_CLASSNAME = AppLogger.class.getName();

		// the first time return can be more stack entries ...
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		int i = 2;
		while ( i<ste.length && ( ste[i].getClassName().startsWith(THIS_CLASSNAME) ) ) i++;
		
		String resMsg = severity.getName() + " => " + "("+ste[i].getClassName() + ".java:" + ste[i].getLineNumber() 
			+ ")::" + ste[i].getMethodName() + ": " + '\'' + pattern + '\'' + " STACK: ";

		
		while (i<ste.length) {
			// From the caller upward, prints each frame whose class name contains pattern. An
			// empty pattern matches every frame.
			if ( ste[i] != null && ste[i].getClassName().indexOf(pattern)>=0 ) {
				resMsg = severity.getName() + " => " + "("+ste[i].getClassName() + ".java:" + ste[i].getLineNumber() 
					+ ")::" + ste[i].getMethodName();

				System.out.println(resMsg);
				if (log2FileMode) write2File(resMsg); // writes message to file
			}
			i++;
		}
		// The closing line is printed even when no frame matched.
		System.out.println("==>> STACK printing done ...");
		if (log2FileMode) write2File("==>> STACK printing done ..."); // writes message to file
	} // of printStackTrace(...)


	@Override
	public Severity getSeverity() {
		return severity;
	}
	

} // of class AppLogger
