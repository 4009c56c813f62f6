/*
 * Wraps a native display filter definition that holds a vector of filters; the handle and its
 * lifecycle come from CoreDisplayFilterDefinition. Filters are exchanged as CoreVector handles. A
 * null vector is sent as 0, and getFilters wraps the handle native code returns in a new
 * CoreVector on each call.
 */
package com.sytenix.internal.jni;

public class CoreScaleDisplayFilterDefinition extends CoreDisplayFilterDefinition {
    /**
     * A handle of 0 yields null; any other handle is adopted by an instance with no handle of its
     * own.
     */
    public static CoreScaleDisplayFilterDefinition createCoreScaleDisplayFilterDefinitionFromHandle(long handle) {
        CoreScaleDisplayFilterDefinition result = null;
        if (handle != 0) {
            result = new CoreScaleDisplayFilterDefinition();
            if (result.mHandle != 0) {
                CoreScaleDisplayFilterDefinition.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    private CoreScaleDisplayFilterDefinition() {
    }

    /**
     * Creates the native definition from the vector's handle, or 0 for null.
     */
    public CoreScaleDisplayFilterDefinition(CoreVector filters) {
        mHandle = CoreScaleDisplayFilterDefinition.nativeCreateWithFilters(filters != null ? filters.getHandle() : 0);
    }

    public CoreVector getFilters() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFilters(getHandle()));
    }

    /**
     * Replaces the filters by handle; null is sent as 0.
     */
    public void setFilters(CoreVector filters) {
        CoreScaleDisplayFilterDefinition.nativeSetFilters(getHandle(), filters != null ? filters.getHandle() : 0);
    }

    private static native long nativeCreateWithFilters(long filtersHandle);

    private static native long nativeGetFilters(long handle);

    private static native void nativeSetFilters(long handle, long filtersHandle);
}
