/*
 * Maps integer codes to drawing tool constants, NONE at 0 through UPARROW at 14, with UNKNOWN at
 * -1. For example fromValue(-1) gives UNKNOWN, while fromValue(15) throws
 * UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreDrawingTool {
	NONE(0),

	AUTOCOMPLETEPOLYGON(1),

	CIRCLE(2),

	DOWNARROW(3),

	ELLIPSE(4),

	FREEHAND(5),

	LEFTARROW(6),

	LINE(7),

	POINT(8),

	POLYGON(9),

	RECTANGLE(10),

	RIGHTARROW(11),

	TEXT(12),

	TRIANGLE(13),

	UPARROW(14),

	UNKNOWN(-1);

	private final int mValue;

	private CoreDrawingTool(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDrawingTool fromValue(int value) {
		for (CoreDrawingTool value1 : CoreDrawingTool.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreDrawingTool.values()");
	}

	public int getValue() {
		return mValue;
	}
}
