/*
 * Translates between the two UTM conversion-mode constants and their int codes, using a search
 * over values() in fromValue and the stored code in getValue.
 */
package com.sytenix.internal.jni;

public enum CoreUTMConversionMode {

    LATITUDEBANDINDICATORS(0),
    NORTHSOUTHINDICATORS(1);

    /**
     * Set at construction, and for these constants it equals ordinal(), so LATITUDEBANDINDICATORS
     * is 0 and NORTHSOUTHINDICATORS is 1.
     */
    private final int mValue;

    CoreUTMConversionMode(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUTMConversionMode fromValue(int value) {
        for (CoreUTMConversionMode enumValue : CoreUTMConversionMode.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUTMConversionMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
