/*
 * Maps mosaic operation constants to int codes 0 to 6 and back.
 */
package com.sytenix.internal.jni;

public enum CoreMosaicOperation {

    FIRST(0),
    LAST(1),
    MIN(2),
    MAX(3),
    MEAN(4),
    BLEND(5),
    SUM(6);

    private final int mValue;

    CoreMosaicOperation(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreMosaicOperation fromValue(int value) {
        // fromValue(4) returns MEAN on the fifth comparison; fromValue(7) checks all seven
        // constants and then throws.
        for (CoreMosaicOperation enumValue : CoreMosaicOperation.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreMosaicOperation.values()");
    }

    public int getValue() {
        return mValue;
    }
}
