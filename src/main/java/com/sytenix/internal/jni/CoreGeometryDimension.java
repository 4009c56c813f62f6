/*
 * Maps native integer codes to geometric dimensions, from POINT at 0 to VOLUME at 3. fromValue(2)
 * gives AREA, -1 gives UNKNOWN, and any other code, such as 4, throws.
 */
package com.sytenix.internal.jni;

public enum CoreGeometryDimension {
	POINT(0),

	CURVE(1),

	AREA(2),

	VOLUME(3),

	UNKNOWN(-1);

	private final int mValue;

	private CoreGeometryDimension(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeometryDimension fromValue(int value) {
		for (CoreGeometryDimension value1 : CoreGeometryDimension.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryDimension.values()");
	}

	public int getValue() {
		return mValue;
	}
}
