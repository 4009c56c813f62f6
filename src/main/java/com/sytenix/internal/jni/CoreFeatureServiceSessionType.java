/*
 * Two-constant mapping for native session types: fromValue(0) gives TRANSIENT, fromValue(1) gives
 * PERSISTENT, and any other integer throws.
 */
package com.sytenix.internal.jni;

public enum CoreFeatureServiceSessionType {
	TRANSIENT(0),

	PERSISTENT(1);

	private final int mValue;

	private CoreFeatureServiceSessionType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFeatureServiceSessionType fromValue(int value) {
		for (CoreFeatureServiceSessionType value1 : CoreFeatureServiceSessionType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureServiceSessionType.values()");
	}

	/**
	 * The integer native code uses for this constant.
	 */
	public int getValue() {
		return mValue;
	}
}
