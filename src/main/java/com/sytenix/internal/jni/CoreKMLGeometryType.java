package com.sytenix.internal.jni;

public enum CoreKMLGeometryType {
	POINT(0),

	POLYLINE(1),

	POLYGON(2),

	MODEL(3),

	UNKNOWN(-1);

	private final int mValue;

	private CoreKMLGeometryType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLGeometryType fromValue(int value) {
		for (CoreKMLGeometryType value1 : CoreKMLGeometryType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLGeometryType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
