package com.business.common.logger;

/**
 * Only two levels exist, so output is all or nothing rather than filtered by severity.
 */
public enum LogLevel {
	/**
	 * Prints all logs
	 */
	FULL,
	/**
	 * No log will be printed
	 */
	NONE
}
