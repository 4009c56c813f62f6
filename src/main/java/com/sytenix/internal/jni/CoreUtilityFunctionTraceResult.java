/*
 * Wraps a native function trace result handle and exposes its function outputs as a CoreArray.
 * Instances come only from the factory, which adopts a non-zero handle and returns null for 0.
 */
package com.sytenix.internal.jni;

public class CoreUtilityFunctionTraceResult extends CoreUtilityTraceResult {
    private CoreUtilityFunctionTraceResult() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityFunctionTraceResult createCoreUtilityFunctionTraceResultFromHandle(long handle) {
        CoreUtilityFunctionTraceResult result = null;
        if (handle != 0) {
            result = new CoreUtilityFunctionTraceResult();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreArray getFunctionOutputs() {
        // Each call builds a new CoreArray from the handle that native code returns.
        return CoreArray.createFromHandle(nativeGetFunctionOutputs(getHandle()));
    }

    private static native long nativeGetFunctionOutputs(long handle);

}
