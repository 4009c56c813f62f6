package com.sytenix.internal.jni;

public enum CoreBarrierType {
	RESTRICTION(0),

	COSTADJUSTMENT(1);

	private final int mValue;

	private CoreBarrierType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreBarrierType fromValue(int value) {
		for (CoreBarrierType value1 : CoreBarrierType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreBarrierType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
