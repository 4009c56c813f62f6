/*
 * Pairs each geometry kind with a fixed integer code and converts both ways through getValue and
 * fromValue. CoreGeoprocessingFeatureSet.getGeometryType uses it to turn the native code into a
 * constant.
 */
package com.sytenix.internal.jni;

public enum CoreGeometryType {
	POLYGON(0),

	POLYLINE(1),

	POINT(2),

	ENVELOPE(3),

	MULTIPOINT(4),

	/**
	 * UNKNOWN uses -1 rather than 5, so fromValue(-1) gives UNKNOWN, while 5 or any other code
	 * outside 0 to 4 throws.
	 */
	UNKNOWN(-1);

	private final int mValue;

	private CoreGeometryType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeometryType fromValue(int value) {
		for (CoreGeometryType value1 : CoreGeometryType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
