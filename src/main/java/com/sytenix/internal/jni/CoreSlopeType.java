/*
 * Assigns slope kinds the codes 0 to 3, with NONE a regular constant at code 0; fromValue maps a
 * code back or throws.
 */
package com.sytenix.internal.jni;

public enum CoreSlopeType {

    NONE(0),
    DEGREE(1),
    PERCENTRISE(2),
    SCALED(3);

    private final int mValue;

    CoreSlopeType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSlopeType fromValue(int value) {
        for (CoreSlopeType enumValue : CoreSlopeType.values()) {
            // Example: fromValue(2) returns PERCENTRISE after checking NONE and DEGREE.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSlopeType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
