package com.sytenix.internal.jni;

/**
 * Wraps a native KMLPlacemark handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLPlacemark extends CoreKMLNode {

    private CoreKMLPlacemark() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLPlacemark createCoreKMLPlacemarkFromHandle(long handle) {
        CoreKMLPlacemark object = null;
        if (handle != 0) {
            object = new CoreKMLPlacemark();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLPlacemark(CoreKMLGeometry text) {
        mHandle = nativeCreateWithText(text != null ? text.getHandle() : 0);
    }

    public CoreDictionary getAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
    }

    public CoreVector getGeometries() {
        return CoreVector.createCoreVectorFromHandle(nativeGetGeometries(getHandle()));
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    public CoreKMLGraphicType getGraphicType() {
        return CoreKMLGraphicType.fromValue(nativeGetGraphicType(getHandle()));
    }

    private static native long nativeCreateWithText(long text);
    private static native long nativeGetAttributes(long handle);
    private static native long nativeGetGeometries(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native int nativeGetGraphicType(long handle);
}
