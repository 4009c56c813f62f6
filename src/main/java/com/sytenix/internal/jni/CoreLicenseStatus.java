/*
 * Maps license status constants to int codes 0 to 3 and back.
 */
package com.sytenix.internal.jni;

public enum CoreLicenseStatus {

    /**
     * INVALID takes code 0, so a default int field of 0 decodes to INVALID rather than throwing.
     */
    INVALID(0),
    EXPIRED(1),
    LOGINREQUIRED(2),
    VALID(3);

    private final int mValue;

    CoreLicenseStatus(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLicenseStatus fromValue(int value) {
        // fromValue(3) returns VALID; 4 or -1 throw.
        for (CoreLicenseStatus enumValue : CoreLicenseStatus.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLicenseStatus.values()");
    }

    public int getValue() {
        return mValue;
    }
}
