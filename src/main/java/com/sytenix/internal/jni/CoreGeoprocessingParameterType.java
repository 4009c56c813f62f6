/*
 * Pairs each of eleven parameter kinds with an integer code from 0 to 10.
 * CoreGeoprocessingMultiValue uses it to pass its value type to and from native code. The kinds
 * are not ordered by name: GEOPROCESSINGBOOLEAN and GEOPROCESSINGRASTER take 9 and 10 after the
 * unknown kind at 8, so fromValue(9) gives GEOPROCESSINGBOOLEAN and fromValue(11) throws.
 */
package com.sytenix.internal.jni;

public enum CoreGeoprocessingParameterType {
	GEOPROCESSINGDATAFILE(0),

	GEOPROCESSINGDATE(1),

	GEOPROCESSINGDOUBLE(2),

	GEOPROCESSINGFEATURES(3),

	GEOPROCESSINGLINEARUNIT(4),

	GEOPROCESSINGLONG(5),

	GEOPROCESSINGMULTIVALUE(6),

	GEOPROCESSINGSTRING(7),

	GEOPROCESSINGUNKNOWNPARAMETER(8),

	GEOPROCESSINGBOOLEAN(9),

	GEOPROCESSINGRASTER(10);

	private final int mValue;

	private CoreGeoprocessingParameterType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeoprocessingParameterType fromValue(int value) {
		for (CoreGeoprocessingParameterType value1 : CoreGeoprocessingParameterType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeoprocessingParameterType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
