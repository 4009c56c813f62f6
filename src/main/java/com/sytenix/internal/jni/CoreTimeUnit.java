/*
 * Pairs each time unit with an int code: fromValue turns a code back into its constant by linear
 * search, and getValue hands the code out.
 */
package com.sytenix.internal.jni;

public enum CoreTimeUnit {

    UNKNOWN(-1),
    /**
     * After UNKNOWN at -1, the codes run 0 to 9 in declaration order, so each code here equals
     * ordinal() minus one; for example, fromValue(3) returns HOURS.
     */
    CENTURIES(0),
    DAYS(1),
    DECADES(2),
    HOURS(3),
    MILLISECONDS(4),
    MINUTES(5),
    MONTHS(6),
    SECONDS(7),
    WEEKS(8),
    YEARS(9);

    private final int mValue;

    CoreTimeUnit(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreTimeUnit fromValue(int value) {
        for (CoreTimeUnit enumValue : CoreTimeUnit.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreTimeUnit.values()");
    }

    public int getValue() {
        return mValue;
    }
}
