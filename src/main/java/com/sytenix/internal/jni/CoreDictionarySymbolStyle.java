/*
 * Loads a dictionary symbol style from a portal item, a URL or a file path. It exposes the style's
 * configurations, dictionary name and symbology and text field names, and can request a symbol for
 * a set of attribute values. Every native result is wrapped in a new Java object, and the native
 * handle lives in mHandle inherited from CoreSymbolStyle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreDictionarySymbolStyle extends CoreSymbolStyle {
	/**
	 * Returns null for handle 0. Otherwise it adopts the handle after releasing any handle set
	 * during construction.
	 */
	public static CoreDictionarySymbolStyle createCoreDictionarySymbolStyleFromHandle(long handle) {
		CoreDictionarySymbolStyle object;
		if (handle != 0) {
			object = new CoreDictionarySymbolStyle();
			if (object.mHandle != 0) {
				object.nativeDestroy(object.mHandle);
			}
			object.mHandle = handle;
		} else {
			object = null;
		}
		return object;
	}

	private CoreDictionarySymbolStyle() {
	}

	public CoreDictionarySymbolStyle(CorePortalItem portalItem) {

		// A null portal item is sent as handle 0.
		mHandle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
	}

	public CoreArray getConfigurations() {

		return CoreArray.createFromHandle(nativeGetConfigurations(getHandle()));
	}

	public String getDictionaryName() {
		// The name is decoded from the UTF-8 bytes returned by native code, and null is kept as
		// null.
		byte[] tmpVal = nativeGetDictionaryName(getHandle());
		return tmpVal != null ? new String(tmpVal, StandardCharsets.UTF_8) : null;
	}

	public CoreArray getSymbologyFieldNames() {

		return CoreArray.createFromHandle(nativeGetSymbologyFieldNames(getHandle()));
	}

	public CoreArray getTextFieldNames() {

		return CoreArray.createFromHandle(nativeGetTextFieldNames(getHandle()));
	}

	/**
	 * Both static loaders pass the string straight to native code. They return null when the
	 * native call yields handle 0, rather than throwing.
	 */
	public static CoreDictionarySymbolStyle createDictionarySymbolStyleFromURL(String url) {

		return createCoreDictionarySymbolStyleFromHandle(nativeCreateDictionarySymbolStyleFromURL(url));
	}

	public static CoreDictionarySymbolStyle createFromFile(String path) {

		return createCoreDictionarySymbolStyleFromHandle(nativeCreateFromFile(path));
	}

	/**
	 * Hands the attribute dictionary to native code by handle, with null sent as 0, and returns a
	 * CoreTask wrapper for the pending result instead of a symbol.
	 */
	public CoreTask getSymbolAsync(CoreDictionary attributes) {

		return CoreTask.createCoreTaskFromHandle(nativeGetSymbolAsync(getHandle(), attributes != null ? attributes.getHandle() : 0));
	}


	private static native long nativeCreateDictionarySymbolStyleFromURL(String dictionaryStyleUrl);

	private static native long nativeCreateFromFile(String dictionaryStylePath);

	private static native long nativeCreateWithPortalItem(long portalItemNativeHandle);

	private static native long nativeGetConfigurations(long nativeHandle);

	private static native byte[] nativeGetDictionaryName(long nativeHandle);

	private static native long nativeGetSymbolAsync(long nativeHandle, long attributesNativeHandle);

	private static native long nativeGetSymbologyFieldNames(long nativeHandle);

	private static native long nativeGetTextFieldNames(long nativeHandle);

}
