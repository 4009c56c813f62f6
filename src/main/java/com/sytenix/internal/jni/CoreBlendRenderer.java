/*
 * Java side of a native blend renderer. The constructor converts its arguments into one native
 * create call, and each getter asks native code for a handle and wraps it in a new Java object.
 * mHandle and nativeDestroy are not declared here, so handle storage and release come from the
 * parent class. An object from the private constructor has no native object until
 * createCoreBlendRendererFromHandle assigns one.
 */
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
        // Stays null when handle is 0, so callers must check the result for null.
        CoreBlendRenderer object = null;
        if (handle != 0) {
            object = new CoreBlendRenderer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // The handle now belongs to this wrapper, so the caller must not release it
            // separately.
            object.mHandle = handle;
        }
        return object;
    }

    public CoreBlendRenderer(CoreRaster raster, CoreVector vector, CoreVector vector2, CoreVector vector3, CoreVector vector4, CoreVector vector5, CoreVector vector6, CoreColorRamp colorRamp, double text9, double text10, double text11, CoreSlopeType slopeType, double text13, double text14, int text15) {
        // Each wrapper argument becomes its handle, or 0 when null. slopeType has no such guard,
        // so a null slopeType throws NullPointerException before the native call.
        mHandle = nativeCreateWithRasterVectorVector2Vector3Vector4Vector5Vector6ColorRampText9Text10Text11SlopeTypeText13Text14Text15(raster != null ? raster.getHandle() : 0, vector != null ? vector.getHandle() : 0, vector2 != null ? vector2.getHandle() : 0, vector3 != null ? vector3.getHandle() : 0, vector4 != null ? vector4.getHandle() : 0, vector5 != null ? vector5.getHandle() : 0, vector6 != null ? vector6.getHandle() : 0, colorRamp != null ? colorRamp.getHandle() : 0, text9, text10, text11, slopeType.getValue(), text13, text14, text15);
    }

    public CoreColorRamp getColorRamp() {
        // Each call wraps the handle native code returns, so two calls give two distinct Java
        // objects.
        return CoreColorRamp.createCoreColorRampFromHandle(nativeGetColorRamp(getHandle()));
    }

    public CoreRaster getElevationRaster() {
        return CoreRaster.createFromHandle(nativeGetElevationRaster(getHandle()));
    }

    /**
     * The gamma, no-data, output and source range getters all follow this pattern and wrap the
     * returned handle through CoreArray.createFromHandle.
     */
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

    /**
     * The parameter order must match the public constructor exactly, and the slope type crosses as
     * its int code from getValue.
     */
    private static native long nativeCreateWithRasterVectorVector2Vector3Vector4Vector5Vector6ColorRampText9Text10Text11SlopeTypeText13Text14Text15(long raster, long vector, long vector2, long vector3, long vector4, long vector5, long vector6, long colorRamp, double text9, double text10, double text11, int slopeType, double text13, double text14, int text15);
    private static native long nativeGetColorRamp(long handle);
    private static native long nativeGetElevationRaster(long handle);
    private static native long nativeGetGammas(long handle);
    private static native long nativeGetNoDataValues(long handle);
    private static native long nativeGetOutputMaxValues(long handle);
    private static native long nativeGetOutputMinValues(long handle);
    private static native long nativeGetSourceMaxValues(long handle);
    private static native long nativeGetSourceMinValues(long handle);
}
