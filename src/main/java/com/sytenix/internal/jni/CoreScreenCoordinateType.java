/*
 * Two-valued screen coordinate unit with codes 0 and 1; fromValue and getValue convert between
 * code and constant.
 */
package com.sytenix.internal.jni;

public enum CoreScreenCoordinateType {

    DIPS(0),
    PIXELS(1);

    private final int mValue;

    CoreScreenCoordinateType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreScreenCoordinateType fromValue(int value) {
        // Matches by code, so fromValue(1) returns PIXELS and fromValue(0) returns DIPS.
        for (CoreScreenCoordinateType enumValue : CoreScreenCoordinateType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreScreenCoordinateType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
