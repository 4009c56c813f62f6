/*
 * Gives the two polling-delay constants the codes 0 and 1; getValue exports a code and fromValue
 * maps it back.
 */
package com.sytenix.internal.jni;

public enum CoreServicePollingDelay {

    INCREASINGDELAY(0),
    NODELAY(1);

    private final int mValue;

    CoreServicePollingDelay(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreServicePollingDelay fromValue(int value) {
        // With two constants there are at most two comparisons: fromValue(0) returns
        // INCREASINGDELAY on the first pass.
        for (CoreServicePollingDelay enumValue : CoreServicePollingDelay.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreServicePollingDelay.values()");
    }

    public int getValue() {
        return mValue;
    }
}
