/*
 * Maps NONE, SOURCE and SINK to int codes 0, 1 and 2 and back through a linear search in
 * fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreUtilitySubnetworkControllerType {

    NONE(0),
    SOURCE(1),
    SINK(2);

    private final int mValue;

    CoreUtilitySubnetworkControllerType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilitySubnetworkControllerType fromValue(int value) {
        for (CoreUtilitySubnetworkControllerType enumValue : CoreUtilitySubnetworkControllerType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        // An out-of-range code such as 3 is reported by exception rather than mapped to NONE, so
        // an unexpected code surfaces as UnsupportedOperationException at the caller.
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilitySubnetworkControllerType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
