/*
 * Wraps a native transportation network dataset handle and adds only its alias to what
 * CoreGeodatabaseDataset exposes. Instances come only from the factory, which adopts a non-zero
 * handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTransportationNetworkDataset extends CoreGeodatabaseDataset {
    private CoreTransportationNetworkDataset() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreTransportationNetworkDataset createCoreTransportationNetworkDatasetFromHandle(long handle) {
        CoreTransportationNetworkDataset result = null;
        if (handle != 0) {
            result = new CoreTransportationNetworkDataset();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public String getAlias() {
        byte[] bytes = nativeGetAlias(getHandle());
        // Native code returns the alias as UTF-8 bytes; a null array gives null, not an empty
        // string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetAlias(long handle);

}
