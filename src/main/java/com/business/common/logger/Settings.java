package com.business.common.logger;

/**
 * Settings of the shared printer, changed through the object that Logger.init returns.
 */
public final class Settings {

	private int methodCount = 2;
	private LogLevel logLevel = LogLevel.FULL;

	public int getMethodCount() {
		return methodCount;
	}

	public Settings setMethodCount(int methodCount) {
		this.methodCount = Math.max(0, methodCount);
		return this;
	}

	public LogLevel getLogLevel() {
		return logLevel;
	}

	public Settings setLogLevel(LogLevel logLevel) {
		this.logLevel = logLevel;
		return this;
	}
}
