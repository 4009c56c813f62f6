package com.sytenix.internal.jni;

public enum CoreKMLRefreshMode {
	ONCHANGE(0),

	ONINTERVAL(1),

	ONEXPIRE(2);

	private final int mValue;

	private CoreKMLRefreshMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLRefreshMode fromValue(int value) {
		for (CoreKMLRefreshMode value1 : CoreKMLRefreshMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLRefreshMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
