/*
 * Wraps a native marker symbol layer whose content is a native vector of marker symbol elements,
 * and passes handles across the Java–native boundary in both directions. The public constructor
 * creates a new native layer, while the factory adopts a handle that already exists. The handle
 * field and the native destroy call are inherited from the superclass.
 */
package com.sytenix.internal.jni;

public class CoreVectorMarkerSymbolLayer extends CoreMarkerSymbolLayer
{
    private static native long nativeCreateWithVectorMarkerSymbolElements(long vectorMarkerSymbolElements);
    private static native long nativeGetVectorMarkerSymbolElements(long handle);
    private static native void nativeSetVectorMarkerSymbolElements(long handle, long vectorMarkerSymbolElements);

    /**
     * Returns null for a zero handle; otherwise it adopts the handle, first destroying any handle
     * the private constructor may have left set.
     */
    public static CoreVectorMarkerSymbolLayer createCoreVectorMarkerSymbolLayerFromHandle(long handle) {
        CoreVectorMarkerSymbolLayer instance = null;
        if (handle != 0) {
            instance = new CoreVectorMarkerSymbolLayer();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }

        return instance;
    }

    private CoreVectorMarkerSymbolLayer() {
    }

    /**
     * A null vector reaches native code as handle 0.
     */
    public CoreVectorMarkerSymbolLayer(CoreVector vectorMarkerSymbolElements) {
        mHandle = nativeCreateWithVectorMarkerSymbolElements(vectorMarkerSymbolElements != null ? vectorMarkerSymbolElements.getHandle() : 0);
    }

    public CoreVector getVectorMarkerSymbolElements() {
        // Each call wraps the returned handle in a new CoreVector object.
        return CoreVector.createCoreVectorFromHandle(nativeGetVectorMarkerSymbolElements(this.getHandle()));
    }

    public void setVectorMarkerSymbolElements(CoreVector vectorMarkerSymbolElements) {
        // A null vector is sent as handle 0, the same way as in the constructor.
        nativeSetVectorMarkerSymbolElements(this.getHandle(), vectorMarkerSymbolElements != null ? vectorMarkerSymbolElements.getHandle() : 0);
    }
}
