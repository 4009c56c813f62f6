/*
 * Maps the four native int codes for a contingent value's kind to Java constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreContingentValueType {
	CONTINGENTCODEDVALUE(0),

	CONTINGENTRANGEVALUE(1),

	CONTINGENTNULLVALUE(2),

	CONTINGENTANYVALUE(3);

	private final int mValue;

	private CoreContingentValueType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreContingentValueType fromValue(int value) {
		// Searches the constants in order: fromValue(3) returns CONTINGENTANYVALUE, while
		// fromValue(4) matches nothing and throws UnsupportedOperationException.
		for (CoreContingentValueType value1 : CoreContingentValueType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreContingentValueType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
