package com.sytenix.internal.jni;

public enum CoreJoinType {
	INNERJOIN(0),

	LEFTOUTERJOIN(1),

	UNKNOWN(-1);

	private final int mValue;

	private CoreJoinType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreJoinType fromValue(int value) {
		for (CoreJoinType value1 : CoreJoinType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreJoinType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
