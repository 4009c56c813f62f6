/*
 * Maps the six tour playback states to native codes 0 through 5, ordered from not initialized to
 * completed.
 */
package com.sytenix.internal.jni;

public enum CoreKMLTourStatus {
	NOTINITIALIZED(0),

	INITIALIZING(1),

	INITIALIZED(2),

	PLAYING(3),

	PAUSED(4),

	COMPLETED(5);

	private final int mValue;

	private CoreKMLTourStatus(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLTourStatus fromValue(int value) {
		for (CoreKMLTourStatus value1 : CoreKMLTourStatus.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// Any code above 5 or below 0, such as 6, throws here.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLTourStatus.values()");
	}

	public int getValue() {
		return mValue;
	}
}
