/*
 * Maps the three network sync modes to int codes 0 to 2 and converts codes back through a search
 * of values() in fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityNetworkSyncMode {

    NONE(0),
    SYNCSYSTEMTABLES(1),
    SYNCSYSTEMANDTOPOLOGYTABLES(2);

    /**
     * Set once in the constructor and final, so getValue returns the code the constant was
     * declared with, for example 2 for SYNCSYSTEMANDTOPOLOGYTABLES.
     */
    private final int mValue;

    CoreUtilityNetworkSyncMode(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityNetworkSyncMode fromValue(int value) {
        for (CoreUtilityNetworkSyncMode enumValue : CoreUtilityNetworkSyncMode.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityNetworkSyncMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
