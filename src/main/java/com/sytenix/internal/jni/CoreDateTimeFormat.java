/*
 * Maps each named date and time format to a fixed integer code and back again. fromValue scans the
 * constants in declaration order and returns the one whose stored code matches.
 */
package com.sytenix.internal.jni;

public enum CoreDateTimeFormat {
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
	LONGTIME(16),
	SHORTTIME(17);


	private final int mValue;

	CoreDateTimeFormat(int value) {
		mValue = value;
	}

	/**
	 * A linear search over values(). For example, fromValue(16) returns LONGTIME, while any code
	 * outside 0 to 17, such as 18, throws UnsupportedOperationException instead of returning null.
	 */
	public static CoreDateTimeFormat fromValue(int value) {
		CoreDateTimeFormat enumResult = null;
		for (CoreDateTimeFormat enumValue : CoreDateTimeFormat.values()) {
			if (value == enumValue.getValue()) {
				enumResult = enumValue;
				break;
			}
		}
		if (enumResult == null) {
			throw new UnsupportedOperationException("Value " + value + " not found in CoreDateTimeFormat.values()");
		}
		return enumResult;
	}

	public int getValue() {
		return mValue;
	}
}
