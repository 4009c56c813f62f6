/*
 * Converts Bing Maps layer styles to and from the integer codes used in native calls. UNKNOWN is
 * -1, outside the 0 to 2 used by the others.
 */
package com.sytenix.internal.jni;

public enum CoreBingMapsLayerStyle {
	AERIAL(0),

	HYBRID(1),

	ROAD(2),

	UNKNOWN(-1);

	private final int mValue;

	private CoreBingMapsLayerStyle(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreBingMapsLayerStyle fromValue(int value) {
		for (CoreBingMapsLayerStyle value1 : CoreBingMapsLayerStyle.values()) {
			// Example: fromValue(1) matches the second constant and returns HYBRID, while
			// fromValue(7) matches nothing and reaches the throw.
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreBingMapsLayerStyle.values()");
	}

	public int getValue() {
		return mValue;
	}
}
