/*
 * Maps the native feature request mode integers 0 to 3 to Java constants and back: fromValue
 * decodes an integer from native code, and getValue gives the integer to pass back.
 */
package com.sytenix.internal.jni;

public enum CoreFeatureRequestMode {
	UNDEFINED(0),

	ONINTERACTIONCACHE(1),

	ONINTERACTIONNOCACHE(2),

	MANUALCACHE(3);

	private final int mValue;

	private CoreFeatureRequestMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFeatureRequestMode fromValue(int value) {
		for (CoreFeatureRequestMode value1 : CoreFeatureRequestMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureRequestMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
