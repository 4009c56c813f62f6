package com.sytenix.internal.jni;

public enum CoreENCDisplayDepthUnits {
	METERS(0),

	FEET(1),

	FATHOMS(2);

	private final int mValue;

	private CoreENCDisplayDepthUnits(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreENCDisplayDepthUnits fromValue(int value) {
		for (CoreENCDisplayDepthUnits value1 : CoreENCDisplayDepthUnits.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreENCDisplayDepthUnits.values()");
	}

	public int getValue() {
		return mValue;
	}
}
