/*
 * Extends CoreRequest with no-data-tile handling: the factory places an adopted native handle in
 * the inherited mHandle, and both methods pass getHandle to native code.
 */
package com.sytenix.internal.jni;

public class CoreTileRequest extends CoreRequest {
    /**
     * This constructor is private, so instances come only from createCoreTileRequestFromHandle.
     */
    private CoreTileRequest() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreTileRequest createCoreTileRequestFromHandle(long handle) {
        CoreTileRequest result = null;
        if (handle != 0) {
            result = new CoreTileRequest();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public boolean getIsNoDataTile() {
        return nativeGetIsNoDataTile(getHandle());
    }

    public void handleResponseNoDataTile() {
        nativeHandleResponseNoDataTile(getHandle());
    }

    private static native boolean nativeGetIsNoDataTile(long handle);

    private static native void nativeHandleResponseNoDataTile(long handle);

}
