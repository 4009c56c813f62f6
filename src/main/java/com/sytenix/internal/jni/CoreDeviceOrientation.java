/*
 * Maps the four device orientations to the int codes 0 to 3, in declaration order, for native
 * calls. fromValue does the reverse lookup.
 */
package com.sytenix.internal.jni;

public enum CoreDeviceOrientation {
	PORTRAIT(0),

	LANDSCAPELEFT(1),

	REVERSEPORTRAIT(2),

	LANDSCAPERIGHT(3);

	private final int mValue;

	private CoreDeviceOrientation(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDeviceOrientation fromValue(int value) {
		for (CoreDeviceOrientation value1 : CoreDeviceOrientation.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// Any code outside 0 to 3 lands here. For example, fromValue(3) returns LANDSCAPERIGHT,
		// but fromValue(4) throws.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreDeviceOrientation.values()");
	}

	public int getValue() {
		return mValue;
	}
}
