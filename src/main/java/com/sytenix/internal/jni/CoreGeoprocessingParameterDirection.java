/*
 * Pairs the two direction constants with codes 0 and 1. fromValue converts a code back to its
 * constant and throws for any other code, such as 2.
 */
package com.sytenix.internal.jni;

public enum CoreGeoprocessingParameterDirection {
	INPUT(0),

	OUTPUT(1);

	private final int mValue;

	private CoreGeoprocessingParameterDirection(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeoprocessingParameterDirection fromValue(int value) {
		for (CoreGeoprocessingParameterDirection value1 : CoreGeoprocessingParameterDirection.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeoprocessingParameterDirection.values()");
	}

	public int getValue() {
		return mValue;
	}
}
