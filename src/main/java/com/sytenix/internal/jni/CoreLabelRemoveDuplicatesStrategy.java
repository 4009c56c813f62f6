/*
 * Pairs each label duplicate-removal strategy with a fixed int code, 0 through 4, and converts in
 * both directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelRemoveDuplicatesStrategy {

    AUTOMATIC(0),
    ALL(1),
    FEATURETYPE(2),
    LABELCLASS(3),
    /**
     * NONE is last here, with code 4, so fromValue(4) returns NONE while fromValue(0) returns
     * AUTOMATIC; codes outside 0 to 4 throw.
     */
    NONE(4);

    private final int mValue;

    CoreLabelRemoveDuplicatesStrategy(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelRemoveDuplicatesStrategy fromValue(int value) {
        for (CoreLabelRemoveDuplicatesStrategy enumValue : CoreLabelRemoveDuplicatesStrategy.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelRemoveDuplicatesStrategy.values()");
    }

    public int getValue() {
        return mValue;
    }
}
