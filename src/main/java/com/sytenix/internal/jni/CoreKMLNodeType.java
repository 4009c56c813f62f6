/*
 * Maps each KML node kind to the integer code used on the native side and back; UNKNOWN carries -1
 * while the other kinds run from 0 to 7.
 */
package com.sytenix.internal.jni;

public enum CoreKMLNodeType {
	KMLDOCUMENT(0),

	KMLFOLDER(1),

	KMLGROUNDOVERLAY(2),

	KMLNETWORKLINK(3),

	KMLPHOTOOVERLAY(4),

	KMLPLACEMARK(5),

	KMLSCREENOVERLAY(6),

	KMLTOUR(7),

	UNKNOWN(-1);

	private final int mValue;

	private CoreKMLNodeType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreKMLNodeType fromValue(int value) {
		for (CoreKMLNodeType value1 : CoreKMLNodeType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// There is no fallback to UNKNOWN: fromValue(8) throws, while fromValue(-1) returns
		// UNKNOWN.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLNodeType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
