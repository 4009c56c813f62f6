/*
 * Maps offline update availability constants to int codes 0 to 2 and back.
 */
package com.sytenix.internal.jni;

public enum CoreOfflineUpdateAvailability {

    /**
     * AVAILABLE, not NONE, takes code 0, so a zero code decodes to AVAILABLE; NONE is 1 and
     * INDETERMINATE 2.
     */
    AVAILABLE(0),
    NONE(1),
    INDETERMINATE(2);

    private final int mValue;

    CoreOfflineUpdateAvailability(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreOfflineUpdateAvailability fromValue(int value) {
        for (CoreOfflineUpdateAvailability enumValue : CoreOfflineUpdateAvailability.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreOfflineUpdateAvailability.values()");
    }

    public int getValue() {
        return mValue;
    }
}
