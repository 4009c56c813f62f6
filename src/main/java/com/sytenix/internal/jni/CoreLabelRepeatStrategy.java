/*
 * Pairs each label repeat strategy with a fixed int code and converts between the two in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelRepeatStrategy {

    AUTOMATIC(0),
    NONE(1),
    REPEAT(2);

    private final int mValue;

    CoreLabelRepeatStrategy(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelRepeatStrategy fromValue(int value) {
        for (CoreLabelRepeatStrategy enumValue : CoreLabelRepeatStrategy.values()) {
            // Matches the stored code exactly; fromValue(2) returns REPEAT, and a negative code
            // such as -1 has no match and throws.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelRepeatStrategy.values()");
    }

    public int getValue() {
        return mValue;
    }
}
