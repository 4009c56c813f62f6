package com.sytenix.internal.jni;

public enum CoreGraphicsRenderingMode {
	DYNAMIC(0),

	STATIC(1);

	private final int mValue;

	private CoreGraphicsRenderingMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGraphicsRenderingMode fromValue(int value) {
		for (CoreGraphicsRenderingMode value1 : CoreGraphicsRenderingMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGraphicsRenderingMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
