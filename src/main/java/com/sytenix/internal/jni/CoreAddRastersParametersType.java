/*
 * Maps the integer object type that native code reports to a Java constant, and back through
 * getValue. CoreAddRastersParameters.createFromHandle switches on it to choose a wrapper class.
 */
package com.sytenix.internal.jni;

public enum CoreAddRastersParametersType {
	ADDRASTERSPARAMETERS(0),

	FRAMECAMERAADDRASTERSPARAMETERS(1);

	private final int mValue;

	private CoreAddRastersParametersType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreAddRastersParametersType fromValue(int value) {
		// For example, 1 returns FRAMECAMERAADDRASTERSPARAMETERS, while 2 matches nothing and
		// throws.
		for (CoreAddRastersParametersType value1 : CoreAddRastersParametersType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreAddRastersParametersType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
