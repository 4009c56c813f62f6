package com.sytenix.internal.jni;

public enum CoreGARSConversionMode {
	LOWERLEFT(0),

	CENTER(1);

	private final int mValue;

	private CoreGARSConversionMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGARSConversionMode fromValue(int value) {
		for (CoreGARSConversionMode value1 : CoreGARSConversionMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGARSConversionMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
