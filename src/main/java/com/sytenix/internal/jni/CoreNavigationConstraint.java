/*
 * Maps the two navigation constraints to codes 0 and 1 and back.
 */
package com.sytenix.internal.jni;

public enum CoreNavigationConstraint {

    NONE(0),
    STAYABOVE(1);

    private final int mValue;

    CoreNavigationConstraint(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreNavigationConstraint fromValue(int value) {
        // fromValue(0) returns NONE and fromValue(1) returns STAYABOVE; any other code throws, so
        // no default constraint is substituted.
        for (CoreNavigationConstraint enumValue : CoreNavigationConstraint.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreNavigationConstraint.values()");
    }

    public int getValue() {
        return mValue;
    }
}
