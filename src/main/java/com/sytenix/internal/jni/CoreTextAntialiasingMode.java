/*
 * Encodes three text antialiasing modes as codes 0 to 2 and converts them in both directions.
 */
package com.sytenix.internal.jni;

public enum CoreTextAntialiasingMode {

    /**
     * NONE is a real constant at code 0; fromValue(0) returns it, and only codes outside 0 to 2
     * throw.
     */
    NONE(0),
    NORMAL(1),
    FORCE(2);

    private final int mValue;

    CoreTextAntialiasingMode(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreTextAntialiasingMode fromValue(int value) {
        for (CoreTextAntialiasingMode enumValue : CoreTextAntialiasingMode.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreTextAntialiasingMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
