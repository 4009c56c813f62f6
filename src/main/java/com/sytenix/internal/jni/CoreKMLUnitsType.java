package com.sytenix.internal.jni;

public enum CoreKMLUnitsType {
	FRACTION(0),

	PIXELS(1),

	INSETPIXELS(2);

	private final int mValue;

	private CoreKMLUnitsType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLUnitsType fromValue(int value) {
		for (CoreKMLUnitsType value1 : CoreKMLUnitsType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLUnitsType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
