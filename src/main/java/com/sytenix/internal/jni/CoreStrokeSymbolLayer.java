/*
 * Adds stroke settings to a symbol layer held by native handle. Cap style and 3D line style cross
 * as enum int values, width as a double, and clone adopts a new native copy. Handle storage and
 * destruction come from the parent class.
 */
package com.sytenix.internal.jni;

public class CoreStrokeSymbolLayer extends CoreSymbolLayer {
    protected CoreStrokeSymbolLayer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreStrokeSymbolLayer createCoreStrokeSymbolLayerFromHandle(long handle) {
        CoreStrokeSymbolLayer result = null;
        if (handle != 0) {
            result = new CoreStrokeSymbolLayer();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreStrokeSymbolLayerCapStyle getCapStyle() {
        // Native ints map as BUTT 0, ROUND 1 and SQUARE 2; any other number makes fromValue throw
        // UnsupportedOperationException.
        return CoreStrokeSymbolLayerCapStyle.fromValue(nativeGetCapStyle(getHandle()));
    }

    public void setCapStyle(CoreStrokeSymbolLayerCapStyle capStyle) {
        // A null cap style throws NullPointerException at getValue(), before native code is
        // called; setLineStyle3D behaves the same way.
        nativeSetCapStyle(getHandle(), capStyle.getValue());
    }

    public CoreStrokeSymbolLayerLineStyle3D getLineStyle3D() {
        // Only TUBE 0 and STRIP 1 exist, so a native value of 2 would throw from fromValue.
        return CoreStrokeSymbolLayerLineStyle3D.fromValue(nativeGetLineStyle3D(getHandle()));
    }

    public void setLineStyle3D(CoreStrokeSymbolLayerLineStyle3D lineStyle3D) {
        nativeSetLineStyle3D(getHandle(), lineStyle3D.getValue());
    }

    public double getWidth() {
        return nativeGetWidth(getHandle());
    }

    public void setWidth(double width) {
        nativeSetWidth(getHandle(), width);
    }

    public CoreStrokeSymbolLayer clone() {
        // A 0 handle from nativeClone comes back as null through the adopting factory.
        return CoreStrokeSymbolLayer.createCoreStrokeSymbolLayerFromHandle(nativeClone(getHandle()));
    }

    private static native int nativeGetCapStyle(long handle);

    private static native void nativeSetCapStyle(long handle, int capStyle);

    private static native int nativeGetLineStyle3D(long handle);

    private static native void nativeSetLineStyle3D(long handle, int lineStyle3D);

    private static native double nativeGetWidth(long handle);

    private static native void nativeSetWidth(long handle, double width);

    private static native long nativeClone(long handle);

}
