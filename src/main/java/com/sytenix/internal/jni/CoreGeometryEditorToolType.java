/*
 * Maps native tool-type integers to constants, with 0 as VERTEXTOOL and 1 as FREEHANDTOOL;
 * fromValue turns a native code back into its constant, and getValue gives the code back.
 */
package com.sytenix.internal.jni;

public enum CoreGeometryEditorToolType {
	VERTEXTOOL(0),

	FREEHANDTOOL(1);

	private final int mValue;

	private CoreGeometryEditorToolType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeometryEditorToolType fromValue(int value) {
		for (CoreGeometryEditorToolType value1 : CoreGeometryEditorToolType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryEditorToolType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
