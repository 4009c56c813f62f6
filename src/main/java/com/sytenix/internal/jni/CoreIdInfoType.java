package com.sytenix.internal.jni;

public enum CoreIdInfoType {
	IDINFO(0),

	MAPSERVICELAYERIDINFO(1),

	FEATURESERVICELAYERIDINFO(2),

	UNKNOWN(-1);

	private final int mValue;

	private CoreIdInfoType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreIdInfoType fromValue(int value) {
		for (CoreIdInfoType value1 : CoreIdInfoType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreIdInfoType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
