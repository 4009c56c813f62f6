/*
 * Builds a native stretch renderer from stretch parameters, gamma values, a statistics flag and a
 * color ramp, or adopts an existing renderer handle. The handle field and the destroy call are
 * inherited from the parent class.
 */
package com.sytenix.internal.jni;

public class CoreStretchRenderer extends CoreBaseStretchRenderer {
    private CoreStretchRenderer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreStretchRenderer createCoreStretchRendererFromHandle(long handle) {
        CoreStretchRenderer result = null;
        if (handle != 0) {
            result = new CoreStretchRenderer();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreStretchRenderer(CoreStretchParameters parameters, CoreVector gammas, boolean estimateStatistics, CoreColorRamp colorRamp) {
        // Each null argument object is sent as handle 0, so only estimateStatistics is always
        // passed as given.
        mHandle = nativeCreate(parameters != null ? parameters.getHandle() : 0, gammas != null ? gammas.getHandle() : 0, estimateStatistics, colorRamp != null ? colorRamp.getHandle() : 0);
    }

    private static native long nativeCreate(long parameters, long gammas, boolean estimateStatistics, long colorRamp);

}
