/*
 * Maps native graphic type codes to constants and back: getValue gives the code sent to native
 * code, and fromValue finds the constant for a code it returns.
 */
package com.sytenix.internal.jni;

public enum CoreKMLGraphicType {
	NONE(0),

	POINT(1),

	POLYLINE(2),

	POLYGON(3),

	EXTRUDEDPOINT(4),

	EXTRUDEDPOLYLINE(5),

	EXTRUDEDPOLYGON(6),

	MODEL(7),

	MULTIGEOMETRY(8),

	UNKNOWN(-1);

	private final int mValue;

	private CoreKMLGraphicType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLGraphicType fromValue(int value) {
		for (CoreKMLGraphicType value1 : CoreKMLGraphicType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// For example, fromValue(9) finds no constant and reaches this throw.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLGraphicType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
