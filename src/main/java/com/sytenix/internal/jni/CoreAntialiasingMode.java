package com.sytenix.internal.jni;

public enum CoreAntialiasingMode {
	NONE(0),

	FASTEST(1),

	FAST(2),

	NORMAL(3),

	BEST(4);

	private final int mValue;

	private CoreAntialiasingMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreAntialiasingMode fromValue(int value) {
		for (CoreAntialiasingMode value1 : CoreAntialiasingMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreAntialiasingMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
