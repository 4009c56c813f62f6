/*
 * Maps axis order options to int codes 0 to 2 and back.
 */
package com.sytenix.internal.jni;

public enum CoreOGCAxisOrder {

    /**
     * AUTO takes 0, so a zero code decodes to AUTO; SWAP is 1 and NOSWAP 2.
     */
    AUTO(0),
    SWAP(1),
    NOSWAP(2);

    private final int mValue;

    CoreOGCAxisOrder(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreOGCAxisOrder fromValue(int value) {
        for (CoreOGCAxisOrder enumValue : CoreOGCAxisOrder.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreOGCAxisOrder.values()");
    }

    public int getValue() {
        return mValue;
    }
}
