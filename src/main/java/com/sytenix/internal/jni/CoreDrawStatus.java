package com.sytenix.internal.jni;

public enum CoreDrawStatus {
	INPROGRESS(0),

	COMPLETED(1);

	private final int mValue;

	private CoreDrawStatus(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDrawStatus fromValue(int value) {
		for (CoreDrawStatus value1 : CoreDrawStatus.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreDrawStatus.values()");
	}

	public int getValue() {
		return mValue;
	}
}
