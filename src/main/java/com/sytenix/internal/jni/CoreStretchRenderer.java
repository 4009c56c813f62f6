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

    public CoreStretchRenderer(CoreStretchParameters stretchParameters, CoreVector vector, CoreStretchRenderer stretchRenderer, CoreColorRamp colorRamp) {
        mHandle = nativeCreate(stretchParameters != null ? stretchParameters.getHandle() : 0, vector != null ? vector.getHandle() : 0, stretchRenderer != null ? stretchRenderer.getHandle() : 0, colorRamp != null ? colorRamp.getHandle() : 0);
    }

    private static native long nativeCreate(long stretchParameters, long vector, long stretchRenderer, long colorRamp);

}
