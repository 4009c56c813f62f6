/*
 * Maps the two native int codes for a violation's severity to Java constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreContingencyConstraintViolationType {
	WARNING(0),

	ERROR(1);

	private final int mValue;

	private CoreContingencyConstraintViolationType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreContingencyConstraintViolationType fromValue(int value) {
		// Searches the constants in order: fromValue(1) returns ERROR, while fromValue(2) matches
		// nothing and reaches the throw.
		for (CoreContingencyConstraintViolationType value1 : CoreContingencyConstraintViolationType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreContingencyConstraintViolationType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
