/*
 * Translates between integer attachment sync direction codes and enum constants, through getValue
 * in one direction and fromValue in the other.
 */
package com.sytenix.internal.jni;

public enum CoreAttachmentSyncDirection {
	NONE(0),

	UPLOAD(1),

	BIDIRECTIONAL(2);

	private final int mValue;

	private CoreAttachmentSyncDirection(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreAttachmentSyncDirection fromValue(int value) {
		// For example, fromValue(2) gives BIDIRECTIONAL, and any code outside 0 to 2 throws.
		for (CoreAttachmentSyncDirection value1 : CoreAttachmentSyncDirection.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreAttachmentSyncDirection.values()");
	}

	public int getValue() {
		return mValue;
	}
}
