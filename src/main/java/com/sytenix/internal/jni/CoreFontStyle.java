package com.sytenix.internal.jni;

public enum CoreFontStyle {
	ITALIC(0),

	NORMAL(1),

	OBLIQUE(2);

	private final int mValue;

	private CoreFontStyle(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFontStyle fromValue(int value) {
		for (CoreFontStyle value1 : CoreFontStyle.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFontStyle.values()");
	}

	public int getValue() {
		return mValue;
	}
}
