/*
 * Pairs each label line orientation with a fixed int code and converts between the two in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelLineOrientation {

    DIRECTION(0),
    SCREEN(1),
    UNCONSTRAINED(2);

    private final int mValue;

    /**
     * Stores each constant's code once; the field is final, so DIRECTION stays 0 and UNCONSTRAINED
     * stays 2.
     */
    CoreLabelLineOrientation(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelLineOrientation fromValue(int value) {
        for (CoreLabelLineOrientation enumValue : CoreLabelLineOrientation.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelLineOrientation.values()");
    }

    public int getValue() {
        return mValue;
    }
}
