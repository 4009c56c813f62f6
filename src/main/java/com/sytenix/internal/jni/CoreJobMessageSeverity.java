/*
 * Maps the integer severity codes of native job messages to constants and back, with fromValue
 * scanning values() and getValue returning the code. UNKNOWN uses 3, not a negative value.
 */
package com.sytenix.internal.jni;

public enum CoreJobMessageSeverity {
	INFO(0),

	WARNING(1),

	ERROR(2),

	UNKNOWN(3);

	private final int mValue;

	private CoreJobMessageSeverity(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreJobMessageSeverity fromValue(int value) {
		for (CoreJobMessageSeverity value1 : CoreJobMessageSeverity.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// For example, fromValue(4) ends here.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreJobMessageSeverity.values()");
	}

	public int getValue() {
		return mValue;
	}
}
