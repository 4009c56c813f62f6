package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreFieldsPopupElement extends CorePopupElement {

	/**
	 * A zero handle yields null. Otherwise the new wrapper holds the given native handle. The
	 * private constructor sets no handle, so the destroy branch is only a guard.
	 */
	public static CoreFieldsPopupElement createCoreFieldsPopupElementFromHandle(long handle) {
		CoreFieldsPopupElement value = null;
		if (handle != 0) {
			value = new CoreFieldsPopupElement();
			if (value.mHandle != 0) {
				nativeDestroy(value.mHandle);
			}
			value.mHandle = handle;
		}

		return value;
	}

	private CoreFieldsPopupElement() {
	}

	public CoreFieldsPopupElement(CoreArray popupFields) {
		// A null array is passed to native code as handle 0.
		mHandle = nativeCreateWithPopupFields(popupFields != null ? popupFields.getHandle() : 0);
	}

	/**
	 * Gets the description of the popup element.
	 */
	public String getDescription() {
		// Native text arrives as UTF-8 bytes. A null array gives a null string, not an empty one.
		byte[] val = nativeGetDescription(getHandle());
		return val != null ? new String(val, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Sets the description of the popup element.
	 */
	public void setDescription(String description) {
		nativeSetDescription(getHandle(), description);
	}

	/**
	 * Gets the fields of the popup element.
	 */
	public CoreVector getFields() {
		return CoreVector.createCoreVectorFromHandle(nativeGetFields(getHandle()));
	}

	/**
	 * Gets the formatted values of the fields.
	 */
	public CoreArray getFormattedValues() {
		return CoreArray.createFromHandle(nativeGetFormattedValues(getHandle()));
	}

	/**
	 * Gets the labels of the fields.
	 */
	public CoreArray getLabels() {
		return CoreArray.createFromHandle(nativeGetLabels(getHandle()));
	}

	/**
	 * Gets the title of the popup element.
	 */
	public String getTitle() {
		byte[] val = nativeGetTitle(getHandle());
		// Same UTF-8 decoding and null rule as getDescription.
		return val != null ? new String(val, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Sets the title of the popup element.
	 */
	public void setTitle(String title) {
		nativeSetTitle(getHandle(), title);
	}

	private static native long nativeCreateWithPopupFields(long popupFields);

	private static native byte[] nativeGetDescription(long jHandle);

	private static native void nativeSetDescription(long jHandle, String description);

	private static native long nativeGetFields(long jHandle);

	private static native long nativeGetFormattedValues(long jHandle);

	private static native long nativeGetLabels(long jHandle);

	private static native byte[] nativeGetTitle(long jHandle);

	private static native void nativeSetTitle(long jHandle, String title);

}
