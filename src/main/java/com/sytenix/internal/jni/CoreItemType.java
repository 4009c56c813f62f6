package com.sytenix.internal.jni;

public enum CoreItemType {
	PORTALITEM(0),

	LOCALITEM(1),

	UNKNOWN(-1);

	private final int mValue;

	private CoreItemType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreItemType fromValue(int value) {
		for (CoreItemType value1 : CoreItemType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreItemType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
