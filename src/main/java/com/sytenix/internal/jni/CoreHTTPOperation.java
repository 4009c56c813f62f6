package com.sytenix.internal.jni;

public enum CoreHTTPOperation {
	POST(0),

	RAWPOST(1),

	MULTIPARTPOST(2),

	GET(3),

	UNKNOWN(-1);

	private final int mValue;

	private CoreHTTPOperation(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreHTTPOperation fromValue(int value) {
		for (CoreHTTPOperation value1 : CoreHTTPOperation.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreHTTPOperation.values()");
	}

	public int getValue() {
		return mValue;
	}
}
