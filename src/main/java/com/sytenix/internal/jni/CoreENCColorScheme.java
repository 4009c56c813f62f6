package com.sytenix.internal.jni;

public enum CoreENCColorScheme {
	DAY(0),

	DUSK(1),

	NIGHT(2);

	private final int mValue;

	private CoreENCColorScheme(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreENCColorScheme fromValue(int value) {
		for (CoreENCColorScheme value1 : CoreENCColorScheme.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreENCColorScheme.values()");
	}

	public int getValue() {
		return mValue;
	}
}
