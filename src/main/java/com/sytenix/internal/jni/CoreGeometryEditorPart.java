package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native GeometryEditorPart handle; the wrapper owns the handle it adopts.
 */
public class CoreGeometryEditorPart extends CoreGeometryEditorElement {

    private CoreGeometryEditorPart() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeometryEditorPart createCoreGeometryEditorPartFromHandle(long handle) {
        CoreGeometryEditorPart object = null;
        if (handle != 0) {
            object = new CoreGeometryEditorPart();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public String getPartIndex() {
        byte[] bytes = nativeGetPartIndex(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreImmutablePart getPart() {
        return CoreImmutablePart.createCoreImmutablePartFromHandle(nativeGetPart(getHandle()));
    }

    private static native byte[] nativeGetPartIndex(long handle);
    private static native long nativeGetPart(long handle);
}
