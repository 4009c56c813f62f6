package com.sytenix.internal.jni;

public enum CoreFenceNotificationType {
	ENTERED(0),

	EXITED(1);

	private final int mValue;

	private CoreFenceNotificationType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFenceNotificationType fromValue(int value) {
		for (CoreFenceNotificationType value1 : CoreFenceNotificationType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceNotificationType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
