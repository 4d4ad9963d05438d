package de.soldanex.swe.utils.util;

public interface IAppLogger {


	/**
	 * A relative name, so it resolves against the working directory when used as a file.
	 */
	public static final String DEFAULT_LOG_FILE_NAME = "AppLogger.log";

	/**
	 * enum of implemented Severity
	 *
	 */
	public enum Severity {

		/**
		 * Declaration order is the level order that AppLogger compares against. A new level must
		 * be inserted at its rank.
		 */
		DEBUG_LOW("DEBUG_LOW"),

		DEBUG("DEBUG"),

		INFO("INFO"),

		WARNING("WARNING"),

		ERROR("ERROR");

		private String name;

		Severity(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}

	} // of enum Severity


	Severity getSeverity();
	
	void setSeverity(Severity severity);

	void showClassInfos(boolean show);


	void error(String msg);

	void error(Throwable th);

	void info(String msg);


	void debug(String msg);

	void debugLow(String msg);

	
	void warning(String msg);


	boolean isDebugMode();
	
	boolean isLowDebugMode();
	

	boolean isLog2FileMode();


	/**
	 * set global log mode to File-Mode
	 * 
	 * @param fileName: absolute Path + File Name of Log-File
	 * @param append: log-entries NOT(!) or append to existing log-file
	 * @return true:in case of successful log-init
	 */
	boolean log2File(String fileName, boolean append);


	/**
	 * Prints only stack frames whose class name contains pattern.
	 */
	void printStackTrace(String pattern);


}  // of interface IAppLogger
