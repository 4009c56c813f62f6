/*
 * Translates between integer attribute-unit codes and enum constants, through getValue in one
 * direction and fromValue in the other.
 */
package com.sytenix.internal.jni;

public enum CoreAttributeUnit {
	/**
	 * Codes start at -1, so each ordinal is one more than its code; pass getValue, not ordinal(),
	 * to native code.
	 */
	UNKNOWN(-1),

	INCHES(0),

	FEET(1),

	YARDS(2),

	MILES(3),

	MILLIMETERS(4),

	CENTIMETERS(5),

	DECIMETERS(6),

	METERS(7),

	KILOMETERS(8),

	NAUTICALMILES(9),

	DECIMALDEGREES(10),

	SECONDS(11),

	MINUTES(12),

	HOURS(13),

	DAYS(14);

	private final int mValue;

	private CoreAttributeUnit(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreAttributeUnit fromValue(int value) {
		// For example, fromValue(-1) gives UNKNOWN, and fromValue(15) throws
		// UnsupportedOperationException.
		for (CoreAttributeUnit value1 : CoreAttributeUnit.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreAttributeUnit.values()");
	}

	public int getValue() {
		return mValue;
	}
}
