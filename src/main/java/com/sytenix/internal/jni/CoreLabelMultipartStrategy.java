/*
 * Pairs each label multipart strategy with a fixed int code, 0 through 4, and converts in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelMultipartStrategy {

    AUTOMATIC(0),
    LABELLARGEST(1),
    LABELPERFEATURE(2),
    LABELPERPART(3),
    LABELPERSEGMENT(4);

    private final int mValue;

    CoreLabelMultipartStrategy(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelMultipartStrategy fromValue(int value) {
        // The scan runs over all five constants at worst, so fromValue(4) returns LABELPERSEGMENT
        // only after checking the other four first.
        for (CoreLabelMultipartStrategy enumValue : CoreLabelMultipartStrategy.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelMultipartStrategy.values()");
    }

    public int getValue() {
        return mValue;
    }
}
