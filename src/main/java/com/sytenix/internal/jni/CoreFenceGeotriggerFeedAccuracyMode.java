/*
 * Maps each accuracy mode to the integer code used on the native side. getValue turns a constant
 * into its code, and fromValue turns a code back into a constant, so the two undo each other for
 * codes 0 and 1.
 */
package com.sytenix.internal.jni;

public enum CoreFenceGeotriggerFeedAccuracyMode {
	USEGEOMETRY(0),

	USEGEOMETRYWITHACCURACY(1);

	private final int mValue;

	private CoreFenceGeotriggerFeedAccuracyMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFenceGeotriggerFeedAccuracyMode fromValue(int value) {
		for (CoreFenceGeotriggerFeedAccuracyMode value1 : CoreFenceGeotriggerFeedAccuracyMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// Any code other than 0 or 1, for example 2, ends up here and throws rather than returning
		// null.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceGeotriggerFeedAccuracyMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
