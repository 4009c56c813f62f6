/*
 * Maps native integer codes 0 to 3 to the four kinds of editor element, and the element factory
 * switches on it to pick a wrapper subclass. There is no UNKNOWN constant, so fromValue(-1) throws
 * like any code outside 0 to 3.
 */
package com.sytenix.internal.jni;

public enum CoreGeometryEditorElementType {
	GEOMETRYEDITORGEOMETRY(0),

	GEOMETRYEDITORMIDVERTEX(1),

	GEOMETRYEDITORPART(2),

	GEOMETRYEDITORVERTEX(3);

	private final int mValue;

	private CoreGeometryEditorElementType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeometryEditorElementType fromValue(int value) {
		for (CoreGeometryEditorElementType value1 : CoreGeometryEditorElementType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryEditorElementType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
