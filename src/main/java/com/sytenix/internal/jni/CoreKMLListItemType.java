/*
 * Lists the KML list item types with the int codes used across the native boundary. fromValue and
 * getValue convert between a code and its constant.
 */
package com.sytenix.internal.jni;

public enum CoreKMLListItemType {
	CHECK(0),

	RADIOFOLDER(1),

	CHECKHIDECHILDREN(2),

	CHECKOFFONLY(3),

	UNKNOWN(-1);

	private final int mValue;

	private CoreKMLListItemType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLListItemType fromValue(int value) {
		// For example, 2 returns CHECKHIDECHILDREN and -1 returns UNKNOWN.
		for (CoreKMLListItemType value1 : CoreKMLListItemType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLListItemType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
