/*
 * Maps the two angle alignments to codes 0 and 1 and back through a scan of values().
 */
package com.sytenix.internal.jni;

public enum CoreSymbolAngleAlignment {

    MAP(0),
    SCREEN(1);

    private final int mValue;

    CoreSymbolAngleAlignment(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSymbolAngleAlignment fromValue(int value) {
        for (CoreSymbolAngleAlignment enumValue : CoreSymbolAngleAlignment.values()) {
            // fromValue(1) returns SCREEN; any int other than 0 or 1 throws.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolAngleAlignment.values()");
    }

    public int getValue() {
        return mValue;
    }
}
