package com.sytenix.internal.jni;

public enum CoreGridType {
	LATITUDELONGITUDEGRID(0),

	UTMGRID(1),

	MGRSGRID(2),

	USNGGRID(3),

	UNKNOWN(-1);

	private final int mValue;

	private CoreGridType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGridType fromValue(int value) {
		for (CoreGridType value1 : CoreGridType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGridType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
