/*
 * Maps the integer codes used by native code to geometry builder kinds and back. fromValue scans
 * the constants, so fromValue(3) gives POLYGONBUILDER and fromValue(-1) gives UNKNOWN, while an
 * unmatched code such as 5 throws.
 */
package com.sytenix.internal.jni;

public enum CoreGeometryBuilderType {
	POINTBUILDER(0),

	ENVELOPEBUILDER(1),

	POLYLINEBUILDER(2),

	POLYGONBUILDER(3),

	MULTIPOINTBUILDER(4),

	UNKNOWN(-1);

	private final int mValue;

	private CoreGeometryBuilderType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeometryBuilderType fromValue(int value) {
		for (CoreGeometryBuilderType value1 : CoreGeometryBuilderType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryBuilderType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
