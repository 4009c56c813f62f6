/*
 * Pairs each of four constants with a fixed integer code from 0 to 3. getValue turns a constant
 * into its code, and fromValue turns a code back into its constant.
 */
package com.sytenix.internal.jni;

public enum CoreGeometryOffsetType {
	MITERED(0),

	BEVELLED(1),

	ROUNDED(2),

	SQUARED(3);

	/**
	 * Codes are distinct, so the search in fromValue can match at most one constant.
	 */
	private final int mValue;

	private CoreGeometryOffsetType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeometryOffsetType fromValue(int value) {
		for (CoreGeometryOffsetType value1 : CoreGeometryOffsetType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryOffsetType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
