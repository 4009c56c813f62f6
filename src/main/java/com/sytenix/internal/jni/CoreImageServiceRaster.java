/*
 * Wraps a native image service raster created from a text argument and exposes its mosaic rule,
 * rendering rule, service info and URL. Getters fetch a handle from native code and pass it to the
 * matching type's factory. Setters send the argument's handle, or 0 for null. Handle storage and
 * release are inherited from the raster base, and no release logic of its own appears here.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native ImageServiceRaster handle; the wrapper owns the handle it adopts.
 */
public class CoreImageServiceRaster extends CoreRaster {

    private CoreImageServiceRaster() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreImageServiceRaster createCoreImageServiceRasterFromHandle(long handle) {
        CoreImageServiceRaster object = null;
        if (handle != 0) {
            object = new CoreImageServiceRaster();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreImageServiceRaster(String text) {
        // Stores the handle native code returns for the given text; no check for 0 is made at this
        // point.
        mHandle = nativeCreateWithText(text);
    }

    public CoreMosaicRule getMosaicRule() {
        return CoreMosaicRule.createCoreMosaicRuleFromHandle(nativeGetMosaicRule(getHandle()));
    }

    public CoreRenderingRule getRenderingRule() {
        return CoreRenderingRule.createCoreRenderingRuleFromHandle(nativeGetRenderingRule(getHandle()));
    }

    public CoreArcGISImageServiceInfo getServiceInfo() {
        return CoreArcGISImageServiceInfo.createCoreArcGISImageServiceInfoFromHandle(nativeGetServiceInfo(getHandle()));
    }

    public String getURL() {
        byte[] bytes = nativeGetURL(getHandle());
        // The URL arrives as UTF-8 bytes; a null array gives null instead of an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setMosaicRule(CoreMosaicRule value) {
        // A null rule is sent as handle 0, and setRenderingRule does the same.
        nativeSetMosaicRule(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setRenderingRule(CoreRenderingRule value) {
        nativeSetRenderingRule(getHandle(), value != null ? value.getHandle() : 0);
    }

    private static native long nativeCreateWithText(String text);
    private static native long nativeGetMosaicRule(long handle);
    private static native long nativeGetRenderingRule(long handle);
    private static native long nativeGetServiceInfo(long handle);
    private static native byte[] nativeGetURL(long handle);
    private static native void nativeSetMosaicRule(long handle, long value);
    private static native void nativeSetRenderingRule(long handle, long value);
}
