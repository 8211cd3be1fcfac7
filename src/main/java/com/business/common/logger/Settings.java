package com.business.common.logger;

/**
 * Settings of the shared printer, as Logger.init returns them.
 */
public final class Settings {

	private int methodCount = 2;
	private LogLevel logLevel = LogLevel.FULL;

	public int getMethodCount() {
		return methodCount;
	}

	public LogLevel getLogLevel() {
		return logLevel;
	}
}
