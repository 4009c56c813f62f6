/*
 * Wraps a native solid-color fill symbol layer that is created empty, created with a color, or
 * adopted from an existing handle, with its color read and written through native calls on
 * mHandle.
 */
package com.sytenix.internal.jni;

/**
 * 
 * A fill symbol layer style that displays a solid color fill.
 * 
 */
public class CoreSolidFillSymbolLayer extends CoreFillSymbolLayer {

	public static CoreSolidFillSymbolLayer createCoreSolidFillSymbolLayerFromHandle(long handle) {
		CoreSolidFillSymbolLayer result = null;
		if (handle != 0L) {
			// The public no-argument constructor allocates a native layer, so that handle is
			// destroyed before the adopted one replaces it.
			result = new CoreSolidFillSymbolLayer();
			if (result.mHandle != 0L) {
				nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
		}
		return result;
	}

	public CoreSolidFillSymbolLayer() {
		this.mHandle = nativeCreate();
	}

	public CoreSolidFillSymbolLayer(CoreColor color) {
		// A null color is sent to native code as handle zero.
		this.mHandle = nativeCreateWithColor(color != null ? color.getHandle() : 0L);
	}

	/**
	 * The solid fill symbol color.
	 */
	public CoreColor getColor() {
		return CoreColor.createFromHandle(nativeGetColor(getHandle()));
	}

	public void setColor(CoreColor color) {
		nativeSetColor(getHandle(), color != null ? color.getHandle() : 0L);
	}

	private static native long nativeCreate();

	private static native long nativeCreateWithColor(long color);

	private static native long nativeGetColor(long handle);

	private static native void nativeSetColor(long handle, long color);

}
