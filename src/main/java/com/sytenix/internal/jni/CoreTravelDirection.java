/*
 * Converts between the two travel-direction constants and their int codes 0 and 1, searching
 * values() in fromValue and returning the stored code in getValue.
 */
package com.sytenix.internal.jni;

public enum CoreTravelDirection {

    FROMFACILITY(0),
    TOFACILITY(1);

    private final int mValue;

    CoreTravelDirection(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreTravelDirection fromValue(int value) {
        // values() returns a fresh array on each call, and with two constants the scan stops after
        // at most two comparisons.
        for (CoreTravelDirection enumValue : CoreTravelDirection.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreTravelDirection.values()");
    }

    public int getValue() {
        return mValue;
    }
}
