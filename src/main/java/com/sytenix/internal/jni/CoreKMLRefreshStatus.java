package com.sytenix.internal.jni;

public enum CoreKMLRefreshStatus {
	NONE(0),

	INPROGRESS(1),

	COMPLETED(2),

	FAILED(3);

	private final int mValue;

	private CoreKMLRefreshStatus(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLRefreshStatus fromValue(int value) {
		for (CoreKMLRefreshStatus value1 : CoreKMLRefreshStatus.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLRefreshStatus.values()");
	}

	public int getValue() {
		return mValue;
	}
}
