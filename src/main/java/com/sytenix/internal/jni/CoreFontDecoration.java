package com.sytenix.internal.jni;

public enum CoreFontDecoration {
	LINETHROUGH(0),

	NONE(1),

	UNDERLINE(2);

	private final int mValue;

	private CoreFontDecoration(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFontDecoration fromValue(int value) {
		for (CoreFontDecoration value1 : CoreFontDecoration.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFontDecoration.values()");
	}

	public int getValue() {
		return mValue;
	}
}
