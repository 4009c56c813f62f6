/*
 * Maps MGRS conversion mode constants to int codes 0 to 4 and back.
 */
package com.sytenix.internal.jni;

public enum CoreMGRSConversionMode {

    /**
     * AUTOMATIC takes 0, so a zero code decodes to it; the four explicit modes take 1 to 4 in
     * declaration order.
     */
    AUTOMATIC(0),
    NEW180INZONE01(1),
    NEW180INZONE60(2),
    OLD180INZONE01(3),
    OLD180INZONE60(4);

    private final int mValue;

    CoreMGRSConversionMode(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreMGRSConversionMode fromValue(int value) {
        for (CoreMGRSConversionMode enumValue : CoreMGRSConversionMode.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreMGRSConversionMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
