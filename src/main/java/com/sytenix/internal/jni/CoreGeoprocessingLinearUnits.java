/*
 * Pairs each of twelve unit constants with a code from 0 to 11, with UNKNOWN last. getValue and
 * fromValue convert between them, so fromValue(3) gives METER, fromValue(11) gives UNKNOWN and
 * fromValue(12) throws.
 */
package com.sytenix.internal.jni;

public enum CoreGeoprocessingLinearUnits {
	CENTIMETER(0),

	DECIMETER(1),

	KILOMETER(2),

	METER(3),

	MILLIMETER(4),

	POINT(5),

	USNAUTICALMILE(6),

	USSURVEYFOOT(7),

	USSURVEYINCH(8),

	USSURVEYMILE(9),

	USSURVEYYARD(10),

	UNKNOWN(11);

	private final int mValue;

	private CoreGeoprocessingLinearUnits(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeoprocessingLinearUnits fromValue(int value) {
		for (CoreGeoprocessingLinearUnits value1 : CoreGeoprocessingLinearUnits.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeoprocessingLinearUnits.values()");
	}

	public int getValue() {
		return mValue;
	}
}
