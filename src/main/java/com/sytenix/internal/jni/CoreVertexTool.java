/*
 * Wraps a native vertex editing tool for the geometry editor and lets callers read or replace its
 * interaction configuration through native handles. The handle field and its destruction come from
 * CoreGeometryEditorTool.
 */
package com.sytenix.internal.jni;

public class CoreVertexTool extends CoreGeometryEditorTool
{
    private static native long nativeCreate();
    private static native long nativeGetConfiguration(long handle);
    private static native void nativeSetConfiguration(long handle, long configuration);

    /**
     * Returns null for a zero handle; otherwise it adopts the handle.
     */
    public static CoreVertexTool createCoreVertexToolFromHandle(long handle) {
        CoreVertexTool instance = null;
        if (handle != 0) {
            instance = new CoreVertexTool();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }

        return instance;
    }

    /**
     * Creates a new native tool, unlike the factory, which adopts an existing one.
     */
    public CoreVertexTool() {
        mHandle = nativeCreate();
    }

    public CoreInteractionConfiguration getConfiguration() {
        // Each call wraps the returned handle in a new configuration object.
        return CoreInteractionConfiguration.createCoreInteractionConfigurationFromHandle(nativeGetConfiguration(this.getHandle()));
    }

    public void setConfiguration(CoreInteractionConfiguration configuration) {
        // A null configuration is sent as handle 0.
        nativeSetConfiguration(this.getHandle(), configuration != null ? configuration.getHandle() : 0);
    }
}
