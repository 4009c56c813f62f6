package com.sytenix.internal.jni;

public enum CoreFeatureObjectType {
	ARCGISFEATURE(0),

	FEATURE(1),

	UNKNOWN(-1);

	private final int mValue;

	private CoreFeatureObjectType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFeatureObjectType fromValue(int value) {
		for (CoreFeatureObjectType value1 : CoreFeatureObjectType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureObjectType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
