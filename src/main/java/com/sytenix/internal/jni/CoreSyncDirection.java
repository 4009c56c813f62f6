/*
 * Encodes four sync directions as codes 0 to 3, with NONE a real constant at 0.
 */
package com.sytenix.internal.jni;

public enum CoreSyncDirection {

    NONE(0),
    DOWNLOAD(1),
    UPLOAD(2),
    /**
     * BIDIRECTIONAL is a constant of its own with code 3, and fromValue(3) returns it directly.
     */
    BIDIRECTIONAL(3);

    private final int mValue;

    CoreSyncDirection(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSyncDirection fromValue(int value) {
        for (CoreSyncDirection enumValue : CoreSyncDirection.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSyncDirection.values()");
    }

    public int getValue() {
        return mValue;
    }
}
