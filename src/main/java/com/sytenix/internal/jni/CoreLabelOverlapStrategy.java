/*
 * Pairs each label overlap strategy with a fixed int code and converts between the two in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelOverlapStrategy {

    AUTOMATIC(0),
    ALLOW(1),
    AVOID(2),
    EXCLUDE(3);

    private final int mValue;

    CoreLabelOverlapStrategy(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelOverlapStrategy fromValue(int value) {
        for (CoreLabelOverlapStrategy enumValue : CoreLabelOverlapStrategy.values()) {
            // Exact int match only; fromValue(2) returns AVOID, and an out-of-range code such as 4
            // reaches the throw below.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelOverlapStrategy.values()");
    }

    public int getValue() {
        return mValue;
    }
}
