/*
 * Maps the two MGRS grid label units to codes 0 and 1 and back.
 */
package com.sytenix.internal.jni;

public enum CoreMGRSGridLabelUnit {

    METERS(0),
    KILOMETERSMETERS(1);

    private final int mValue;

    CoreMGRSGridLabelUnit(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreMGRSGridLabelUnit fromValue(int value) {
        // fromValue(1) returns KILOMETERSMETERS on the second comparison; any code other than 0 or
        // 1 throws.
        for (CoreMGRSGridLabelUnit enumValue : CoreMGRSGridLabelUnit.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreMGRSGridLabelUnit.values()");
    }

    public int getValue() {
        return mValue;
    }
}
