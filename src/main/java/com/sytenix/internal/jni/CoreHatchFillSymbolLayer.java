/*
 * Gives Java access to a native hatch fill symbol layer held by a long handle, with a polyline
 * symbol, an angle and a separation. Each value is read or written by passing the handle to a
 * static native method. The polyline getter wraps the returned handle through its factory, and the
 * setter and constructor send a null symbol as handle 0, so neither throws on null.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native HatchFillSymbolLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreHatchFillSymbolLayer extends CoreFillSymbolLayer {

    private CoreHatchFillSymbolLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreHatchFillSymbolLayer createCoreHatchFillSymbolLayerFromHandle(long handle) {
        CoreHatchFillSymbolLayer object = null;
        if (handle != 0) {
            object = new CoreHatchFillSymbolLayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreHatchFillSymbolLayer(CoreMultilayerPolylineSymbol multilayerPolylineSymbol, double text2) {
        // A null symbol is sent as handle 0; text2 is passed through unchanged as a double.
        mHandle = nativeCreateWithMultilayerPolylineSymbolText2(multilayerPolylineSymbol != null ? multilayerPolylineSymbol.getHandle() : 0, text2);
    }

    public double getAngle() {
        return nativeGetAngle(getHandle());
    }

    public CoreMultilayerPolylineSymbol getPolyline() {
        // Wraps whatever handle native code returns; a zero handle gives null.
        return CoreMultilayerPolylineSymbol.createCoreMultilayerPolylineSymbolFromHandle(nativeGetPolyline(getHandle()));
    }

    public double getSeparation() {
        return nativeGetSeparation(getHandle());
    }

    public void setPolyline(CoreMultilayerPolylineSymbol value) {
        // null is sent as handle 0 and is not dereferenced, so this call does not throw on null.
        nativeSetPolyline(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setSeparation(double value) {
        nativeSetSeparation(getHandle(), value);
    }

    public void setAngle(double value) {
        nativeSetAngle(getHandle(), value);
    }

    private static native long nativeCreateWithMultilayerPolylineSymbolText2(long multilayerPolylineSymbol, double text2);
    private static native double nativeGetAngle(long handle);
    private static native long nativeGetPolyline(long handle);
    private static native double nativeGetSeparation(long handle);
    private static native void nativeSetPolyline(long handle, long value);
    private static native void nativeSetSeparation(long handle, double value);
    private static native void nativeSetAngle(long handle, double value);
}
