/*
 * Pairs each analysis kind with the integer native code uses for it, converting both ways through
 * fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CoreAnalysisType {
	GEOELEMENTVIEWSHED(0),

	LOCATIONLINEOFSIGHT(1),

	/**
	 * UNKNOWN carries -1, so the numbers do not follow declaration order; fromValue matches by
	 * value, not by ordinal.
	 */
	UNKNOWN(-1),

	LOCATIONVIEWSHED(2),

	GEOELEMENTLINEOFSIGHT(3),

	LOCATIONDISTANCEMEASUREMENT(4);

	private final int mValue;

	private CoreAnalysisType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreAnalysisType fromValue(int value) {
		// For example, -1 returns UNKNOWN and 4 returns LOCATIONDISTANCEMEASUREMENT.
		for (CoreAnalysisType value1 : CoreAnalysisType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreAnalysisType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
