/*
 * Maps JUNCTION and EDGE to int codes 0 and 1 and back, using fromValue to search the constants
 * and getValue to read the stored code.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityNetworkSourceType {

    JUNCTION(0),
    EDGE(1);

    private final int mValue;

    CoreUtilityNetworkSourceType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityNetworkSourceType fromValue(int value) {
        // JUNCTION is 0 here but 1 in CoreUtilityNetworkSourceUsageType, so a code must be decoded
        // by the enum it came from.
        for (CoreUtilityNetworkSourceType enumValue : CoreUtilityNetworkSourceType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityNetworkSourceType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
