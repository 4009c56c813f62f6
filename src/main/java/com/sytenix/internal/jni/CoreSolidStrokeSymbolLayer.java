/*
 * Wraps a native solid stroke symbol layer whose width, color, geometric-effect vector and 3D line
 * style are passed at construction through one of four native create calls; color and effects can
 * later be read and replaced. A null color or effects vector is passed as handle zero.
 */
package com.sytenix.internal.jni;

/**
 * 
 * A stroke symbol layer style that displays a solid color line with associated
 * geometric effects.
 * 
 */
public class CoreSolidStrokeSymbolLayer extends CoreStrokeSymbolLayer {

	public static CoreSolidStrokeSymbolLayer createCoreSolidStrokeSymbolLayerFromHandle(long handle) {
		CoreSolidStrokeSymbolLayer result = null;
		if (handle != 0L) {
			// The no-argument constructor calls nativeCreate, so that fresh native layer is
			// destroyed first; otherwise it would be left unowned once mHandle is overwritten.
			result = new CoreSolidStrokeSymbolLayer();
			if (result.mHandle != 0L) {
				nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
		}
		return result;
	}

	public CoreSolidStrokeSymbolLayer() {
		this.mHandle = nativeCreate();
	}

	public CoreSolidStrokeSymbolLayer(double width, CoreColor color) {
		this.mHandle = nativeCreateWithWidthColor(width, color != null ? color.getHandle() : 0L);
	}

	public CoreSolidStrokeSymbolLayer(double width, CoreColor color, CoreVector geometricEffects) {
		this.mHandle = nativeCreateWithWidthColorGeometricEffects(width, color != null ? color.getHandle() : 0L,
				geometricEffects != null ? geometricEffects.getHandle() : 0L);
	}

	public CoreSolidStrokeSymbolLayer(double width, CoreColor color, CoreVector geometricEffects, CoreStrokeSymbolLayerLineStyle3D lineStyle3D) {
		// lineStyle3D must not be null, because getValue() is called on it directly, unlike color
		// and geometricEffects, which fall back to handle zero.
		this.mHandle = nativeCreateWithWidthColorGeometricEffectsLineStyle3D(width, color != null ? color.getHandle() : 0L,
				geometricEffects != null ? geometricEffects.getHandle() : 0L, lineStyle3D.getValue());
	}

	/**
	 * The color used to fill the stroke.
	 */
	public CoreColor getColor() {
		return CoreColor.createFromHandle(nativeGetColor(getHandle()));
	}

	public void setColor(CoreColor color) {
		nativeSetColor(getHandle(), color != null ? color.getHandle() : 0L);
	}

	/**
	 * A list of geometric effects to apply to the line.
	 */
	public CoreVector getGeometricEffects() {
		// Each call asks native code for the current vector handle and wraps it.
		return CoreVector.createCoreVectorFromHandle(nativeGetGeometricEffects(getHandle()));
	}

	public void setGeometricEffects(CoreVector geometricEffects) {
		// Passing null sends handle zero to the native setter.
		nativeSetGeometricEffects(getHandle(), geometricEffects != null ? geometricEffects.getHandle() : 0L);
	}

	private static native long nativeCreate();

	private static native long nativeCreateWithWidthColor(double width, long color);

	private static native long nativeCreateWithWidthColorGeometricEffects(double width, long color, long geometricEffects);

	private static native long nativeCreateWithWidthColorGeometricEffectsLineStyle3D(double width, long color, long geometricEffects, int lineStyle3D);

	private static native long nativeGetColor(long handle);

	private static native long nativeGetGeometricEffects(long handle);

	private static native void nativeSetColor(long handle, long color);

	private static native void nativeSetGeometricEffects(long handle, long geometricEffects);

}
