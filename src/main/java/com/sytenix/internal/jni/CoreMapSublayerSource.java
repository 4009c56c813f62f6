/*
 * Wraps a native sublayer source that names a map sublayer by numeric id and carries a geodatabase
 * version string. In this class the id is fixed at construction and only the version has a setter.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreMapSublayerSource extends CoreSublayerSource {
    private CoreMapSublayerSource() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMapSublayerSource createCoreMapSublayerSourceFromHandle(long handle) {
        CoreMapSublayerSource result = null;
        if (handle != 0) {
            result = new CoreMapSublayerSource();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMapSublayerSource(long id) {
        // The id has no setter, so pointing at another sublayer needs a new source.
        mHandle = nativeCreate(id);
    }

    public String getGeodatabaseVersion() {
        byte[] bytes = nativeGetGeodatabaseVersion(getHandle());
        // Native code returns UTF-8 bytes; a null array gives null, while the setter passes a Java
        // String straight through.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setGeodatabaseVersion(String geodatabaseVersion) {
        nativeSetGeodatabaseVersion(getHandle(), geodatabaseVersion);
    }

    public long getMapSublayerId() {
        return nativeGetMapSublayerId(getHandle());
    }

    private static native long nativeCreate(long id);

    private static native byte[] nativeGetGeodatabaseVersion(long handle);

    private static native void nativeSetGeodatabaseVersion(long handle, String geodatabaseVersion);

    private static native long nativeGetMapSublayerId(long handle);

}
