/*
 * Two-valued option with codes 0 and 1; fromValue converts a code to its constant and getValue
 * converts back.
 */
package com.sytenix.internal.jni;

public enum CorePreplannedScheduledUpdatesOption {

    NOUPDATES(0),
    DOWNLOADALLUPDATES(1);

    private final int mValue;

    CorePreplannedScheduledUpdatesOption(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePreplannedScheduledUpdatesOption fromValue(int value) {
        // Scans both constants; any code other than 0 or 1, such as -1, falls through to the
        // throw.
        for (CorePreplannedScheduledUpdatesOption enumValue : CorePreplannedScheduledUpdatesOption.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePreplannedScheduledUpdatesOption.values()");
    }

    public int getValue() {
        return mValue;
    }
}
