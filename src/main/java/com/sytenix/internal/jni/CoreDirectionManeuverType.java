/*
 * Maps maneuver kinds to native int codes. UNKNOWN is -1, and the other constants take the
 * consecutive codes 0 to 30 in declaration order. getValue and fromValue convert in each
 * direction.
 */
package com.sytenix.internal.jni;

public enum CoreDirectionManeuverType {
	UNKNOWN(-1),

	STOP(0),

	STRAIGHT(1),

	BEARLEFT(2),

	BEARRIGHT(3),

	TURNLEFT(4),

	TURNRIGHT(5),

	SHARPLEFT(6),

	SHARPRIGHT(7),

	UTURN(8),

	FERRY(9),

	ROUNDABOUT(10),

	HIGHWAYMERGE(11),

	HIGHWAYEXIT(12),

	HIGHWAYCHANGE(13),

	FORKCENTER(14),

	FORKLEFT(15),

	FORKRIGHT(16),

	DEPART(17),

	TRIPITEM(18),

	ENDOFFERRY(19),

	RAMPRIGHT(20),

	RAMPLEFT(21),

	TURNLEFTRIGHT(22),

	TURNRIGHTLEFT(23),

	TURNRIGHTRIGHT(24),

	TURNLEFTLEFT(25),

	PEDESTRIANRAMP(26),

	ELEVATOR(27),

	ESCALATOR(28),

	STAIRS(29),

	DOORPASSAGE(30);

	private final int mValue;

	private CoreDirectionManeuverType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDirectionManeuverType fromValue(int value) {
		// Constants are checked in declaration order, so fromValue(30) checks all 32 constants
		// before it returns DOORPASSAGE.
		for (CoreDirectionManeuverType value1 : CoreDirectionManeuverType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// -1 returns UNKNOWN rather than reaching this line. Only codes outside -1 to 30, such as
		// 31, throw.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreDirectionManeuverType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
