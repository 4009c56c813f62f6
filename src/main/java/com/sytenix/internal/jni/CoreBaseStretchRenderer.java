/*
 * Reads the stretch-related properties of a native renderer whose handle is held by
 * CoreRasterRenderer. These are whether statistics are estimated, the gammas as a CoreArray, and
 * the stretch parameters. The class only reads them and declares no setters.
 */
package com.sytenix.internal.jni;

public class CoreBaseStretchRenderer extends CoreRasterRenderer {

    /**
     * Zero gives null. Otherwise any handle already set by the superclass constructor is destroyed
     * before the given one is adopted.
     */
    public static CoreBaseStretchRenderer createCoreBaseStretchRendererFromHandle(long handle) {
        if (handle != 0) {
            CoreBaseStretchRenderer value = new CoreBaseStretchRenderer();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
            return value;
        } else {
            return null;
        }
    }

    protected CoreBaseStretchRenderer() {
    }
    public boolean getEstimateStatistics() {
        return nativeGetEstimateStatistics(getHandle());
    }

    public CoreArray getGammas() {
        return CoreArray.createFromHandle(nativeGetGammas(getHandle()));
    }

    public CoreStretchParameters getStretchParameters() {
        return CoreStretchParameters.createFromHandle(nativeGetStretchParameters(getHandle()));
    }

    private static native boolean nativeGetEstimateStatistics(long handle);
    private static native long nativeGetGammas(long handle);
    private static native long nativeGetStretchParameters(long handle);
}
