/*
 * Wraps a native mid-vertex element adopted from a handle by the element factory. Its getters read
 * the part index, segment index and point through static native calls on that handle. The two
 * indexes arrive as byte arrays and are returned as strings.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native GeometryEditorMidVertex handle; the wrapper owns the handle it adopts.
 */
public class CoreGeometryEditorMidVertex extends CoreGeometryEditorElement {

    private CoreGeometryEditorMidVertex() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeometryEditorMidVertex createCoreGeometryEditorMidVertexFromHandle(long handle) {
        CoreGeometryEditorMidVertex object = null;
        if (handle != 0) {
            object = new CoreGeometryEditorMidVertex();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public String getPartIndex() {
        byte[] bytes = nativeGetPartIndex(getHandle());
        // The bytes are decoded as UTF-8, and a null array from native code gives null rather than
        // an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CorePoint getPoint() {
        return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle()));
    }

    public String getSegmentIndex() {
        // Decoded the same way as getPartIndex, with null bytes giving null.
        byte[] bytes = nativeGetSegmentIndex(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetPartIndex(long handle);
    private static native long nativeGetPoint(long handle);
    private static native byte[] nativeGetSegmentIndex(long handle);
}
