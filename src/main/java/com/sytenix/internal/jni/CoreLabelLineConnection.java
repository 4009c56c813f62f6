/*
 * Pairs each label line connection setting with a fixed int code and converts between the two in
 * both directions.
 */
package com.sytenix.internal.jni;

public enum CoreLabelLineConnection {

    AUTOMATIC(0),
    MINIMIZELABELS(1),
    NONE(2),
    UNAMBIGUOUSLABELS(3);

    private final int mValue;

    CoreLabelLineConnection(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelLineConnection fromValue(int value) {
        for (CoreLabelLineConnection enumValue : CoreLabelLineConnection.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelLineConnection.values()");
    }

    /**
     * Inverse of fromValue: UNAMBIGUOUSLABELS.getValue() gives 3, and fromValue(3) gives
     * UNAMBIGUOUSLABELS back, so codes round-trip without loss.
     */
    public int getValue() {
        return mValue;
    }
}
