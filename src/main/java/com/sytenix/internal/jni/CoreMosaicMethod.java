/*
 * Maps mosaic method constants to int codes 0 to 7 and back.
 */
package com.sytenix.internal.jni;

public enum CoreMosaicMethod {

    /**
     * NONE takes 0, so a zero code decodes to NONE; codes rise by one per constant through
     * SEAMLINE at 7.
     */
    NONE(0),
    CENTER(1),
    NORTHWEST(2),
    NADIR(3),
    VIEWPOINT(4),
    ATTRIBUTE(5),
    LOCKRASTER(6),
    SEAMLINE(7);

    private final int mValue;

    CoreMosaicMethod(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreMosaicMethod fromValue(int value) {
        for (CoreMosaicMethod enumValue : CoreMosaicMethod.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreMosaicMethod.values()");
    }

    public int getValue() {
        return mValue;
    }
}
