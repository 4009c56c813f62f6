/*
 * Mapping between native feature table type integers -1 to 7 and Java constants; CoreFeatureTable
 * uses it to choose a wrapper class for a handle.
 */
package com.sytenix.internal.jni;

public enum CoreFeatureTableType {
	/**
	 * fromValue(-1) returns UNKNOWN, but CoreFeatureTable.createFromHandle has no case for it and
	 * throws.
	 */
	UNKNOWN(-1),

	FEATURETABLE(0),

	SERVICEFEATURETABLE(1),

	GEODATABASEFEATURETABLE(2),

	FEATURECOLLECTIONTABLE(3),

	SHAPEFILEFEATURETABLE(4),

	GEOPACKAGEFEATURETABLE(5),

	WFSFEATURETABLE(6),

	OGCFEATURECOLLECTIONTABLE(7);

	private final int mValue;

	private CoreFeatureTableType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFeatureTableType fromValue(int value) {
		for (CoreFeatureTableType value1 : CoreFeatureTableType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureTableType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
