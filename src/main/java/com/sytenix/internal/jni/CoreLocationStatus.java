/*
 * Maps location status constants to int codes 0 to 3 and back.
 */
package com.sytenix.internal.jni;

public enum CoreLocationStatus {

    NOTLOCATED(0),
    ONCLOSEST(1),
    ONCLOSESTNOTRESTRICTED(2),
    NOTREACHED(3);

    private final int mValue;

    CoreLocationStatus(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLocationStatus fromValue(int value) {
        // fromValue(2) returns ONCLOSESTNOTRESTRICTED on the third comparison; codes outside 0 to
        // 3 fall through to the throw.
        for (CoreLocationStatus enumValue : CoreLocationStatus.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationStatus.values()");
    }

    public int getValue() {
        return mValue;
    }
}
