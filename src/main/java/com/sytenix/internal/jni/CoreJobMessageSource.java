package com.sytenix.internal.jni;

public enum CoreJobMessageSource {
	CLIENT(0),

	SERVICE(1);

	private final int mValue;

	private CoreJobMessageSource(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreJobMessageSource fromValue(int value) {
		for (CoreJobMessageSource value1 : CoreJobMessageSource.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreJobMessageSource.values()");
	}

	public int getValue() {
		return mValue;
	}
}
