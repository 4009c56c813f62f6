/*
 * Maps location display auto-pan mode constants to int codes 0 to 3 and back.
 */
package com.sytenix.internal.jni;

public enum CoreLocationDisplayAutoPanMode {

    /**
     * OFF holds code 0, so a zero code decodes to OFF; RECENTER 1, NAVIGATION 2 and
     * COMPASSNAVIGATION 3 follow in declaration order.
     */
    OFF(0),
    RECENTER(1),
    NAVIGATION(2),
    COMPASSNAVIGATION(3);

    private final int mValue;

    CoreLocationDisplayAutoPanMode(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLocationDisplayAutoPanMode fromValue(int value) {
        for (CoreLocationDisplayAutoPanMode enumValue : CoreLocationDisplayAutoPanMode.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationDisplayAutoPanMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
