/*
 * Maps the native enter/exit spatial relationship integers 0 to 2 to Java constants and back.
 * fromValue decodes an integer, getValue encodes a constant, and an integer such as 3 makes
 * fromValue throw.
 */
package com.sytenix.internal.jni;

public enum CoreFenceEnterExitSpatialRelationship {
	ENTERINTERSECTSANDEXITDOESNOTINTERSECT(0),

	ENTERCONTAINSANDEXITDOESNOTCONTAIN(1),

	ENTERCONTAINSANDEXITDOESNOTINTERSECT(2);

	private final int mValue;

	private CoreFenceEnterExitSpatialRelationship(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFenceEnterExitSpatialRelationship fromValue(int value) {
		for (CoreFenceEnterExitSpatialRelationship value1 : CoreFenceEnterExitSpatialRelationship.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceEnterExitSpatialRelationship.values()");
	}

	public int getValue() {
		return mValue;
	}
}
