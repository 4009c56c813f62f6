/*
 * Maps location data source type constants to int codes and back; five types take 0 to 4 in
 * declaration order and UNKNOWN, declared last, takes -1.
 */
package com.sytenix.internal.jni;

public enum CoreLocationDataSourceType {

    LOCATIONDATASOURCE(0),
    SIMULATEDLOCATIONDATASOURCE(1),
    INDOORSLOCATIONDATASOURCE(2),
    ROUTETRACKERLOCATIONDATASOURCE(3),
    NMEALOCATIONDATASOURCE(4),
    UNKNOWN(-1);

    private final int mValue;

    CoreLocationDataSourceType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLocationDataSourceType fromValue(int value) {
        // fromValue(4) returns NMEALOCATIONDATASOURCE; fromValue(-1) returns UNKNOWN after six
        // comparisons; fromValue(5) throws.
        for (CoreLocationDataSourceType enumValue : CoreLocationDataSourceType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationDataSourceType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
