/*
 * Maps location data source status constants to int codes 0 to 4 and back.
 */
package com.sytenix.internal.jni;

public enum CoreLocationDataSourceStatus {

    /**
     * Codes follow declaration order: STOPPED 0, STARTING 1, STARTED 2, STOPPING 3, FAILEDTOSTART
     * 4; the enum itself enforces no order of transitions between them.
     */
    STOPPED(0),
    STARTING(1),
    STARTED(2),
    STOPPING(3),
    FAILEDTOSTART(4);

    private final int mValue;

    CoreLocationDataSourceStatus(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLocationDataSourceStatus fromValue(int value) {
        for (CoreLocationDataSourceStatus enumValue : CoreLocationDataSourceStatus.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationDataSourceStatus.values()");
    }

    public int getValue() {
        return mValue;
    }
}
