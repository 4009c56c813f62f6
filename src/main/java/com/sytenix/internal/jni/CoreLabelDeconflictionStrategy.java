/*
 * Pairs each label deconfliction strategy with a fixed int code, 0 through 4, and converts in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelDeconflictionStrategy {

    AUTOMATIC(0),
    DYNAMIC(1),
    /**
     * NONE is code 2 here, while CoreLabelOverrunStrategy gives its NONE code 1, so a code means
     * nothing outside its own enum.
     */
    NONE(2),
    STATIC(3),
    DYNAMICNEVERREMOVE(4);

    private final int mValue;

    CoreLabelDeconflictionStrategy(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelDeconflictionStrategy fromValue(int value) {
        for (CoreLabelDeconflictionStrategy enumValue : CoreLabelDeconflictionStrategy.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelDeconflictionStrategy.values()");
    }

    public int getValue() {
        return mValue;
    }
}
