/*
 * Maps the integer codes native code uses for domain description kinds to enum constants and back;
 * fromValue(1) gives RANGEDOMAINDESCRIPTION, fromValue(2) throws UnsupportedOperationException,
 * and getValue returns the code a constant was built with.
 */
package com.sytenix.internal.jni;

public enum CoreDomainDescriptionType {
	UNKNOWN(-1),

	CODEDVALUEDOMAINDESCRIPTION(0),

	RANGEDOMAINDESCRIPTION(1);

	private final int mValue;

	private CoreDomainDescriptionType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDomainDescriptionType fromValue(int value) {
		for (CoreDomainDescriptionType value1 : CoreDomainDescriptionType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreDomainDescriptionType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
