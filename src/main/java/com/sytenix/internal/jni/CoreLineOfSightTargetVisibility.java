/*
 * Maps line-of-sight target visibility constants to int codes and back, with UNKNOWN declared last
 * under code -1.
 */
package com.sytenix.internal.jni;

public enum CoreLineOfSightTargetVisibility {

    VISIBLE(0),
    OBSTRUCTED(1),
    /**
     * UNKNOWN holds -1 though its ordinal is 2, so ordinal() and getValue disagree for it;
     * fromValue(-1) returns it after checking the other two constants.
     */
    UNKNOWN(-1);

    private final int mValue;

    CoreLineOfSightTargetVisibility(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLineOfSightTargetVisibility fromValue(int value) {
        for (CoreLineOfSightTargetVisibility enumValue : CoreLineOfSightTargetVisibility.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLineOfSightTargetVisibility.values()");
    }

    public int getValue() {
        return mValue;
    }
}
