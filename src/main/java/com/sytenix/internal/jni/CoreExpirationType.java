package com.sytenix.internal.jni;

public enum CoreExpirationType {
	ALLOWEXPIREDACCESS(0),

	PREVENTEXPIREDACCESS(1);

	private final int mValue;

	private CoreExpirationType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreExpirationType fromValue(int value) {
		for (CoreExpirationType value1 : CoreExpirationType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreExpirationType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
