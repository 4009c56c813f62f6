/*
 * Pairs normalization kinds with int codes; fromValue and getValue convert between a code and its
 * constant.
 */
package com.sytenix.internal.jni;

public enum CoreRendererNormalizationType {

    BYFIELD(0),
    BYLOG(1),
    BYPERCENTOFTOTAL(2),
    /**
     * NONE carries code 3, not 0, so fromValue(0) returns BYFIELD and fromValue(3) returns NONE.
     */
    NONE(3);

    private final int mValue;

    CoreRendererNormalizationType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRendererNormalizationType fromValue(int value) {
        for (CoreRendererNormalizationType enumValue : CoreRendererNormalizationType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRendererNormalizationType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
