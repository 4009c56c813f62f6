/*
 * Pairs each of the twelve network source usage types with an int code from 0 to 11: fromValue
 * recovers a constant by scanning values() in declaration order, and getValue returns its code.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityNetworkSourceUsageType {

    DEVICE(0),
    /**
     * JUNCTION is code 1 here, unlike code 0 in CoreUtilityNetworkSourceType, so a code cannot be
     * carried from one of these enums to the other.
     */
    JUNCTION(1),
    LINE(2),
    ASSEMBLY(3),
    SUBNETLINE(4),
    STRUCTUREJUNCTION(5),
    STRUCTURELINE(6),
    STRUCTUREBOUNDARY(7),
    JUNCTIONOBJECT(8),
    EDGEOBJECT(9),
    STRUCTUREJUNCTIONOBJECT(10),
    STRUCTUREEDGEOBJECT(11);

    private final int mValue;

    CoreUtilityNetworkSourceUsageType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityNetworkSourceUsageType fromValue(int value) {
        for (CoreUtilityNetworkSourceUsageType enumValue : CoreUtilityNetworkSourceUsageType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        // Codes outside 0 to 11, such as 12, fall through to this throw.
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityNetworkSourceUsageType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
