/*
 * Maps license level constants to int codes 0 to 4 and back.
 */
package com.sytenix.internal.jni;

public enum CoreLicenseLevel {

    DEVELOPER(0),
    LITE(1),
    BASIC(2),
    STANDARD(3),
    /**
     * Codes rise with declaration order from DEVELOPER at 0 to ADVANCED at 4, so comparing
     * getValue results orders levels the same way as compareTo.
     */
    ADVANCED(4);

    private final int mValue;

    CoreLicenseLevel(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLicenseLevel fromValue(int value) {
        for (CoreLicenseLevel enumValue : CoreLicenseLevel.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLicenseLevel.values()");
    }

    public int getValue() {
        return mValue;
    }
}
