/*
 * Pairs each label stack break position with a fixed int code and converts between the two in both
 * directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelStackBreakPosition {

    AUTOMATIC(0),
    AFTER(1),
    BEFORE(2);

    private final int mValue;

    CoreLabelStackBreakPosition(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelStackBreakPosition fromValue(int value) {
        // The loop compares stored codes, not positions, so fromValue(1) returns AFTER and
        // fromValue(3) throws.
        for (CoreLabelStackBreakPosition enumValue : CoreLabelStackBreakPosition.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelStackBreakPosition.values()");
    }

    public int getValue() {
        return mValue;
    }
}
