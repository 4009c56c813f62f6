/*
 * Pairs the two space-effect constants with codes 0 and 1 for conversion to and from int.
 */
package com.sytenix.internal.jni;

public enum CoreSpaceEffect {

    STARS(0),
    TRANSPARENT(1);

    private final int mValue;

    CoreSpaceEffect(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSpaceEffect fromValue(int value) {
        for (CoreSpaceEffect enumValue : CoreSpaceEffect.values()) {
            // fromValue(1) returns TRANSPARENT on the second comparison, while fromValue(2) or any
            // negative code throws.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSpaceEffect.values()");
    }

    public int getValue() {
        return mValue;
    }
}
