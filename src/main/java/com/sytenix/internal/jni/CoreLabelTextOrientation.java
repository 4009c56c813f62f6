/*
 * Pairs each label text orientation constant with a fixed int code, converting code to constant
 * through fromValue and constant to code through getValue.
 */
package com.sytenix.internal.jni;

public enum CoreLabelTextOrientation {

    AUTOMATIC(0),
    DIRECTION(1),
    SCREEN(2);

    private final int mValue;

    CoreLabelTextOrientation(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelTextOrientation fromValue(int value) {
        // Linear scan over the three constants; fromValue(2) returns SCREEN, while fromValue(3)
        // falls through to the throw.
        for (CoreLabelTextOrientation enumValue : CoreLabelTextOrientation.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelTextOrientation.values()");
    }

    public int getValue() {
        return mValue;
    }
}
