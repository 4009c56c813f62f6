/*
 * Pairs each label overrun strategy with a fixed int code and converts between the two in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelOverrunStrategy {

    AUTOMATIC(0),
    /**
     * NONE is code 1 and ALLOW code 2, so fromValue(1) gives NONE; codes are specific to this
     * enum.
     */
    NONE(1),
    ALLOW(2);

    private final int mValue;

    CoreLabelOverrunStrategy(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelOverrunStrategy fromValue(int value) {
        for (CoreLabelOverrunStrategy enumValue : CoreLabelOverrunStrategy.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelOverrunStrategy.values()");
    }

    public int getValue() {
        return mValue;
    }
}
