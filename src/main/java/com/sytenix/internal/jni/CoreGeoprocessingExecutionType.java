/*
 * Pairs each execution mode with a fixed integer code. Here UNKNOWN takes the next code, 2, so
 * fromValue(2) gives UNKNOWN, while fromValue(3) or fromValue(-1) throws.
 */
package com.sytenix.internal.jni;

public enum CoreGeoprocessingExecutionType {
	ASYNCHRONOUSSUBMIT(0),

	SYNCHRONOUSEXECUTE(1),

	UNKNOWN(2);

	private final int mValue;

	private CoreGeoprocessingExecutionType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeoprocessingExecutionType fromValue(int value) {
		for (CoreGeoprocessingExecutionType value1 : CoreGeoprocessingExecutionType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeoprocessingExecutionType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
