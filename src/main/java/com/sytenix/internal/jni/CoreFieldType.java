/*
 * Maps integer field-type codes to enum constants and back. UNKNOWN carries -1, and the other
 * constants run from 0 to 13.
 */
package com.sytenix.internal.jni;

public enum CoreFieldType {
	UNKNOWN(-1),

	INT16(0),

	INT32(1),

	INT64(2),

	GUID(3),

	FLOAT32(4),

	FLOAT64(5),

	DATE(6),

	TEXT(7),

	OID(8),

	GLOBALID(9),

	BLOB(10),

	GEOMETRY(11),

	RASTER(12),

	XML(13);

	private final int mValue;

	private CoreFieldType(int value) {
		mValue = value;
	}

	/**
	 * Searches every constant in turn. A code with no match, such as 14, throws instead of
	 * returning UNKNOWN.
	 */
	public static CoreFieldType fromValue(int value) {
		for (CoreFieldType value1 : CoreFieldType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFieldType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
