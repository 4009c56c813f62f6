package com.sytenix.internal.jni;

public enum CoreGeotriggerFeedType {
	LOCATIONGEOTRIGGERFEED(0);

	private final int mValue;

	private CoreGeotriggerFeedType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeotriggerFeedType fromValue(int value) {
		for (CoreGeotriggerFeedType value1 : CoreGeotriggerFeedType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeotriggerFeedType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
