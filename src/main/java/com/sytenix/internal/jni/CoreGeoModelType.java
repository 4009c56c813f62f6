package com.sytenix.internal.jni;

public enum CoreGeoModelType {
	MAP(0),

	SCENE(1);

	private final int mValue;

	private CoreGeoModelType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeoModelType fromValue(int value) {
		for (CoreGeoModelType value1 : CoreGeoModelType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeoModelType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
