/*
 * Maps each KML sub-style kind to its native integer code; UNKNOWN is -1 and the four real kinds
 * are 0 to 3.
 */
package com.sytenix.internal.jni;

public enum CoreKMLStyleType {
	UNKNOWN(-1),

	KMLLINESTYLE(0),

	KMLICONSTYLE(1),

	KMLPOLYGONSTYLE(2),

	KMLLABELSTYLE(3);

	private final int mValue;

	private CoreKMLStyleType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLStyleType fromValue(int value) {
		for (CoreKMLStyleType value1 : CoreKMLStyleType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// fromValue(4) ends here, since no constant holds 4.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLStyleType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
