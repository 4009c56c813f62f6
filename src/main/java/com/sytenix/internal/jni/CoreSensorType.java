/*
 * Pairs each sensor constant with a fixed int code; getValue returns the code and fromValue scans
 * values() in declaration order to map a code back.
 */
package com.sytenix.internal.jni;

public enum CoreSensorType {

    GPS(0),
    IBEACON(1),
    MAGNETOMETER(2),
    ACCELEROMETER(3),
    GYROSCOPE(4),
    WIFI(5),
    APPLEIPS(6);

    private final int mValue;

    CoreSensorType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSensorType fromValue(int value) {
        for (CoreSensorType enumValue : CoreSensorType.values()) {
            // Example: fromValue(4) returns GYROSCOPE, and fromValue(7) falls through to the
            // throw.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSensorType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
