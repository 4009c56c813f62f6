/*
 * Maps native notification type codes to constants, which createFromHandle uses to pick a subclass
 * wrapper. With one constant, fromValue(0) returns FENCEGEOTRIGGERNOTIFICATIONINFO and every other
 * code throws UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreGeotriggerNotificationInfoType {
	FENCEGEOTRIGGERNOTIFICATIONINFO(0);

	private final int mValue;

	private CoreGeotriggerNotificationInfoType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeotriggerNotificationInfoType fromValue(int value) {
		for (CoreGeotriggerNotificationInfoType value1 : CoreGeotriggerNotificationInfoType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeotriggerNotificationInfoType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
