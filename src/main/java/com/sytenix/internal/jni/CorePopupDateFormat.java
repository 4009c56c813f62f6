/*
 * Pairs each popup date format with an int code; fromValue resolves a code by scanning values(),
 * and getValue returns the code unchanged.
 */
package com.sytenix.internal.jni;

public enum CorePopupDateFormat {

    DAYSHORTMONTHYEAR(0),
    LONGDATE(1),
    LONGMONTHDAYYEAR(2),
    LONGMONTHYEAR(3),
    SHORTDATE(4),
    SHORTDATELE(5),
    SHORTDATELELONGTIME(6),
    SHORTDATELELONGTIME24(7),
    SHORTDATELESHORTTIME(8),
    SHORTDATELESHORTTIME24(9),
    SHORTDATELONGTIME(10),
    SHORTDATELONGTIME24(11),
    SHORTDATESHORTTIME(12),
    SHORTDATESHORTTIME24(13),
    SHORTMONTHYEAR(14),
    YEAR(15),
    /**
     * UNKNOWN is declared last but carries -1, so its ordinal (16) and its code differ;
     * fromValue(-1) still finds it because matching is by code.
     */
    UNKNOWN(-1);

    private final int mValue;

    CorePopupDateFormat(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePopupDateFormat fromValue(int value) {
        for (CorePopupDateFormat enumValue : CorePopupDateFormat.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePopupDateFormat.values()");
    }

    /**
     * Returns the stored code, for example 13 for SHORTDATESHORTTIME24.
     */
    public int getValue() {
        return mValue;
    }
}
