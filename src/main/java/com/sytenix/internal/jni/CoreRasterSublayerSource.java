/*
 * Wraps a native raster sublayer source, either adopting a handle from native code or creating one
 * from a workspace id and a data source name, and exposes its fields and those two strings. The
 * handle field and nativeDestroy used here are inherited from CoreSublayerSource.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreRasterSublayerSource extends CoreSublayerSource {
    private CoreRasterSublayerSource() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRasterSublayerSource createCoreRasterSublayerSourceFromHandle(long handle) {
        CoreRasterSublayerSource result = null;
        if (handle != 0) {
            result = new CoreRasterSublayerSource();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreRasterSublayerSource(String workspaceId, String dataSourceName) {
        // The handle native code returns for the two strings becomes this object's handle.
        mHandle = nativeCreate(workspaceId, dataSourceName);
    }

    public CoreVector getFields() {
        // Each call builds a new CoreVector wrapper around the handle native code returns.
        return CoreVector.createCoreVectorFromHandle(nativeGetFields(getHandle()));
    }

    public String getDataSourceName() {
        // Native code returns the text as UTF-8 bytes; a null array becomes a null string, and
        // getWorkspaceId does the same.
        byte[] bytes = nativeGetDataSourceName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getWorkspaceId() {
        byte[] bytes = nativeGetWorkspaceId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native long nativeCreate(String workspaceId, String dataSourceName);

    private static native long nativeGetFields(long handle);

    private static native byte[] nativeGetDataSourceName(long handle);

    private static native byte[] nativeGetWorkspaceId(long handle);

}
