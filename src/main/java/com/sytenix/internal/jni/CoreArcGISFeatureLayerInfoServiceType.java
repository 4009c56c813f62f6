/*
 * Maps each kind of feature layer service to an integer code, 0 through 4, with -1 for UNKNOWN,
 * and fromValue scans the constants and throws UnsupportedOperationException for any other code.
 */
package com.sytenix.internal.jni;

public enum CoreArcGISFeatureLayerInfoServiceType {
	LAYER(0),

	TABLE(1),

	GROUPLAYER(2),

	ANNOTATIONLAYER(3),

	DIMENSIONLAYER(4),

	UNKNOWN(-1);

	private final int mValue;

	private CoreArcGISFeatureLayerInfoServiceType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreArcGISFeatureLayerInfoServiceType fromValue(int value) {
		for (CoreArcGISFeatureLayerInfoServiceType value1 : CoreArcGISFeatureLayerInfoServiceType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISFeatureLayerInfoServiceType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
