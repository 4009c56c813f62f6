/*
 * Maps direction message kinds to the native int codes 0 to 14, in declaration order. getValue
 * gives a constant's code, and fromValue turns a code back into a constant.
 */
package com.sytenix.internal.jni;

public enum CoreDirectionMessageType {
	STREETNAME(0),

	ALTERNATIVENAME(1),

	BRANCH(2),

	TOWARD(3),

	CROSSSTREET(4),

	EXIT(5),

	TIME(6),

	SUMMARY(7),

	TIMEWINDOW(8),

	VIOLATIONTIME(9),

	WAITTIME(10),

	SERVICETIME(11),

	ESTIMATEDARRIVALTIME(12),

	CUMULATIVELENGTH(13),

	LENGTH(14);

	private final int mValue;

	private CoreDirectionMessageType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDirectionMessageType fromValue(int value) {
		for (CoreDirectionMessageType value1 : CoreDirectionMessageType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// There is no UNKNOWN fallback, so fromValue(14) returns LENGTH, but fromValue(15) or
		// fromValue(-1) throws.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreDirectionMessageType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
