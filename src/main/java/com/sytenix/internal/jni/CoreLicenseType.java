/*
 * Maps license type constants to int codes 0 to 2 and back.
 */
package com.sytenix.internal.jni;

public enum CoreLicenseType {

    /**
     * The name DEVELOPER also appears in the license level enum with code 0, but the two enums are
     * distinct types, so each code must be decoded by its own fromValue.
     */
    DEVELOPER(0),
    NAMEDUSER(1),
    LICENSEKEY(2);

    private final int mValue;

    CoreLicenseType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLicenseType fromValue(int value) {
        for (CoreLicenseType enumValue : CoreLicenseType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLicenseType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
