/*
 * Typed wrapper for native load-request handles; the factory returns null for 0 and otherwise
 * adopts the handle.
 */
package com.sytenix.internal.jni;

public class CoreLoadRequest extends CoreRequest {

    public static CoreLoadRequest createCoreLoadRequestFromHandle(long handle) {
        CoreLoadRequest result = null;
        if (handle != 0) {
            result = new CoreLoadRequest();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);

            result.mHandle = handle;
        }

        return result;
    }

    private CoreLoadRequest() {
    }

}
