/*
 * Pairs each label stack separator break position with a fixed int code and converts between the
 * two in both directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelStackSeparatorBreakPosition {

    AUTOMATIC(0),
    /**
     * Codes match CoreLabelStackBreakPosition, but the types are distinct, so each code needs this
     * enum's own fromValue.
     */
    AFTER(1),
    BEFORE(2);

    private final int mValue;

    CoreLabelStackSeparatorBreakPosition(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelStackSeparatorBreakPosition fromValue(int value) {
        for (CoreLabelStackSeparatorBreakPosition enumValue : CoreLabelStackSeparatorBreakPosition.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelStackSeparatorBreakPosition.values()");
    }

    public int getValue() {
        return mValue;
    }
}
