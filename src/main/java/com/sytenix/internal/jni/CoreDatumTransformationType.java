/*
 * Maps datum transformation kinds to the int codes used with native code. getValue gives a
 * constant's code, and fromValue turns a code back into a constant.
 */
package com.sytenix.internal.jni;

public enum CoreDatumTransformationType {
	GEOGRAPHICTRANSFORMATION(0),

	HORIZONTALVERTICALTRANSFORMATION(1);

	private final int mValue;

	private CoreDatumTransformationType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDatumTransformationType fromValue(int value) {
		for (CoreDatumTransformationType value1 : CoreDatumTransformationType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// Only 0 and 1 match, so for example fromValue(2) or fromValue(-1) throws
		// UnsupportedOperationException.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreDatumTransformationType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
