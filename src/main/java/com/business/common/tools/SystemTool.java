package com.business.common.tools;

/**
 * Facts about the device that the network layer sizes itself by.
 */
public final class SystemTool {

	private SystemTool() {
	}

	/**
	 * @return the number of CPU cores, at least 1
	 */
	public static int getNumCores() {
		return Math.max(1, Runtime.getRuntime().availableProcessors());
	}
}
