/*
 * Maps the two download-option constants to the ints that native code uses, and maps those ints
 * back to constants through fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreEsriVectorTilesDownloadOption {
	USEORIGINALSERVICE(0),

	USEREDUCEDFONTSSERVICE(1);

	private final int mValue;

	private CoreEsriVectorTilesDownloadOption(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreEsriVectorTilesDownloadOption fromValue(int value) {
		// fromValue(1) returns USEREDUCEDFONTSSERVICE on the second pass of the loop, while
		// fromValue(2) matches neither constant and throws.
		for (CoreEsriVectorTilesDownloadOption value1 : CoreEsriVectorTilesDownloadOption.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreEsriVectorTilesDownloadOption.values()");
	}

	public int getValue() {
		return mValue;
	}
}
