/*
 * Wraps a native freehand geometry-editor tool whose only exposed state is its interaction
 * configuration, read and set through native calls.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native FreehandTool handle; the wrapper owns the handle it adopts.
 */
public class CoreFreehandTool extends CoreGeometryEditorTool {

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreFreehandTool createCoreFreehandToolFromHandle(long handle) {
        CoreFreehandTool object = null;
        if (handle != 0) {
            object = new CoreFreehandTool();
            // The public constructor has already called nativeCreate, so that extra native object
            // is destroyed before the adopted handle takes its place.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreFreehandTool() {
        mHandle = nativeCreate();
    }

    public CoreInteractionConfiguration getConfiguration() {
        return CoreInteractionConfiguration.createCoreInteractionConfigurationFromHandle(nativeGetConfiguration(getHandle()));
    }

    public void setConfiguration(CoreInteractionConfiguration value) {
        // A null configuration is sent as handle 0.
        nativeSetConfiguration(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native long nativeCreate();
    private static native long nativeGetConfiguration(long handle);
    private static native void nativeSetConfiguration(long handle, long value);
}
