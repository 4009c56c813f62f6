/*
 * Renders features through a dictionary symbol style, with optional dictionaries that override
 * symbology and text field names. Both constructors create the native renderer and store its
 * handle in the mHandle field inherited from CoreRenderer. Each getter wraps the current native
 * value in a new Java object, and each setter passes the argument's handle, or 0 for null. Text
 * visibility and its scale range are plain values passed straight through.
 */
package com.sytenix.internal.jni;

public class CoreDictionaryRenderer extends CoreRenderer {
	/**
	 * Returns null for handle 0. Otherwise it builds an empty wrapper through the private
	 * constructor, releases any handle the superclass constructor may have set, and adopts the
	 * given one.
	 */
	public static CoreDictionaryRenderer createCoreDictionaryRendererFromHandle(long handle) {
		CoreDictionaryRenderer object;
		if (handle != 0) {
			object = new CoreDictionaryRenderer();
			if (object.mHandle != 0) {
				object.nativeDestroy(object.mHandle);
			}
			object.mHandle = handle;
		} else {
			object = null;
		}
		return object;
	}

	/**
	 * Only the factory uses this constructor, so every instance either adopts a handle or creates
	 * one.
	 */
	private CoreDictionaryRenderer() {
	}

	public CoreDictionaryRenderer(CoreDictionarySymbolStyle dictionarySymbolStyle) {

		// A null style is sent as handle 0. What native code does with that is not checked here.
		mHandle = nativeCreateWithDictionarySymbolStyle(
				dictionarySymbolStyle != null ? dictionarySymbolStyle.getHandle() : 0);
	}

	public CoreDictionaryRenderer(CoreDictionarySymbolStyle dictionarySymbolStyle,
								  CoreDictionary symbologyFieldOverrides, CoreDictionary textFieldOverrides) {

		// Each of the three arguments may be null and becomes handle 0, so either override
		// dictionary can be omitted.
		mHandle = nativeCreateWithDictionarySymbolStyleAndOverrides(
				dictionarySymbolStyle != null ? dictionarySymbolStyle.getHandle() : 0,
				symbologyFieldOverrides != null ? symbologyFieldOverrides.getHandle() : 0,
				textFieldOverrides != null ? textFieldOverrides.getHandle() : 0);
	}

	public CoreDictionarySymbolStyle getDictionarySymbolStyle() {
		// Each call returns a new wrapper around the style handle, so two calls give distinct Java
		// objects even for the same native style.
		return CoreDictionarySymbolStyle.createCoreDictionarySymbolStyleFromHandle(
				nativeGetDictionarySymbolStyle(getHandle()));
	}

	public void setDictionarySymbolStyle(CoreDictionarySymbolStyle value) {
		// Passing null sends 0 to native code, which is how the style is cleared.
		nativeSetDictionarySymbolStyle(getHandle(), value != null ? value.getHandle() : 0);
	}

	public CoreArcadeExpression getScaleExpression() {
		return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetScaleExpression(getHandle()));
	}

	public void setScaleExpression(CoreArcadeExpression value) {
		nativeSetScaleExpression(getHandle(), value != null ? value.getHandle() : 0);
	}

	public CoreDictionary getSymbologyFieldOverrides() {
		// The override dictionary comes back as a new CoreDictionary wrapper. Changes made to it
		// act on whatever native dictionary that handle refers to.
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetSymbologyFieldOverrides(getHandle()));
	}

	public void setSymbologyFieldOverrides(CoreDictionary value) {
		// Installs the dictionary by handle, so the Java object passed in is not held by this
		// renderer.
		nativeSetSymbologyFieldOverrides(getHandle(), value != null ? value.getHandle() : 0);
	}

	public CoreDictionary getTextFieldOverrides() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetTextFieldOverrides(getHandle()));
	}

	public void setTextFieldOverrides(CoreDictionary value) {
		nativeSetTextFieldOverrides(getHandle(), value != null ? value.getHandle() : 0);
	}

	public double getTextVisibilityMaxScale() {
		// Returned as a double straight from native code, with no range check on the Java side.
		// The setter below is equally unchecked.
		return nativeGetTextVisibilityMaxScale(getHandle());
	}

	public void setTextVisibilityMaxScale(double value) {
		nativeSetTextVisibilityMaxScale(getHandle(), value);
	}

	public double getTextVisibilityMinScale() {
		return nativeGetTextVisibilityMinScale(getHandle());
	}

	public void setTextVisibilityMinScale(double value) {
		nativeSetTextVisibilityMinScale(getHandle(), value);
	}

	public boolean getTextVisible() {
		return nativeGetTextVisible(getHandle());
	}

	public void setTextVisible(boolean value) {
		nativeSetTextVisible(getHandle(), value);
	}


	private static native long nativeCreateWithDictionarySymbolStyle(long argDictionarySymbolStyleNativeHandle);

	private static native long nativeCreateWithDictionarySymbolStyleAndOverrides(long argDictionarySymbolStyleNativeHandle,
																				 long argSymbologyFieldOverridesNativeHandle, long argTextFieldOverridesNativeHandle);

	private static native long nativeGetDictionarySymbolStyle(long nativeHandle);

	private static native long nativeGetScaleExpression(long nativeHandle);

	private static native long nativeGetSymbologyFieldOverrides(long nativeHandle);

	private static native long nativeGetTextFieldOverrides(long nativeHandle);

	private static native double nativeGetTextVisibilityMaxScale(long nativeHandle);

	private static native double nativeGetTextVisibilityMinScale(long nativeHandle);

	private static native boolean nativeGetTextVisible(long nativeHandle);

	private static native void nativeSetDictionarySymbolStyle(long nativeHandle, long valueNativeHandle);

	private static native void nativeSetScaleExpression(long nativeHandle, long valueNativeHandle);

	private static native void nativeSetSymbologyFieldOverrides(long nativeHandle, long valueNativeHandle);

	private static native void nativeSetTextFieldOverrides(long nativeHandle, long valueNativeHandle);

	private static native void nativeSetTextVisibilityMaxScale(long nativeHandle, double value);

	private static native void nativeSetTextVisibilityMinScale(long nativeHandle, double value);

	private static native void nativeSetTextVisible(long nativeHandle, boolean value);

}
