/*
 * Wraps a native manual display filter definition that is built from an active filter and a vector
 * of available filters. The active filter can be read and replaced, but the available filters can
 * only be read.
 */
package com.sytenix.internal.jni;

public class CoreManualDisplayFilterDefinition extends CoreDisplayFilterDefinition {
    private CoreManualDisplayFilterDefinition() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreManualDisplayFilterDefinition createCoreManualDisplayFilterDefinitionFromHandle(long handle) {
        CoreManualDisplayFilterDefinition result = null;
        if (handle != 0) {
            result = new CoreManualDisplayFilterDefinition();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreManualDisplayFilterDefinition(CoreDisplayFilter activeFilter, CoreVector availableFilters) {
        // A null filter or vector is sent to native code as handle 0.
        mHandle = nativeCreate(activeFilter != null ? activeFilter.getHandle() : 0, availableFilters != null ? availableFilters.getHandle() : 0);
    }

    public CoreDisplayFilter getActiveFilter() {
        return CoreDisplayFilter.createFromHandle(nativeGetActiveFilter(getHandle()));
    }

    public void setActiveFilter(CoreDisplayFilter activeFilter) {
        // Null is sent as handle 0, following the same rule as the constructor.
        nativeSetActiveFilter(getHandle(), activeFilter != null ? activeFilter.getHandle() : 0);
    }

    public CoreVector getAvailableFilters() {
        // This class has no matching setter, so only the returned vector wrapper gives access to
        // the list.
        return CoreVector.createCoreVectorFromHandle(nativeGetAvailableFilters(getHandle()));
    }

    private static native long nativeCreate(long activeFilter, long availableFilters);

    private static native long nativeGetActiveFilter(long handle);

    private static native void nativeSetActiveFilter(long handle, long activeFilter);

    private static native long nativeGetAvailableFilters(long handle);

}
