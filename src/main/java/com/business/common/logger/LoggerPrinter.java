/*
 * Formats messages and writes them through android.util.Log.println, and puts a few caller stack
 * frames in front of each one. Every level method leads into log(int, String), which reads and
 * then clears the per-thread tag and frame count that t set, so t affects only the next message on
 * that thread. json and xml pretty-print their input at debug level, or log the parse error
 * instead. The shared Settings object, returned by init and getSettings, supplies the level and
 * the default frame count on every call.
 */
package com.business.common.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Writes to the Android log under the tag given to init, with a one-shot tag and method count
 * from t.
 */
public final class LoggerPrinter implements Printer {

	private static final int JSON_INDENT = 4;

	private String tag = "BlackCar";
	private final Settings settings = new Settings();
	/**
	 * Set by t and used up by the next log call on the same thread, so messages from other threads
	 * keep the plain tag.
	 */
	private final ThreadLocal<String> localTag = new ThreadLocal<String>();
	private final ThreadLocal<Integer> localMethodCount = new ThreadLocal<Integer>();

	@Override
	public Settings init(String tag) {
		this.tag = tag;
		return settings;
	}

	@Override
	public Settings getSettings() {
		return settings;
	}

	@Override
	public Printer t(String tag, int methodCount) {
		localTag.set(tag);
		localMethodCount.set(methodCount);
		return this;
	}

	@Override
	public void d(String message, Object... args) {
		log(Log.DEBUG, message, args);
	}

	@Override
	public void e(String message, Object... args) {
		e(null, message, args);
	}

	@Override
	public void e(Throwable throwable, String message, Object... args) {
		String text = format(message, args);
		if (throwable != null) {
			text += " : " + Log.getStackTraceString(throwable);
		}
		log(Log.ERROR, text);
	}

	@Override
	public void w(String message, Object... args) {
		log(Log.WARN, message, args);
	}

	@Override
	public void i(String message, Object... args) {
		log(Log.INFO, message, args);
	}

	@Override
	public void v(String message, Object... args) {
		log(Log.VERBOSE, message, args);
	}

	@Override
	public void wtf(String message, Object... args) {
		log(Log.ASSERT, message, args);
	}

	@Override
	public void json(String json) {
		// Null or whitespace-only input logs a fixed note instead of reaching the parser.
		if (json == null || json.trim().length() == 0) {
			d("Empty/Null json content");
			return;
		}
		try {
			String text = json.trim();
			// The trimmed text picks the parser: "[1,2]" goes to JSONArray, and anything else goes
			// to JSONObject.
			d(text.startsWith("[") ? new JSONArray(text).toString(JSON_INDENT)
					: new JSONObject(text).toString(JSON_INDENT));
		} catch (JSONException e) {
			// With no cause, only the exception message is logged; with a cause, the cause's
			// message is followed by the raw input.
			e(e.getCause() == null ? e.getMessage() : e.getCause().getMessage() + "\n" + json);
		}
	}

	@Override
	public void xml(String xml) {
		if (xml == null || xml.trim().length() == 0) {
			d("Empty/Null xml content");
			return;
		}
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			StringWriter out = new StringWriter();
			transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(out));
			d(out.toString().replaceFirst(">", ">\n"));
		} catch (Exception e) {
			e(e.getCause() == null ? e.getMessage() : e.getCause().getMessage() + "\n" + xml);
		}
	}

	private void log(int priority, String message, Object... args) {
		log(priority, format(message, args));
	}

	private void log(int priority, String text) {
		String oneShotTag = localTag.get();
		Integer oneShotCount = localMethodCount.get();
		// Both values are cleared before the level check, so a t call is used up even when the
		// level is NONE.
		localTag.remove();
		localMethodCount.remove();
		if (settings.getLogLevel() == LogLevel.NONE) {
			return;
		}
		String logTag = oneShotTag == null ? tag : tag + "-" + oneShotTag;
		int methodCount = oneShotCount == null ? settings.getMethodCount() : oneShotCount;
		StringBuilder builder = new StringBuilder();
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		int start = stackStart(trace);
		// Stops after methodCount frames or at the end of the trace: start 5 with count 2 prints
		// frames 5 and 6, and count 0 prints none.
		for (int i = start; i < start + methodCount && i < trace.length; i++) {
			builder.append(trace[i].getClassName()).append('.').append(trace[i].getMethodName())
					.append(" (").append(trace[i].getFileName()).append(':')
					.append(trace[i].getLineNumber()).append(")\n");
		}
		Log.println(priority, logTag, builder.append(text).toString());
	}

	/** The first frame outside the logger package. */
	private static int stackStart(StackTraceElement[] trace) {
		String own = LoggerPrinter.class.getPackage().getName();
		// Searching from index 3, returns the first frame whose class name is outside this
		// package, or the trace length when there is none, which prints no frames.
		for (int i = 3; i < trace.length; i++) {
			if (!trace[i].getClassName().startsWith(own)) {
				return i;
			}
		}
		return trace.length;
	}

	private static String format(String message, Object... args) {
		if (message == null) {
			return "null";
		}
		// Without args the message is used as is, so a '%' in it is never parsed as a format.
		return args == null || args.length == 0 ? message : String.format(message, args);
	}
}
