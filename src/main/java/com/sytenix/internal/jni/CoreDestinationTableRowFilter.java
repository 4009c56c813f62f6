/*
 * Maps the two row filter choices to the int codes 0 and 1 used with native code. getValue gives a
 * constant's code, and fromValue turns a code back into a constant.
 */
package com.sytenix.internal.jni;

public enum CoreDestinationTableRowFilter {
	ALL(0),

	RELATEDONLY(1);

	private final int mValue;

	private CoreDestinationTableRowFilter(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDestinationTableRowFilter fromValue(int value) {
		for (CoreDestinationTableRowFilter value1 : CoreDestinationTableRowFilter.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// There is no UNKNOWN constant here, so any code other than 0 or 1, such as -1, throws.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreDestinationTableRowFilter.values()");
	}

	public int getValue() {
		return mValue;
	}
}
