/*
 * Encodes where line markers go as codes 0 to 2; getValue and fromValue convert in each direction.
 */
package com.sytenix.internal.jni;

public enum CoreSimpleLineSymbolMarkerPlacement {

    BEGIN(0),
    END(1),
    /**
     * BEGINANDEND has its own code 2 and is not a combination of the other two codes; fromValue(3)
     * throws.
     */
    BEGINANDEND(2);

    private final int mValue;

    CoreSimpleLineSymbolMarkerPlacement(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSimpleLineSymbolMarkerPlacement fromValue(int value) {
        for (CoreSimpleLineSymbolMarkerPlacement enumValue : CoreSimpleLineSymbolMarkerPlacement.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSimpleLineSymbolMarkerPlacement.values()");
    }

    public int getValue() {
        return mValue;
    }
}
