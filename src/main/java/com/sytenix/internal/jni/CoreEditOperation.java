package com.sytenix.internal.jni;

public enum CoreEditOperation {
	UNKNOWN(-1),

	ADD(0),

	UPDATE(1),

	DELETE(2);

	private final int mValue;

	private CoreEditOperation(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreEditOperation fromValue(int value) {
		for (CoreEditOperation value1 : CoreEditOperation.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreEditOperation.values()");
	}

	public int getValue() {
		return mValue;
	}
}
