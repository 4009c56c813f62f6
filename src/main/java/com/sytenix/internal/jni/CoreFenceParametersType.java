/*
 * Maps each fence parameters kind to the integer code used on the native side. getValue and
 * fromValue convert between a constant and its code, and they undo each other for codes 0 to 2.
 */
package com.sytenix.internal.jni;

public enum CoreFenceParametersType {
	FEATUREFENCEPARAMETERS(0),

	GRAPHICFENCEPARAMETERS(1),

	GRAPHICSOVERLAYFENCEPARAMETERS(2);

	private final int mValue;

	private CoreFenceParametersType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFenceParametersType fromValue(int value) {
		for (CoreFenceParametersType value1 : CoreFenceParametersType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// An unknown code, for example 3 or -1, throws here; no default constant is returned.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceParametersType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
