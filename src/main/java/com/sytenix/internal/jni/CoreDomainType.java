package com.sytenix.internal.jni;

public enum CoreDomainType {
	INHERITEDDOMAIN(0),

	RANGEDOMAIN(1),

	UNKNOWN(-1),

	CODEDVALUEDOMAIN(2);

	private final int mValue;

	private CoreDomainType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDomainType fromValue(int value) {
		for (CoreDomainType value1 : CoreDomainType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreDomainType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
