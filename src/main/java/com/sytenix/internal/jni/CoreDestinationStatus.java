package com.sytenix.internal.jni;

public enum CoreDestinationStatus {
	NOTREACHED(0),

	APPROACHING(1),

	REACHED(2);

	private final int mValue;

	private CoreDestinationStatus(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDestinationStatus fromValue(int value) {
		for (CoreDestinationStatus value1 : CoreDestinationStatus.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreDestinationStatus.values()");
	}

	public int getValue() {
		return mValue;
	}
}
