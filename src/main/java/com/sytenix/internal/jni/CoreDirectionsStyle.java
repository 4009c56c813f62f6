package com.sytenix.internal.jni;

public enum CoreDirectionsStyle {
	DESKTOP(0),

	NAVIGATION(1),

	CAMPUS(2);

	private final int mValue;

	private CoreDirectionsStyle(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDirectionsStyle fromValue(int value) {
		for (CoreDirectionsStyle value1 : CoreDirectionsStyle.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreDirectionsStyle.values()");
	}

	public int getValue() {
		return mValue;
	}
}
