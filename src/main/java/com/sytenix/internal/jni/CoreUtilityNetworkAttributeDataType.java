/*
 * Pairs each network attribute data type (INTEGER, FLOAT, DOUBLE and BOOLEAN) with an int code
 * from 0 to 3, and converts codes back by linear search.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityNetworkAttributeDataType {

    INTEGER(0),
    FLOAT(1),
    DOUBLE(2),
    BOOLEAN(3);

    private final int mValue;

    CoreUtilityNetworkAttributeDataType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityNetworkAttributeDataType fromValue(int value) {
        // Each call scans a fresh array from values(); a code of 3 matches on the fourth
        // comparison and returns BOOLEAN.
        for (CoreUtilityNetworkAttributeDataType enumValue : CoreUtilityNetworkAttributeDataType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityNetworkAttributeDataType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
