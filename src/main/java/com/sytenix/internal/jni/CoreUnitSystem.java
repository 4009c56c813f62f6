/*
 * Maps IMPERIAL and METRIC to int codes 0 and 1 and back, scanning the constants in fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreUnitSystem {

    IMPERIAL(0),
    METRIC(1);

    private final int mValue;

    CoreUnitSystem(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUnitSystem fromValue(int value) {
        for (CoreUnitSystem enumValue : CoreUnitSystem.values()) {
            // Matches on the stored code rather than ordinal(), so reordering the constants would
            // not change which code maps to which constant.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUnitSystem.values()");
    }

    public int getValue() {
        return mValue;
    }
}
