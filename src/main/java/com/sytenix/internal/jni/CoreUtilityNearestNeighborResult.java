/*
 * Maps the three nearest-neighbor result constants to int codes 0 to 2 and back: fromValue scans
 * values() for a matching code, and getValue returns it.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityNearestNeighborResult {

    /**
     * NOTAPPLICABLE is an ordinary constant at code 0, so fromValue(0) returns it, whereas a code
     * with no constant throws instead of mapping here.
     */
    NOTAPPLICABLE(0),
    ALLREQUESTEDNEIGHBORSFOUND(1),
    FEWERNEIGHBORSFOUND(2);

    private final int mValue;

    CoreUtilityNearestNeighborResult(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityNearestNeighborResult fromValue(int value) {
        for (CoreUtilityNearestNeighborResult enumValue : CoreUtilityNearestNeighborResult.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityNearestNeighborResult.values()");
    }

    public int getValue() {
        return mValue;
    }
}
