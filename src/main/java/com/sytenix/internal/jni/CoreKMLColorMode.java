package com.sytenix.internal.jni;

public enum CoreKMLColorMode {
	NORMAL(0),

	RANDOM(1);

	private final int mValue;

	private CoreKMLColorMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLColorMode fromValue(int value) {
		for (CoreKMLColorMode value1 : CoreKMLColorMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLColorMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
