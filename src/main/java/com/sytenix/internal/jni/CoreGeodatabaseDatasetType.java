/*
 * Maps the integer codes of geodatabase dataset types to enum constants and back, with UNKNOWN
 * held at -1 and the one other constant at 0.
 */
package com.sytenix.internal.jni;

public enum CoreGeodatabaseDatasetType {
	UNKNOWN(-1),

	TRANSPORTATIONNETWORKDATASET(0);

	private final int mValue;

	private CoreGeodatabaseDatasetType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeodatabaseDatasetType fromValue(int value) {
		for (CoreGeodatabaseDatasetType value1 : CoreGeodatabaseDatasetType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// For example, fromValue(7) ends here, because neither -1 nor 0 matches, and the message
		// names the value 7.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeodatabaseDatasetType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
