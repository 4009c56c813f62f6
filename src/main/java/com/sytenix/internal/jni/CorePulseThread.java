/*
 * Two-valued enum with codes 0 and 1, converted from an int by fromValue and back by getValue.
 */
package com.sytenix.internal.jni;

public enum CorePulseThread {

    USEGEOVIEW(0),
    USERDEFINED(1);

    private final int mValue;

    CorePulseThread(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePulseThread fromValue(int value) {
        // fromValue(1) checks USEGEOVIEW first, then returns USERDEFINED on the second pass.
        for (CorePulseThread enumValue : CorePulseThread.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePulseThread.values()");
    }

    public int getValue() {
        return mValue;
    }
}
