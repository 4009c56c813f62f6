/*
 * Maps stretch-parameter kinds to codes, with UNKNOWN at -1 and four kinds at 0 to 3, so each code
 * is one less than the constant's ordinal().
 */
package com.sytenix.internal.jni;

public enum CoreStretchParametersType {

    UNKNOWN(-1),
    MINMAXSTRETCHPARAMETERS(0),
    STANDARDDEVIATIONSTRETCHPARAMETERS(1),
    HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS(2),
    PERCENTCLIPSTRETCHPARAMETERS(3);

    private final int mValue;

    CoreStretchParametersType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreStretchParametersType fromValue(int value) {
        for (CoreStretchParametersType enumValue : CoreStretchParametersType.values()) {
            // fromValue(-1) returns UNKNOWN rather than throwing; fromValue(3) returns
            // PERCENTCLIPSTRETCHPARAMETERS and fromValue(4) throws.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreStretchParametersType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
