/*
 * Maps the four vertical alignments to int codes 0 to 3 and back: fromValue compares stored codes,
 * and getValue returns them.
 */
package com.sytenix.internal.jni;

public enum CoreVerticalAlignment {

    BASELINE(0),
    BOTTOM(1),
    MIDDLE(2),
    /**
     * TOP is coded 3, so fromValue(3) returns it after three failed comparisons, and fromValue(4)
     * throws.
     */
    TOP(3);

    private final int mValue;

    CoreVerticalAlignment(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreVerticalAlignment fromValue(int value) {
        for (CoreVerticalAlignment enumValue : CoreVerticalAlignment.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreVerticalAlignment.values()");
    }

    public int getValue() {
        return mValue;
    }
}
