/*
 * Maps pansharpen type constants to int codes 0 to 5 and back.
 */
package com.sytenix.internal.jni;

public enum CorePansharpenType {

    NONE(0),
    IHS(1),
    BROVEY(2),
    MEAN(3),
    ESRI(4),
    GRAMSCHMIDT(5);

    private final int mValue;

    CorePansharpenType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePansharpenType fromValue(int value) {
        // fromValue(0) returns NONE on the first comparison and fromValue(5) returns GRAMSCHMIDT
        // on the sixth; negative codes or codes above 5 throw.
        for (CorePansharpenType enumValue : CorePansharpenType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePansharpenType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
