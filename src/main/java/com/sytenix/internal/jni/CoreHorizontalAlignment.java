/*
 * Maps horizontal text alignments to the integer codes exchanged with native code, and converts
 * both ways through getValue and fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreHorizontalAlignment {
	CENTER(0),

	JUSTIFY(1),

	LEFT(2),

	RIGHT(3);

	private final int mValue;

	private CoreHorizontalAlignment(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreHorizontalAlignment fromValue(int value) {
		for (CoreHorizontalAlignment value1 : CoreHorizontalAlignment.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// Any code above 3, or any negative code, throws here; for example, fromValue(4).
		throw new UnsupportedOperationException("Value " + value + " not found in CoreHorizontalAlignment.values()");
	}

	public int getValue() {
		return mValue;
	}
}
