/*
 * Encodes the two symbol size units as codes 0 and 1, converted by getValue and fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreSymbolSizeUnits {

    DIPS(0),
    METERS(1);

    private final int mValue;

    CoreSymbolSizeUnits(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSymbolSizeUnits fromValue(int value) {
        for (CoreSymbolSizeUnits enumValue : CoreSymbolSizeUnits.values()) {
            // fromValue(1) returns METERS; a code of 2, or any code below 0, throws.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolSizeUnits.values()");
    }

    public int getValue() {
        return mValue;
    }
}
