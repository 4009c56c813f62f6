/*
 * Wraps a native polyline handle: createCorePolylineFromHandle adopts a non-zero handle into a new
 * instance, returns null for 0, and the private constructor leaves creation to that factory.
 */
package com.sytenix.internal.jni;

public class CorePolyline extends CoreMultipart {

    public static CorePolyline createCorePolylineFromHandle(long nativeHandle) {
        CorePolyline returnValue = null;
        if (nativeHandle != 0) {
            returnValue = new CorePolyline();
            if (returnValue.mHandle != 0) {
                nativeDestroy(returnValue.mHandle);
            }
            returnValue.mHandle = nativeHandle;
        }

        return returnValue;
    }

    private CorePolyline() {
        // no-op, the mHandle-value is assigned elsewhere.
    }
}
