/*
 * Maps labeling placement constants to fixed int codes in both directions; the codes are not
 * positional, since UNKNOWN is declared second yet carries -1.
 */
package com.sytenix.internal.jni;

public enum CoreLabelingPlacement {

    AUTOMATIC(0),
    /**
     * Its ordinal is 1 but its code is -1, so callers must use getValue rather than ordinal() to
     * obtain the code; every later constant's code is one less than its ordinal.
     */
    UNKNOWN(-1),
    LINEABOVEAFTER(1),
    LINEABOVEALONG(2),
    LINEABOVEBEFORE(3),
    LINEABOVEEND(4),
    LINEABOVESTART(5),
    LINEBELOWAFTER(6),
    LINEBELOWALONG(7),
    LINEBELOWBEFORE(8),
    LINEBELOWEND(9),
    LINEBELOWSTART(10),
    LINECENTERAFTER(11),
    LINECENTERALONG(12),
    LINECENTERBEFORE(13),
    LINECENTEREND(14),
    LINECENTERSTART(15),
    POINTABOVECENTER(16),
    POINTABOVELEFT(17),
    POINTABOVERIGHT(18),
    POINTBELOWCENTER(19),
    POINTBELOWLEFT(20),
    POINTBELOWRIGHT(21),
    POINTCENTERCENTER(22),
    POINTCENTERLEFT(23),
    POINTCENTERRIGHT(24),
    POLYGONALWAYSHORIZONTAL(25);

    private final int mValue;

    CoreLabelingPlacement(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLabelingPlacement fromValue(int value) {
        // Scan compares each declared code in order; fromValue(25) returns POLYGONALWAYSHORIZONTAL
        // only after checking all 27 constants.
        for (CoreLabelingPlacement enumValue : CoreLabelingPlacement.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelingPlacement.values()");
    }

    public int getValue() {
        return mValue;
    }
}
