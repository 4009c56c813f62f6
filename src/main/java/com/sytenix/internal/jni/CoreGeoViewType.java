package com.sytenix.internal.jni;

public enum CoreGeoViewType {
	MAPVIEW(0),

	SCENEVIEW(1),

	UNKNOWN(-1);

	private final int mValue;

	private CoreGeoViewType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeoViewType fromValue(int value) {
		for (CoreGeoViewType value1 : CoreGeoViewType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeoViewType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
