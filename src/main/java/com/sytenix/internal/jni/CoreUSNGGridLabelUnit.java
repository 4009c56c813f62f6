/*
 * Maps the two grid-label unit constants to int codes 0 and 1 and back: fromValue searches the
 * constants, and getValue returns the stored code.
 */
package com.sytenix.internal.jni;

public enum CoreUSNGGridLabelUnit {

    METERS(0),
    KILOMETERSMETERS(1);

    private final int mValue;

    CoreUSNGGridLabelUnit(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUSNGGridLabelUnit fromValue(int value) {
        for (CoreUSNGGridLabelUnit enumValue : CoreUSNGGridLabelUnit.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        // Any code other than 0 or 1, such as 2, reaches this throw.
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUSNGGridLabelUnit.values()");
    }

    public int getValue() {
        return mValue;
    }
}
