/*
 * Wraps a native feature edit result, extending the inherited edit result fields with the results
 * for that feature's attachment edits.
 */
package com.sytenix.internal.jni;

public class CoreFeatureEditResult extends CoreEditResult {

    /**
     * A handle of 0 returns null. Otherwise the wrapper takes ownership of the handle, freeing any
     * peer the superclass constructor may already have set.
     */
    public static CoreFeatureEditResult createCoreFeatureEditResultFromHandle(long handle) {
        CoreFeatureEditResult object = null;
        if (handle != 0) {
            object = new CoreFeatureEditResult();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    private CoreFeatureEditResult() {
    }

    /**
     * Each call wraps a new array handle returned by native code, and the caller disposes of it.
     */
    public CoreArray getAttachmentResults() {
        return CoreArray.createFromHandle(
            nativeGetAttachmentResults(getHandle())
        );
    }

    private static native long nativeGetAttachmentResults(long handle);
}
