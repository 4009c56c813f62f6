/*
 * Translates between the integer area-unit codes used with native code and enum constants:
 * getValue gives a constant's code, and fromValue finds the constant for a code.
 */
package com.sytenix.internal.jni;

public enum CoreAreaUnitId {
	OTHER(0),

	ACRES(1),

	HECTARES(2),

	SQUARECENTIMETERS(3),

	SQUAREDECIMETERS(4),

	SQUAREFEET(5),

	SQUAREKILOMETERS(6),

	SQUAREMETERS(7),

	SQUAREMILLIMETERS(8),

	SQUAREMILES(9),

	SQUAREYARDS(10);

	private final int mValue;

	private CoreAreaUnitId(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreAreaUnitId fromValue(int value) {
		// For example, fromValue(7) returns SQUAREMETERS after checking eight constants, and
		// fromValue(11) throws UnsupportedOperationException.
		for (CoreAreaUnitId value1 : CoreAreaUnitId.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreAreaUnitId.values()");
	}

	public int getValue() {
		return mValue;
	}
}
