/*
 * Maps native integer job type codes to constants and back, with fromValue scanning values() for a
 * match and getValue returning the code. Codes 0 to 8 name job kinds and UNKNOWN uses -1, so
 * fromValue(9) throws.
 */
package com.sytenix.internal.jni;

public enum CoreJobType {
	ESTIMATETILECACHESIZEJOB(0),

	EXPORTTILECACHEJOB(1),

	EXPORTVECTORTILESJOB(2),

	GENERATEGEODATABASEJOB(3),

	GENERATEOFFLINEMAPJOB(4),

	GEOPROCESSINGJOB(5),

	OFFLINEMAPSYNCJOB(6),

	SYNCGEODATABASEJOB(7),

	DOWNLOADPREPLANNEDOFFLINEMAPJOB(8),

	UNKNOWN(-1);

	private final int mValue;

	private CoreJobType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreJobType fromValue(int value) {
		for (CoreJobType value1 : CoreJobType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// An unmatched code is an error here, not a fallback to UNKNOWN.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreJobType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
