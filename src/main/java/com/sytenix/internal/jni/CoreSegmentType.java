/*
 * Maps segment kinds to int codes from -1 to 2, converting both ways through fromValue and
 * getValue.
 */
package com.sytenix.internal.jni;

public enum CoreSegmentType {

    /**
     * Declared first with -1, so ordinals run one ahead of codes; LINESEGMENT has ordinal 1 but
     * code 0.
     */
    UNKNOWN(-1),
    LINESEGMENT(0),
    CUBICBEZIERSEGMENT(1),
    ELLIPTICARCSEGMENT(2);

    private final int mValue;

    CoreSegmentType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSegmentType fromValue(int value) {
        for (CoreSegmentType enumValue : CoreSegmentType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSegmentType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
