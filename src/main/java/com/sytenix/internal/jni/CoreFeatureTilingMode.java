/*
 * Mapping between the three native feature tiling mode integers 0 to 2 and Java constants. For
 * example, DISABLED encodes as 1, and fromValue(3) throws.
 */
package com.sytenix.internal.jni;

public enum CoreFeatureTilingMode {
	ENABLEDWHENSUPPORTED(0),

	DISABLED(1),

	ENABLEDWITHFULLRESOLUTIONWHENSUPPORTED(2);

	private final int mValue;

	private CoreFeatureTilingMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFeatureTilingMode fromValue(int value) {
		for (CoreFeatureTilingMode value1 : CoreFeatureTilingMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureTilingMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
