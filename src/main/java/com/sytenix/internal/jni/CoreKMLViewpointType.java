package com.sytenix.internal.jni;

public enum CoreKMLViewpointType {
	CAMERA(0),

	LOOKAT(1),

	UNKNOWN(2);

	private final int mValue;

	private CoreKMLViewpointType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLViewpointType fromValue(int value) {
		for (CoreKMLViewpointType value1 : CoreKMLViewpointType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLViewpointType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
