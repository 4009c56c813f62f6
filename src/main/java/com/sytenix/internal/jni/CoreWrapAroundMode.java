/*
 * Pairs each wrap-around mode with its int code; getValue reads the code and fromValue maps it
 * back by a scan of values().
 */
package com.sytenix.internal.jni;

public enum CoreWrapAroundMode {

    ENABLEDWHENSUPPORTED(0),
    DISABLED(1);

    private final int mValue;

    CoreWrapAroundMode(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreWrapAroundMode fromValue(int value) {
        for (CoreWrapAroundMode enumValue : CoreWrapAroundMode.values()) {
            // Only 0 and 1 match, giving ENABLEDWHENSUPPORTED and DISABLED.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreWrapAroundMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
