/*
 * Maps the three sync models to codes 0 to 2; getValue exports a code and fromValue scans values()
 * to map it back.
 */
package com.sytenix.internal.jni;

public enum CoreSyncModel {

    /**
     * NONE is an ordinary constant at code 0, so fromValue(0) returns NONE rather than throwing.
     */
    NONE(0),
    GEODATABASE(1),
    LAYER(2);

    private final int mValue;

    CoreSyncModel(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSyncModel fromValue(int value) {
        for (CoreSyncModel enumValue : CoreSyncModel.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSyncModel.values()");
    }

    public int getValue() {
        return mValue;
    }
}
