/*
 * Maps native KML altitude mode codes 0 to 2, with UNKNOWN at -1, to constants. fromValue scans
 * all constants for a match and getValue returns the code.
 */
package com.sytenix.internal.jni;

public enum CoreKMLAltitudeMode {
	CLAMPTOGROUND(0),

	RELATIVETOGROUND(1),

	ABSOLUTE(2),

	UNKNOWN(-1);

	private final int mValue;

	private CoreKMLAltitudeMode(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLAltitudeMode fromValue(int value) {
		for (CoreKMLAltitudeMode value1 : CoreKMLAltitudeMode.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// For example, fromValue(3) reaches this throw.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLAltitudeMode.values()");
	}

	public int getValue() {
		return mValue;
	}
}
