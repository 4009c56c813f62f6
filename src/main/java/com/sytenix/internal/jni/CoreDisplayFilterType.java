/*
 * Maps display filter kinds to native int codes: UNKNOWN is -1, and the two concrete kinds are 0
 * and 1. fromValue is the reverse lookup.
 */
package com.sytenix.internal.jni;

public enum CoreDisplayFilterType {
	UNKNOWN(-1),

	DISPLAYFILTER(0),

	SCALERANGEDISPLAYFILTER(1);

	private final int mValue;

	private CoreDisplayFilterType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDisplayFilterType fromValue(int value) {
		for (CoreDisplayFilterType value1 : CoreDisplayFilterType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// Any code other than -1, 0 or 1, for example 2, throws here.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreDisplayFilterType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
