/*
 * Wraps a native multilayer polyline symbol by its handle and adds a width. Each width read or
 * write goes straight to native code, with no copy kept on the Java side. Construction, adoption
 * of an existing handle, cloning and the cached instance id work as they do for the polygon
 * symbol.
 */
package com.sytenix.internal.jni;

public class CoreMultilayerPolylineSymbol extends CoreMultilayerSymbol implements CoreInstanceId  {
    private CoreMultilayerPolylineSymbol() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMultilayerPolylineSymbol createCoreMultilayerPolylineSymbolFromHandle(long handle) {
        CoreMultilayerPolylineSymbol result = null;
        if (handle != 0) {
            result = new CoreMultilayerPolylineSymbol();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMultilayerPolylineSymbol(CoreVector symbolLayers, CoreSymbolReferenceProperties referenceProperties) {
        // Either argument may be null, and null reaches native code as handle 0.
        mHandle = nativeCreate(symbolLayers != null ? symbolLayers.getHandle() : 0, referenceProperties != null ? referenceProperties.getHandle() : 0);
    }

    public float getWidth() {
        return nativeGetWidth(getHandle());
    }

    public void setWidth(float width) {
        // The width is not range-checked here; any limit on it is left to native code.
        nativeSetWidth(getHandle(), width);
    }

    public CoreMultilayerPolylineSymbol clone() {
        // When the native clone returns 0, the factory yields null rather than a wrapper.
        return CoreMultilayerPolylineSymbol.createCoreMultilayerPolylineSymbolFromHandle(nativeClone(getHandle()));
    }

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreate(long symbolLayers, long referenceProperties);

    private static native float nativeGetWidth(long handle);

    private static native void nativeSetWidth(long handle, float width);

    private static native long nativeClone(long handle);

    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
