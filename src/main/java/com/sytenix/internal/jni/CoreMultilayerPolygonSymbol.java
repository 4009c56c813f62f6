/*
 * Wraps a native multilayer polygon symbol by its handle. The public constructor has native code
 * build a symbol from a layer vector and reference properties, the factory adopts a handle that
 * native code already made, and clone has native code copy the symbol and then adopts the copy.
 * The instance id is fetched from native code once and cached after that.
 */
package com.sytenix.internal.jni;

public class CoreMultilayerPolygonSymbol extends CoreMultilayerSymbol implements CoreInstanceId  {
    private CoreMultilayerPolygonSymbol() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMultilayerPolygonSymbol createCoreMultilayerPolygonSymbolFromHandle(long handle) {
        CoreMultilayerPolygonSymbol result = null;
        if (handle != 0) {
            result = new CoreMultilayerPolygonSymbol();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMultilayerPolygonSymbol(CoreVector symbolLayers, CoreSymbolReferenceProperties referenceProperties) {
        // Either argument may be null, and null reaches native code as handle 0.
        mHandle = nativeCreate(symbolLayers != null ? symbolLayers.getHandle() : 0, referenceProperties != null ? referenceProperties.getHandle() : 0);
    }

    public CoreMultilayerPolygonSymbol clone() {
        return CoreMultilayerPolygonSymbol.createCoreMultilayerPolygonSymbolFromHandle(nativeClone(getHandle()));
    }

    public Long getInstanceId() {
        if (mInstanceId == null) {
            // The volatile field lets other threads see the stored id, but two threads making the
            // first call at once may both ask native code.
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreate(long symbolLayers, long referenceProperties);

    private static native long nativeClone(long handle);

    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
