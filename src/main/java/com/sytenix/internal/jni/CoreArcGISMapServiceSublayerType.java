/*
 * Maps native integer codes for sublayer kinds to constants, with 0 to 4 giving FEATURELAYER
 * through NETWORKANALYSISLAYER and -1 giving UNKNOWN; getValue returns the code.
 */
package com.sytenix.internal.jni;

public enum CoreArcGISMapServiceSublayerType {
	FEATURELAYER(0),

	TABLE(1),

	GROUPLAYER(2),

	RASTERLAYER(3),

	NETWORKANALYSISLAYER(4),

	UNKNOWN(-1);

	/**
	 * Each constant has a distinct code, so fromValue matches at most one.
	 */
	private final int mValue;

	private CoreArcGISMapServiceSublayerType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreArcGISMapServiceSublayerType fromValue(int value) {
		for (CoreArcGISMapServiceSublayerType value1 : CoreArcGISMapServiceSublayerType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISMapServiceSublayerType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
