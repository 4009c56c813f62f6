/*
 * Gives twelve line styles the codes 0 to 11; getValue exports a code and fromValue finds the
 * constant whose code matches.
 */
package com.sytenix.internal.jni;

public enum CoreSimpleLineSymbolStyle {

    DASH(0),
    DASHDOT(1),
    DASHDOTDOT(2),
    DOT(3),
    /**
     * NULL is an ordinary constant with code 4, unlike code 5 for NULL in
     * CoreSimpleFillSymbolStyle.
     */
    NULL(4),
    SOLID(5),
    LONGDASH(6),
    LONGDASHDOT(7),
    SHORTDASH(8),
    SHORTDASHDOT(9),
    SHORTDASHDOTDOT(10),
    SHORTDOT(11);

    private final int mValue;

    CoreSimpleLineSymbolStyle(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSimpleLineSymbolStyle fromValue(int value) {
        for (CoreSimpleLineSymbolStyle enumValue : CoreSimpleLineSymbolStyle.values()) {
            // With twelve constants, a lookup for SHORTDOT compares twelve times before it
            // matches.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSimpleLineSymbolStyle.values()");
    }

    public int getValue() {
        return mValue;
    }
}
