/*
 * Converts between UNIDIRECTIONAL and BIDIRECTIONAL and their int codes 0 and 1, searching the
 * constants in fromValue and returning the stored code in getValue.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTerminalDirectionality {

    UNIDIRECTIONAL(0),
    BIDIRECTIONAL(1);

    private final int mValue;

    CoreUtilityTerminalDirectionality(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityTerminalDirectionality fromValue(int value) {
        // The loop returns on the first equal code, and since the codes here are distinct, at most
        // one constant can match.
        for (CoreUtilityTerminalDirectionality enumValue : CoreUtilityTerminalDirectionality.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTerminalDirectionality.values()");
    }

    public int getValue() {
        return mValue;
    }
}
