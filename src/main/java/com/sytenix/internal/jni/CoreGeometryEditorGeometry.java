package com.sytenix.internal.jni;

/**
 * Wraps a native GeometryEditorGeometry handle; the wrapper owns the handle it adopts.
 */
public class CoreGeometryEditorGeometry extends CoreGeometryEditorElement {

    private CoreGeometryEditorGeometry() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeometryEditorGeometry createCoreGeometryEditorGeometryFromHandle(long handle) {
        CoreGeometryEditorGeometry object = null;
        if (handle != 0) {
            object = new CoreGeometryEditorGeometry();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    private static native long nativeGetGeometry(long handle);
}
