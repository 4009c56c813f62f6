/*
 * Maps online-only services options to int codes 0 to 2 and back.
 */
package com.sytenix.internal.jni;

public enum CoreOnlineOnlyServicesOption {

    /**
     * EXCLUDE takes 0, so a zero code decodes to EXCLUDE; INCLUDE is 1 and USEAUTHOREDSETTINGS 2.
     */
    EXCLUDE(0),
    INCLUDE(1),
    USEAUTHOREDSETTINGS(2);

    private final int mValue;

    CoreOnlineOnlyServicesOption(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreOnlineOnlyServicesOption fromValue(int value) {
        for (CoreOnlineOnlyServicesOption enumValue : CoreOnlineOnlyServicesOption.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreOnlineOnlyServicesOption.values()");
    }

    public int getValue() {
        return mValue;
    }
}
