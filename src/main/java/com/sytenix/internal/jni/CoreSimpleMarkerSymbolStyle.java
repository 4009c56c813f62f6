/*
 * Maps six marker shapes to codes 0 to 5; fromValue walks values() in order and returns the first
 * constant whose code equals the argument.
 */
package com.sytenix.internal.jni;

public enum CoreSimpleMarkerSymbolStyle {

    CIRCLE(0),
    CROSS(1),
    DIAMOND(2),
    SQUARE(3),
    TRIANGLE(4),
    /**
     * X is the last constant, so fromValue(5) takes six comparisons; fromValue(6) throws.
     */
    X(5);

    private final int mValue;

    CoreSimpleMarkerSymbolStyle(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSimpleMarkerSymbolStyle fromValue(int value) {
        for (CoreSimpleMarkerSymbolStyle enumValue : CoreSimpleMarkerSymbolStyle.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSimpleMarkerSymbolStyle.values()");
    }

    public int getValue() {
        return mValue;
    }
}
