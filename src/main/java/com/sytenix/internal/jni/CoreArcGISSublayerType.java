/*
 * Maps the integer type codes that native code reports for sublayers to enum constants and back.
 * Codes 0 to 2 have concrete wrappers, and -1 is UNKNOWN.
 */
package com.sytenix.internal.jni;

public enum CoreArcGISSublayerType {
	ARCGISMAPIMAGESUBLAYER(0),

	ARCGISTILEDSUBLAYER(1),

	SUBTYPESUBLAYER(2),

	UNKNOWN(-1);

	private final int mValue;

	private CoreArcGISSublayerType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreArcGISSublayerType fromValue(int value) {
		for (CoreArcGISSublayerType value1 : CoreArcGISSublayerType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISSublayerType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
