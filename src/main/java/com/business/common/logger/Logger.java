package com.business.common.logger;

/**
 * Static facade over one shared printer, so settings made through init apply to every caller in
 * the process.
 */
public final class Logger {
	/**
	 * Tag used when init is called without one.
	 */
	private static final String DEFAULT_TAG = "BlackCar";
	/**
	 * Created when the class loads, before any init call, so logging works even if init is never
	 * called.
	 */
	private static final Printer printer = new LoggerPrinter();

	private Logger() {
	}

	/**
	 * It is used to get the settings object in order to change settings
	 * 
	 * @return the settings object
	 */
	public static Settings init() {
		return printer.init(DEFAULT_TAG);
	}

	/**
	 * It is used to change the tag
	 * 
	 * @param tag
	 *            is the given string which will be used in addition with the
	 *            file name
	 * @return the settings object
	 */
	public static Settings init(String tag) {
		return printer.init(tag);
	}

	/**
	 * It provides one time usage of Tag for logging. In addition to global Tag.
	 * 
	 * @param tag
	 *            the given string will be used in addition with the file name
	 * @return the Printer instance to connect other methods of Printer
	 * @see Printer
	 */
	public static Printer t(String tag) {
		// Keeps the configured method count, so only the tag changes for this log.
		return printer.t(tag, printer.getSettings().getMethodCount());
	}

	/**
	 * It provides one time usage of TAG for logging. In addition to global TAG.
	 *
	 * @param methodCount custom method count for this log.
	 * @return the Printer instance to connect other methods of Printer
	 * @see Printer
	 */
	public static Printer t(int methodCount) {
		// Passes no one-time tag, only a method count for this log.
		return printer.t(null, methodCount);
	}

	/**
	 * It provides one time usage of TAG for logging. In addition to global TAG.
	 *
	 * @param tag         tag for this log.
	 * @param methodCount custom method count for this log.
	 * @return the Printer instance to connect other methods of Printer
	 * @see Printer
	 */
	public static Printer t(String tag, int methodCount) {
		return printer.t(tag, methodCount);
	}

	/**
	 * Prints the given object in debug level
	 *
	 * @param message message to printed
	 */
	public static void d(String message, Object... args) {
		// Arguments are passed on unchanged; formatting them with the message is left to the
		// printer.
		printer.d(message, args);
	}

	/**
	 * Prints the given object in error level
	 * 
	 * @param message
	 *            message to printed
	 */
	public static void e(String message, Object... args) {
		// Sends null as the throwable so both error entry points reach the same printer method.
		// Three arguments select the Throwable overload, not e(String, Object...).
		printer.e(null, message, args);
	}

	/**
	 * Prints the given object in error level
	 * 
	 * @param throwable
	 *            throwable to printed
	 * @param message
	 *            message to printed
	 */
	public static void e(Throwable throwable, String message, Object... args) {
		printer.e(throwable, message, args);
	}

	/**
	 * Prints the given object in info level
	 * 
	 * @param message
	 *            message to printed
	 */
	public static void i(String message, Object... args) {
		printer.i(message, args);
	}

	/**
	 * Prints the given object in verbose level
	 * 
	 * @param message
	 *            message to printed
	 */
	public static void v(String message, Object... args) {
		printer.v(message, args);
	}

	/**
	 * Prints the given object in warn level
	 * 
	 * @param message
	 *            message to printed
	 */
	public static void w(String message, Object... args) {
		printer.w(message, args);
	}

	/**
	 * Prints the given object in wtf level
	 * 
	 * @param message
	 *            message to printed
	 */
	public static void wtf(String message, Object... args) {
		printer.wtf(message, args);
	}

	/**
	 * Prints the given string of JSON object
	 * 
	 * @param jsonContent
	 *            json content to printed
	 */
	public static void json(String jsonContent) {
		// The string is passed as is; no parsing happens in this class.
		printer.json(jsonContent);
	}

	/**
	 * Prints the given XML string
	 *
	 * @param xmlContent xml string to printed
	 */
	public static void xml(String xmlContent) {
		printer.xml(xmlContent);
	}

}
