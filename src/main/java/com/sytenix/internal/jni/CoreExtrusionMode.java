package com.sytenix.internal.jni;

public enum CoreExtrusionMode {
	NONE(0),

	MINIMUM(1),

	MAXIMUM(2),

	ABSOLUTEHEIGHT(3),

	BASEHEIGHT(4);

	private final int mValue;

	private CoreExtrusionMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreExtrusionMode fromValue(int value) {
		for (CoreExtrusionMode value1 : CoreExtrusionMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreExtrusionMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
