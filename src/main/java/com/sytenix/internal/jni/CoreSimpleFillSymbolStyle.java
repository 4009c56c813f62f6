/*
 * Gives the eight fill styles the codes 0 to 7, converted by getValue and fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreSimpleFillSymbolStyle {

    BACKWARDDIAGONAL(0),
    CROSS(1),
    DIAGONALCROSS(2),
    FORWARDDIAGONAL(3),
    HORIZONTAL(4),
    /**
     * NULL is a normal constant with code 5, not a Java null; CoreSimpleLineSymbolStyle gives the
     * same name code 4, so convert codes only through this enum.
     */
    NULL(5),
    SOLID(6),
    VERTICAL(7);

    private final int mValue;

    CoreSimpleFillSymbolStyle(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSimpleFillSymbolStyle fromValue(int value) {
        for (CoreSimpleFillSymbolStyle enumValue : CoreSimpleFillSymbolStyle.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSimpleFillSymbolStyle.values()");
    }

    public int getValue() {
        return mValue;
    }
}
