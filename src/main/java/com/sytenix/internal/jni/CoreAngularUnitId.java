package com.sytenix.internal.jni;

public enum CoreAngularUnitId {
	OTHER(0),

	DEGREES(1),

	GRADS(2),

	MINUTES(3),

	RADIANS(4),

	SECONDS(5);

	private final int mValue;

	private CoreAngularUnitId(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreAngularUnitId fromValue(int value) {
		for (CoreAngularUnitId value1 : CoreAngularUnitId.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreAngularUnitId.values()");
	}

	public int getValue() {
		return mValue;
	}
}
