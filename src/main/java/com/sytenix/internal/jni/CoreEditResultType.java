package com.sytenix.internal.jni;

public enum CoreEditResultType {
	EDITRESULT(0),

	FEATUREEDITRESULT(1),

	UNKNOWN(-1);

	private final int mValue;

	private CoreEditResultType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreEditResultType fromValue(int value) {
		for (CoreEditResultType value1 : CoreEditResultType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreEditResultType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
