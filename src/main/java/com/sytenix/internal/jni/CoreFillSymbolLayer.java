/*
 * Wraps a native fill symbol layer handle and adds nothing beyond its factory.
 */
package com.sytenix.internal.jni;

public class CoreFillSymbolLayer extends CoreSymbolLayer {

	/**
	 * Returns null for handle 0, otherwise an instance owning the handle.
	 */
	public static CoreFillSymbolLayer createCoreFillSymbolLayerFromHandle(long handle) {
		CoreFillSymbolLayer value = null;
		if (handle != 0) {
			value = new CoreFillSymbolLayer();
			if (value.mHandle != 0) {
				nativeDestroy(value.mHandle);
			}
			value.mHandle = handle;
		}

		return value;
	}

	protected CoreFillSymbolLayer() {
	}

}
