package com.sytenix.internal.jni;

public enum CoreErrorDomainType {
	ARCGISRUNTIME(0),

	ARCGISSERVER(1);

	private final int mValue;

	private CoreErrorDomainType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreErrorDomainType fromValue(int value) {
		for (CoreErrorDomainType value1 : CoreErrorDomainType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreErrorDomainType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
