/*
 * Converts between the ONE and MANY constants and their int codes 0 and 1 through fromValue and
 * getValue.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityMinimumStartingLocations {

    /**
     * ONE is coded 0 and MANY is coded 1, so fromValue(1) returns MANY, not ONE.
     */
    ONE(0),
    MANY(1);

    private final int mValue;

    CoreUtilityMinimumStartingLocations(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityMinimumStartingLocations fromValue(int value) {
        for (CoreUtilityMinimumStartingLocations enumValue : CoreUtilityMinimumStartingLocations.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityMinimumStartingLocations.values()");
    }

    public int getValue() {
        return mValue;
    }
}
