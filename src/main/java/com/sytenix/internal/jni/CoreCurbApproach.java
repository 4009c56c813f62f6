package com.sytenix.internal.jni;

public enum CoreCurbApproach {
	EITHERSIDE(0),

	LEFTSIDE(1),

	RIGHTSIDE(2),

	NOUTURN(3),

	UNKNOWN(-1);

	private final int mValue;

	private CoreCurbApproach(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreCurbApproach fromValue(int value) {
		for (CoreCurbApproach value1 : CoreCurbApproach.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreCurbApproach.values()");
	}

	public int getValue() {
		return mValue;
	}
}
