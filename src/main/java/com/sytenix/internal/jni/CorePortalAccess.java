/*
 * Maps portal access levels to int codes from -1 to 3, converting both ways through fromValue and
 * getValue.
 */
package com.sytenix.internal.jni;

public enum CorePortalAccess {
    UNKNOWN(-1),

    PRIVATE(0),

    SHARED(1),

    ORGANIZATION(2),

    PUBLIC(3);

    private final int mValue;

    CorePortalAccess(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePortalAccess fromValue(int value) {
        // Compares against each constant's code in declaration order; fromValue(0) returns
        // PRIVATE, the second constant.
        for (CorePortalAccess enumValue : CorePortalAccess.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePortalAccess.values()");
    }

    public int getValue() {
        return mValue;
    }
}
