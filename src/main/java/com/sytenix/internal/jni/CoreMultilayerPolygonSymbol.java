package com.sytenix.internal.jni;

public class CoreMultilayerPolygonSymbol extends CoreMultilayerSymbol {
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

    public CoreMultilayerPolygonSymbol(CoreVector vector, CoreSymbolReferenceProperties symbolReferenceProperties) {
        mHandle = nativeCreate(vector != null ? vector.getHandle() : 0, symbolReferenceProperties != null ? symbolReferenceProperties.getHandle() : 0);
    }

    public CoreMultilayerPolygonSymbol clone() {
        return CoreMultilayerPolygonSymbol.createCoreMultilayerPolygonSymbolFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeCreate(long vector, long symbolReferenceProperties);

    private static native long nativeClone(long handle);

}
