/*
 * Pairs each label stack strategy with a fixed int code and converts between the two in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelStackStrategy {

    AUTOMATIC(0),
    NONE(1),
    ALLOW(2);

    private final int mValue;

    CoreLabelStackStrategy(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelStackStrategy fromValue(int value) {
        for (CoreLabelStackStrategy enumValue : CoreLabelStackStrategy.values()) {
            // Exact code match; fromValue(0) returns AUTOMATIC, fromValue(2) returns ALLOW, and 3
            // or higher throws.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelStackStrategy.values()");
    }

    public int getValue() {
        return mValue;
    }
}
