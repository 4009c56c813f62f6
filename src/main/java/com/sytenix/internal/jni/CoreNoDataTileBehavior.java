/*
 * Maps no-data tile behavior constants to int codes and back; UPSAMPLE, BLANK and SHOW take 0 to 2
 * and UNKNOWN takes -1.
 */
package com.sytenix.internal.jni;

public enum CoreNoDataTileBehavior {

    UPSAMPLE(0),
    BLANK(1),
    SHOW(2),
    UNKNOWN(-1);

    private final int mValue;

    CoreNoDataTileBehavior(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreNoDataTileBehavior fromValue(int value) {
        // fromValue(-1) returns UNKNOWN on the fourth comparison; fromValue(3) throws.
        for (CoreNoDataTileBehavior enumValue : CoreNoDataTileBehavior.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreNoDataTileBehavior.values()");
    }

    public int getValue() {
        return mValue;
    }
}
