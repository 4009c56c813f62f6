/*
 * Maps group visibility modes to integer codes for native code; CoreGroupLayer converts with
 * getValue when it sets a mode and with fromValue when it reads one.
 */
package com.sytenix.internal.jni;

public enum CoreGroupVisibilityMode {
	INDEPENDENT(0),

	INHERITED(1),

	EXCLUSIVE(2);

	private final int mValue;

	private CoreGroupVisibilityMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGroupVisibilityMode fromValue(int value) {
		for (CoreGroupVisibilityMode value1 : CoreGroupVisibilityMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// Reached for any code outside 0 to 2, such as -1.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreGroupVisibilityMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
