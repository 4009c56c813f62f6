package com.sytenix.internal.jni;

/**
 * Wraps a native BlendRenderer handle; the wrapper owns the handle it adopts.
 */
public class CoreBlendRenderer extends CoreHillshadeRenderer {

    private CoreBlendRenderer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreBlendRenderer createCoreBlendRendererFromHandle(long handle) {
        CoreBlendRenderer object = null;
        if (handle != 0) {
            object = new CoreBlendRenderer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreBlendRenderer(CoreRaster raster, String text2, String text3, String text4, String text5, String text6, String text7, CoreColorRamp colorRamp, String text9, String text10, String text11, CoreSlopeType slopeType, String text13, String text14, String text15) {
        mHandle = nativeCreateWithRasterText2Text3Text4Text5Text6Text7ColorRampText9Text10Text11SlopeTypeText13Text14Text15(raster != null ? raster.getHandle() : 0, text2, text3, text4, text5, text6, text7, colorRamp != null ? colorRamp.getHandle() : 0, text9, text10, text11, slopeType.getValue(), text13, text14, text15);
    }

    public CoreColorRamp getColorRamp() {
        return CoreColorRamp.createCoreColorRampFromHandle(nativeGetColorRamp(getHandle()));
    }

    public CoreRaster getElevationRaster() {
        return CoreRaster.createFromHandle(nativeGetElevationRaster(getHandle()));
    }

    public CoreArray getGammas() {
        return CoreArray.createFromHandle(nativeGetGammas(getHandle()));
    }

    public CoreArray getNoDataValues() {
        return CoreArray.createFromHandle(nativeGetNoDataValues(getHandle()));
    }

    public CoreArray getOutputMaxValues() {
        return CoreArray.createFromHandle(nativeGetOutputMaxValues(getHandle()));
    }

    public CoreArray getOutputMinValues() {
        return CoreArray.createFromHandle(nativeGetOutputMinValues(getHandle()));
    }

    public CoreArray getSourceMaxValues() {
        return CoreArray.createFromHandle(nativeGetSourceMaxValues(getHandle()));
    }

    public CoreArray getSourceMinValues() {
        return CoreArray.createFromHandle(nativeGetSourceMinValues(getHandle()));
    }

    private static native long nativeCreateWithRasterText2Text3Text4Text5Text6Text7ColorRampText9Text10Text11SlopeTypeText13Text14Text15(long raster, String text2, String text3, String text4, String text5, String text6, String text7, long colorRamp, String text9, String text10, String text11, int slopeType, String text13, String text14, String text15);
    private static native long nativeGetColorRamp(long handle);
    private static native long nativeGetElevationRaster(long handle);
    private static native long nativeGetGammas(long handle);
    private static native long nativeGetNoDataValues(long handle);
    private static native long nativeGetOutputMaxValues(long handle);
    private static native long nativeGetOutputMinValues(long handle);
    private static native long nativeGetSourceMaxValues(long handle);
    private static native long nativeGetSourceMinValues(long handle);
}
