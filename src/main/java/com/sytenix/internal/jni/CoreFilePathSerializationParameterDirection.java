/*
 * Maps the two path serialization directions to the integer codes used on the native side.
 * getValue gives a constant's code, and fromValue turns code 0 or 1 back into its constant.
 */
package com.sytenix.internal.jni;

public enum CoreFilePathSerializationParameterDirection {
	TOJSON(0),

	FROMJSON(1);

	private final int mValue;

	private CoreFilePathSerializationParameterDirection(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFilePathSerializationParameterDirection fromValue(int value) {
		for (CoreFilePathSerializationParameterDirection value1 : CoreFilePathSerializationParameterDirection.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// A code with no constant, for example 2, throws here, so callers never get null back.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreFilePathSerializationParameterDirection.values()");
	}

	public int getValue() {
		return mValue;
	}
}
