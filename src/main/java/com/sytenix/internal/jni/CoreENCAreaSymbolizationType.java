/*
 * Maps the integer codes 0 and 1 to PLAIN and SYMBOLIZED; fromValue(1) gives SYMBOLIZED, any other
 * code such as 2 throws, and getValue returns the code.
 */
package com.sytenix.internal.jni;

public enum CoreENCAreaSymbolizationType {
	PLAIN(0),

	SYMBOLIZED(1);

	private final int mValue;

	private CoreENCAreaSymbolizationType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreENCAreaSymbolizationType fromValue(int value) {
		for (CoreENCAreaSymbolizationType value1 : CoreENCAreaSymbolizationType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreENCAreaSymbolizationType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
