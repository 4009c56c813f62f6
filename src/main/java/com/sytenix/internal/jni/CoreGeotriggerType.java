package com.sytenix.internal.jni;

public enum CoreGeotriggerType {
	FENCEGEOTRIGGER(0);

	private final int mValue;

	private CoreGeotriggerType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeotriggerType fromValue(int value) {
		for (CoreGeotriggerType value1 : CoreGeotriggerType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeotriggerType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
