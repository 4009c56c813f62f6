/*
 * Maps the integer codes that native code uses for elevation source types to constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreElevationSourceType {
	ARCGISTILEDELEVATIONSOURCE(0),

	RASTERELEVATIONSOURCE(1),

	/**
	 * Code -1; createFromHandle has no case for it and throws.
	 */
	UNKNOWN(-1);

	private final int mValue;

	private CoreElevationSourceType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreElevationSourceType fromValue(int value) {
		for (CoreElevationSourceType value1 : CoreElevationSourceType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreElevationSourceType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
