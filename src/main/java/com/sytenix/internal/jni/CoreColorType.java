package com.sytenix.internal.jni;

public enum CoreColorType {
	RGBCOLOR(0);

	private final int mValue;

	private CoreColorType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreColorType fromValue(int value) {
		for (CoreColorType value1 : CoreColorType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreColorType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
