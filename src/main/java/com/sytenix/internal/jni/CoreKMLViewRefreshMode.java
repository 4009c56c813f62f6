/*
 * Maps the view refresh modes exchanged with native code to fixed ints 0 to 3; fromValue turns a
 * native int back into its constant and throws for any other int.
 */
package com.sytenix.internal.jni;

public enum CoreKMLViewRefreshMode {
	NEVER(0),

	ONSTOP(1),

	ONREQUEST(2),

	ONREGION(3);

	private final int mValue;

	private CoreKMLViewRefreshMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLViewRefreshMode fromValue(int value) {
		for (CoreKMLViewRefreshMode value1 : CoreKMLViewRefreshMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLViewRefreshMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
