/*
 * Maps native monitor status codes to Java constants and back. fromValue searches the constants
 * for the matching code and getValue returns it: for example, fromValue(2) gives STARTED, and
 * STARTED.getValue() gives 2.
 */
package com.sytenix.internal.jni;

public enum CoreGeotriggerMonitorStatus {
	STOPPED(0),

	STARTING(1),

	STARTED(2),

	FAILEDTOSTART(3);

	private final int mValue;

	private CoreGeotriggerMonitorStatus(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeotriggerMonitorStatus fromValue(int value) {
		for (CoreGeotriggerMonitorStatus value1 : CoreGeotriggerMonitorStatus.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeotriggerMonitorStatus.values()");
	}

	public int getValue() {
		return mValue;
	}
}
