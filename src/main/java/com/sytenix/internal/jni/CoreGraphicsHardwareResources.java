/*
 * Maps the two constants RECYCLE and SAVE to the ints 0 and 1 used across the native boundary.
 * getValue gives the int, and fromValue turns an int back and throws on any other number.
 */
package com.sytenix.internal.jni;

public enum CoreGraphicsHardwareResources {
	RECYCLE(0),

	SAVE(1);

	private final int mValue;

	private CoreGraphicsHardwareResources(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGraphicsHardwareResources fromValue(int value) {
		for (CoreGraphicsHardwareResources value1 : CoreGraphicsHardwareResources.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGraphicsHardwareResources.values()");
	}

	public int getValue() {
		return mValue;
	}
}
