/*
 * Read-only wrapper over a native map service layer id record. It adds default visibility, scale
 * range, sublayer type, child ids and parent id to the id info base class. Instances come only
 * from the handle factory, because the no-argument constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreMapServiceLayerIdInfo extends CoreIdInfo {
    private CoreMapServiceLayerIdInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMapServiceLayerIdInfo createCoreMapServiceLayerIdInfoFromHandle(long handle) {
        CoreMapServiceLayerIdInfo result = null;
        if (handle != 0) {
            result = new CoreMapServiceLayerIdInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public boolean getDefaultVisibility() {
        return nativeGetDefaultVisibility(getHandle());
    }

    public double getMaxScale() {
        // Both scale values come back from native code unchanged, with no range check on the Java
        // side.
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public CoreArcGISMapServiceSublayerType getServiceType() {
        return CoreArcGISMapServiceSublayerType.fromValue(nativeGetServiceType(getHandle()));
    }

    public CoreArray getSublayerIds() {
        // The ids are returned as a native array wrapped in CoreArray, not as a Java array, and 0
        // from native code is handled by that factory.
        return CoreArray.createFromHandle(nativeGetSublayerIds(getHandle()));
    }

    public long getParentLayerId() {
        return nativeGetParentLayerId(getHandle());
    }

    private static native boolean nativeGetDefaultVisibility(long handle);

    private static native double nativeGetMaxScale(long handle);

    private static native double nativeGetMinScale(long handle);

    private static native int nativeGetServiceType(long handle);

    private static native long nativeGetSublayerIds(long handle);

    private static native long nativeGetParentLayerId(long handle);

}
