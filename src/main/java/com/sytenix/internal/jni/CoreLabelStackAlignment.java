/*
 * Pairs each label stack alignment with a fixed int code and converts between the two in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelStackAlignment {

    AUTOMATIC(0),
    DYNAMIC(1),
    TEXTSYMBOL(2);

    private final int mValue;

    CoreLabelStackAlignment(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelStackAlignment fromValue(int value) {
        for (CoreLabelStackAlignment enumValue : CoreLabelStackAlignment.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelStackAlignment.values()");
    }

    public int getValue() {
        // Returns the declared code, so TEXTSYMBOL gives 2, the same number fromValue needs to
        // return TEXTSYMBOL.
        return mValue;
    }
}
