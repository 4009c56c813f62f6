/*
 * Exposes a native editor vertex to Java: the factory adopts a handle, and each getter asks native
 * code, through that handle, for the part index, the vertex index or the point.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native GeometryEditorVertex handle; the wrapper owns the handle it adopts.
 */
public class CoreGeometryEditorVertex extends CoreGeometryEditorElement {

    private CoreGeometryEditorVertex() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeometryEditorVertex createCoreGeometryEditorVertexFromHandle(long handle) {
        CoreGeometryEditorVertex object = null;
        // A zero handle returns null instead of a wrapper, so callers must check the result before
        // use.
        if (handle != 0) {
            object = new CoreGeometryEditorVertex();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public String getPartIndex() {
        byte[] bytes = nativeGetPartIndex(getHandle());
        // Native code returns the index as UTF-8 bytes; a null array gives null, not an empty
        // string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CorePoint getPoint() {
        // The native point handle is passed to CorePoint's factory, which builds the returned
        // wrapper.
        return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle()));
    }

    public String getVertexIndex() {
        byte[] bytes = nativeGetVertexIndex(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetPartIndex(long handle);
    private static native long nativeGetPoint(long handle);
    private static native byte[] nativeGetVertexIndex(long handle);
}
