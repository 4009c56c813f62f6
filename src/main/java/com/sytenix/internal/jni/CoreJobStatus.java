package com.sytenix.internal.jni;

public enum CoreJobStatus {
	NOTSTARTED(0),

	STARTED(1),

	PAUSED(2),

	SUCCEEDED(3),

	FAILED(4),

	CANCELING(5);

	private final int mValue;

	private CoreJobStatus(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreJobStatus fromValue(int value) {
		for (CoreJobStatus value1 : CoreJobStatus.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreJobStatus.values()");
	}

	public int getValue() {
		return mValue;
	}
}
