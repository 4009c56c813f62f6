package com.sytenix.internal.jni;

public enum CoreArrayType {
	ARRAY(0),

	ARRAYOBSERVABLE(1);

	private final int mValue;

	private CoreArrayType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreArrayType fromValue(int value) {
		for (CoreArrayType value1 : CoreArrayType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreArrayType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
