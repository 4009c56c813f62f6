/*
 * Maps the three generate-layer query options to the ints used across the native boundary, 0 for
 * ALL, 1 for NONE and 2 for USEFILTER; fromValue reverses getValue and throws for any other int.
 */
package com.sytenix.internal.jni;

public enum CoreGenerateLayerQueryOption {
	ALL(0),

	NONE(1),

	USEFILTER(2);

	private final int mValue;

	private CoreGenerateLayerQueryOption(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGenerateLayerQueryOption fromValue(int value) {
		for (CoreGenerateLayerQueryOption value1 : CoreGenerateLayerQueryOption.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGenerateLayerQueryOption.values()");
	}

	public int getValue() {
		return mValue;
	}
}
