/*
 * Maps map service image format constants to int codes and back; ten formats take 0 to 9 in
 * declaration order and UNKNOWN, declared last, takes -1.
 */
package com.sytenix.internal.jni;

public enum CoreMapServiceImageFormat {

    /**
     * DEFAULT holds 0 and is distinct from each named format, so fromValue(0) returns DEFAULT, not
     * PNG, whose code is 1.
     */
    DEFAULT(0),
    PNG(1),
    PNG8(2),
    PNG24(3),
    PNG32(4),
    JPG(5),
    JPGPNG(6),
    BMP(7),
    GIF(8),
    TIFF(9),
    UNKNOWN(-1);

    private final int mValue;

    CoreMapServiceImageFormat(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreMapServiceImageFormat fromValue(int value) {
        for (CoreMapServiceImageFormat enumValue : CoreMapServiceImageFormat.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreMapServiceImageFormat.values()");
    }

    public int getValue() {
        return mValue;
    }
}
