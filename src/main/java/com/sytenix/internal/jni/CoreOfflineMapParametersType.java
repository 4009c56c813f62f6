/*
 * Maps offline map parameter type constants to int codes and back; three types take 0 to 2 in
 * declaration order and UNKNOWN, declared last, takes -1.
 */
package com.sytenix.internal.jni;

public enum CoreOfflineMapParametersType {

    GENERATEGEODATABASE(0),
    EXPORTVECTORTILES(1),
    EXPORTTILECACHE(2),
    UNKNOWN(-1);

    private final int mValue;

    CoreOfflineMapParametersType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreOfflineMapParametersType fromValue(int value) {
        // fromValue(2) returns EXPORTTILECACHE; fromValue(-1) returns UNKNOWN after four
        // comparisons; fromValue(3) throws.
        for (CoreOfflineMapParametersType enumValue : CoreOfflineMapParametersType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreOfflineMapParametersType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
