/*
 * Wraps a native layer id info handle adopted through the static factory and exposes its default
 * visibility, geometry type, scale range and service type. The handle field, getHandle and
 * nativeDestroy are inherited from CoreIdInfo. Integer results from native code become enum
 * constants through fromValue, so an integer with no matching constant throws
 * UnsupportedOperationException instead of returning a value.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native FeatureServiceLayerIdInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreFeatureServiceLayerIdInfo extends CoreIdInfo {

    private CoreFeatureServiceLayerIdInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreFeatureServiceLayerIdInfo createCoreFeatureServiceLayerIdInfoFromHandle(long handle) {
        CoreFeatureServiceLayerIdInfo object = null;
        if (handle != 0) {
            object = new CoreFeatureServiceLayerIdInfo();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public boolean getDefaultVisibility() {
        return nativeGetDefaultVisibility(getHandle());
    }

    public CoreGeometryType getGeometryType() {
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }

    public double getMaxScale() {
        // Both scale values come straight from native code as doubles, with no conversion or range
        // check in Java.
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public CoreArcGISFeatureLayerInfoServiceType getServiceType() {
        return CoreArcGISFeatureLayerInfoServiceType.fromValue(nativeGetServiceType(getHandle()));
    }

    private static native boolean nativeGetDefaultVisibility(long handle);
    private static native int nativeGetGeometryType(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native int nativeGetServiceType(long handle);
}
