/*
 * Maps lighting mode constants to int codes 0 to 2 and back.
 */
package com.sytenix.internal.jni;

public enum CoreLightingMode {

    NOLIGHT(0),
    LIGHT(1),
    LIGHTANDSHADOWS(2);

    private final int mValue;

    CoreLightingMode(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLightingMode fromValue(int value) {
        // fromValue(0) returns NOLIGHT on the first comparison; fromValue(2) returns
        // LIGHTANDSHADOWS after three comparisons; any other code throws.
        for (CoreLightingMode enumValue : CoreLightingMode.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLightingMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
