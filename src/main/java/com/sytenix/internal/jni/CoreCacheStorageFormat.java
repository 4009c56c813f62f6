/*
 * Converts cache storage formats to and from the integer codes used in native calls. UNKNOWN is
 * -1, outside the 0 to 2 used by the others.
 */
package com.sytenix.internal.jni;

public enum CoreCacheStorageFormat {
	COMPACT(0),

	COMPACTV2(1),

	EXPLODED(2),

	UNKNOWN(-1);

	private final int mValue;

	private CoreCacheStorageFormat(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreCacheStorageFormat fromValue(int value) {
		for (CoreCacheStorageFormat value1 : CoreCacheStorageFormat.values()) {
			// Example: fromValue(2) returns EXPLODED on the third comparison, while fromValue(3)
			// matches nothing and throws.
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreCacheStorageFormat.values()");
	}

	public int getValue() {
		return mValue;
	}
}
