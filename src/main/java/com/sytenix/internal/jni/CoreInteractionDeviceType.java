/*
 * Maps the three interaction device kinds to the ints exchanged with native code, and fromValue
 * converts an int back by linear search.
 */
package com.sytenix.internal.jni;

public enum CoreInteractionDeviceType {
	MOUSE(0),

	TOUCH(1),

	STYLUS(2);

	private final int mValue;

	private CoreInteractionDeviceType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreInteractionDeviceType fromValue(int value) {
		for (CoreInteractionDeviceType value1 : CoreInteractionDeviceType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// For example, fromValue(1) gives TOUCH, while fromValue(3) matches nothing and reaches
		// this throw.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreInteractionDeviceType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
