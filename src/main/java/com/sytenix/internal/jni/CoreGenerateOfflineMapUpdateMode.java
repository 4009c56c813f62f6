/*
 * Maps the two offline map update modes to native ints, 0 for SYNCWITHFEATURESERVICES and 1 for
 * NOUPDATES; fromValue reverses getValue and throws UnsupportedOperationException for any other
 * int, such as 2.
 */
package com.sytenix.internal.jni;

public enum CoreGenerateOfflineMapUpdateMode {
	SYNCWITHFEATURESERVICES(0),

	NOUPDATES(1);

	private final int mValue;

	private CoreGenerateOfflineMapUpdateMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGenerateOfflineMapUpdateMode fromValue(int value) {
		for (CoreGenerateOfflineMapUpdateMode value1 : CoreGenerateOfflineMapUpdateMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGenerateOfflineMapUpdateMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
