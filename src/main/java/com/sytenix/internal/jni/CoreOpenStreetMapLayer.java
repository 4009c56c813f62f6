/*
 * Layer wrapper extending CoreWebTiledLayer: its public constructor creates a native object, and
 * clone wraps a copy made in native code.
 */
package com.sytenix.internal.jni;

public class CoreOpenStreetMapLayer extends CoreWebTiledLayer implements CoreInstanceId  {
    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOpenStreetMapLayer createCoreOpenStreetMapLayerFromHandle(long handle) {
        CoreOpenStreetMapLayer result = null;
        if (handle != 0) {
            result = new CoreOpenStreetMapLayer();
            // This check is true here, because the public constructor has already created a native
            // object; that object is destroyed before the given handle replaces it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreOpenStreetMapLayer() {
        // Replaces whatever handle the superclass constructor may have left with a freshly created
        // native layer.
        mHandle = nativeCreate();
    }

    public CoreOpenStreetMapLayer clone() {
        // Copying happens in native code; a returned handle of 0 makes clone return null.
        return CoreOpenStreetMapLayer.createCoreOpenStreetMapLayerFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeCreate();

    private static native long nativeClone(long handle);

}
