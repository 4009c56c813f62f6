/*
 * Maps five geodetic curve kinds to the fixed int codes used across the native boundary; getValue
 * gives the code and fromValue looks a code up again.
 */
package com.sytenix.internal.jni;

public enum CoreGeodeticCurveType {
	GEODESIC(0),

	LOXODROME(1),

	GREATELLIPTIC(2),

	NORMALSECTION(3),

	SHAPEPRESERVING(4);

	private final int mValue;

	private CoreGeodeticCurveType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeodeticCurveType fromValue(int value) {
		for (CoreGeodeticCurveType value1 : CoreGeodeticCurveType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeodeticCurveType.values()");
	}

	/**
	 * The int that native calls expect for this constant, for example 2 for GREATELLIPTIC.
	 */
	public int getValue() {
		return mValue;
	}
}
