/*
 * Maps grid label placements to the integer codes that cross the native boundary, and converts
 * both ways through getValue and fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreGridLabelPosition {
	GEOGRAPHIC(0),

	BOTTOMLEFT(1),

	BOTTOMRIGHT(2),

	TOPLEFT(3),

	TOPRIGHT(4),

	CENTER(5),

	ALLSIDES(6);

	private final int mValue;

	private CoreGridLabelPosition(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGridLabelPosition fromValue(int value) {
		for (CoreGridLabelPosition value1 : CoreGridLabelPosition.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// For example, fromValue(7) ends here, because the codes run only from 0 to 6.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreGridLabelPosition.values()");
	}

	public int getValue() {
		return mValue;
	}
}
