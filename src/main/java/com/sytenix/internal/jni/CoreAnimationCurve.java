/*
 * Lists the easing curves by the integers native code uses. They are numbered 0 to 21 in
 * declaration order, and the enum converts between integer and constant.
 */
package com.sytenix.internal.jni;

public enum CoreAnimationCurve {
	LINEAR(0),

	EASEINQUAD(1),

	EASEOUTQUAD(2),

	EASEINOUTQUAD(3),

	EASEINCUBIC(4),

	EASEOUTCUBIC(5),

	EASEINOUTCUBIC(6),

	EASEINQUART(7),

	EASEOUTQUART(8),

	EASEINOUTQUART(9),

	EASEINQUINT(10),

	EASEOUTQUINT(11),

	EASEINOUTQUINT(12),

	EASEINSINE(13),

	EASEOUTSINE(14),

	EASEINOUTSINE(15),

	EASEINEXPO(16),

	EASEOUTEXPO(17),

	EASEINOUTEXPO(18),

	EASEINCIRC(19),

	EASEOUTCIRC(20),

	EASEINOUTCIRC(21);

	private final int mValue;

	private CoreAnimationCurve(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreAnimationCurve fromValue(int value) {
		// For example, 0 returns LINEAR and 21 returns EASEINOUTCIRC; 22 or -1 matches nothing and
		// throws UnsupportedOperationException.
		for (CoreAnimationCurve value1 : CoreAnimationCurve.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreAnimationCurve.values()");
	}

	public int getValue() {
		return mValue;
	}
}
