/*
 * Translates between the integer codes used by CoreFeatureLayer's native rendering-mode calls and
 * the AUTOMATIC, STATIC and DYNAMIC constants.
 */
package com.sytenix.internal.jni;

public enum CoreFeatureRenderingMode {
	AUTOMATIC(0),

	STATIC(1),

	DYNAMIC(2);

	private final int mValue;

	private CoreFeatureRenderingMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFeatureRenderingMode fromValue(int value) {
		// For example, fromValue(2) returns DYNAMIC, while fromValue(3) throws.
		for (CoreFeatureRenderingMode value1 : CoreFeatureRenderingMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureRenderingMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
