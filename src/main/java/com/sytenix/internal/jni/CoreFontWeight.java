package com.sytenix.internal.jni;

public enum CoreFontWeight {
	BOLD(0),

	NORMAL(1);

	private final int mValue;

	private CoreFontWeight(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFontWeight fromValue(int value) {
		for (CoreFontWeight value1 : CoreFontWeight.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFontWeight.values()");
	}

	public int getValue() {
		return mValue;
	}
}
