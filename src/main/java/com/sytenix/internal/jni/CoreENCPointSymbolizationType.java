/*
 * Maps the two point-symbolization choices to the int codes used across the native boundary, with
 * lookup in both directions.
 */
package com.sytenix.internal.jni;

public enum CoreENCPointSymbolizationType {
	/**
	 * Codes must stay unique, because fromValue returns the first constant whose code matches.
	 */
	SIMPLIFIED(0),

	PAPERCHART(1);

	private final int mValue;

	private CoreENCPointSymbolizationType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreENCPointSymbolizationType fromValue(int value) {
		for (CoreENCPointSymbolizationType value1 : CoreENCPointSymbolizationType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreENCPointSymbolizationType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
