/*
 * Maps route shape kinds to codes 0 to 2, NONE being 0; fromValue and getValue convert both ways.
 */
package com.sytenix.internal.jni;

public enum CoreRouteShapeType {

    NONE(0),
    STRAIGHTLINE(1),
    TRUESHAPEWITHMEASURES(2);

    private final int mValue;

    CoreRouteShapeType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRouteShapeType fromValue(int value) {
        // Scans values() by code; fromValue(2) returns TRUESHAPEWITHMEASURES, and -1 matches
        // nothing here.
        for (CoreRouteShapeType enumValue : CoreRouteShapeType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRouteShapeType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
