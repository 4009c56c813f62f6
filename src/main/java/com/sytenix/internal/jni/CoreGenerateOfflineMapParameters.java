/*
 * Holds a native parameters object that configures offline map generation: area of interest, scale
 * range, basemap choices, item info, and option enums for attachments, row filters, vector tile
 * downloads, online-only services and updates. Each getter and setter is one native call keyed by
 * the handle; enums travel as ints through getValue and fromValue, strings come back as UTF-8
 * bytes, and geometry and item info travel as handles with 0 standing for null. The class has a
 * public no-argument constructor that creates a native object, and the adopt-handle factory uses
 * it, so the factory must destroy that fresh object before taking over the given handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GenerateOfflineMapParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreGenerateOfflineMapParameters implements Closeable {

    static {
        // Runs once at class initialization, before any constructor or native method of this
        // class.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native object address; set by a constructor or the factory, and 0 after disposal.
     */
    protected long mHandle;
    /**
     * Guards disposeInner so only one caller ever destroys the native object.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGenerateOfflineMapParameters createCoreGenerateOfflineMapParametersFromHandle(long handle) {
        CoreGenerateOfflineMapParameters object = null;
        // A 0 handle gives null and creates no wrapper at all, so no native object is made or
        // destroyed.
        if (handle != 0) {
            // This public constructor calls nativeCreate, so the new wrapper already owns a native
            // object.
            object = new CoreGenerateOfflineMapParameters();
            if (object.mHandle != 0) {
                // That fresh object is destroyed before mHandle is overwritten, or nothing would
                // ever release it; for a handle of 7 the sequence is create, destroy the fresh
                // object, then adopt 7.
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreGenerateOfflineMapParameters() {
        // Creates a native parameters object with the native side's defaults.
        mHandle = nativeCreate();
    }

    public CoreGenerateOfflineMapParameters(CoreGeometry geometry, double text2, double text3) {
        // A null geometry is sent as handle 0; text2 and text3 pass through with no range check in
        // Java.
        mHandle = nativeCreateWithGeometryText2Text3(geometry != null ? geometry.getHandle() : 0, text2, text3);
    }

    public CoreGeometry getAreaOfInterest() {
        // The handle is wrapped through CoreGeometry.createFromHandle on every call, not cached
        // here.
        return CoreGeometry.createFromHandle(nativeGetAreaOfInterest(getHandle()));
    }

    public CoreAttachmentSyncDirection getAttachmentSyncDirection() {
        // Enum getters map the native int through fromValue, which throws
        // UnsupportedOperationException for an int with no constant.
        return CoreAttachmentSyncDirection.fromValue(nativeGetAttachmentSyncDirection(getHandle()));
    }

    public boolean getContinueOnErrors() {
        return nativeGetContinueOnErrors(getHandle());
    }

    public CoreDestinationTableRowFilter getDestinationTableRowFilter() {
        return CoreDestinationTableRowFilter.fromValue(nativeGetDestinationTableRowFilter(getHandle()));
    }

    public CoreEsriVectorTilesDownloadOption getEsriVectorTilesDownloadOption() {
        return CoreEsriVectorTilesDownloadOption.fromValue(nativeGetEsriVectorTilesDownloadOption(getHandle()));
    }

    public boolean getIncludeBasemap() {
        return nativeGetIncludeBasemap(getHandle());
    }

    public CoreOfflineMapItemInfo getItemInfo() {
        // A new item info wrapper is built per call; a 0 handle gives null.
        return CoreOfflineMapItemInfo.createCoreOfflineMapItemInfoFromHandle(nativeGetItemInfo(getHandle()));
    }

    public double getMaxScale() {
        // Scales are plain doubles read from native code on each call.
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public CoreOnlineOnlyServicesOption getOnlineOnlyServicesOption() {
        return CoreOnlineOnlyServicesOption.fromValue(nativeGetOnlineOnlyServicesOption(getHandle()));
    }

    public String getReferenceBasemapDirectory() {
        byte[] bytes = nativeGetReferenceBasemapDirectory(getHandle());
        // A null byte array stays null rather than becoming an empty string; other bytes are
        // decoded as UTF-8.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getReferenceBasemapFilename() {
        byte[] bytes = nativeGetReferenceBasemapFilename(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreReturnLayerAttachmentOption getReturnLayerAttachmentOption() {
        return CoreReturnLayerAttachmentOption.fromValue(nativeGetReturnLayerAttachmentOption(getHandle()));
    }

    public boolean getReturnSchemaOnlyForEditableLayers() {
        return nativeGetReturnSchemaOnlyForEditableLayers(getHandle());
    }

    public CoreGenerateOfflineMapUpdateMode getUpdateMode() {
        // Maps through CoreGenerateOfflineMapUpdateMode.fromValue, so 1 gives NOUPDATES.
        return CoreGenerateOfflineMapUpdateMode.fromValue(nativeGetUpdateMode(getHandle()));
    }

    public boolean isDefinitionExpressionFilterEnabled() {
        return nativeIsDefinitionExpressionFilterEnabled(getHandle());
    }

    public void setAreaOfInterest(CoreGeometry value) {
        // Passing null sends handle 0 in place of a geometry.
        nativeSetAreaOfInterest(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setAttachmentSyncDirection(CoreAttachmentSyncDirection value) {
        // Enum setters call value.getValue(), so null throws NullPointerException before any
        // native call.
        nativeSetAttachmentSyncDirection(getHandle(), value.getValue());
    }

    public void setContinueOnErrors(boolean value) {
        nativeSetContinueOnErrors(getHandle(), value);
    }

    public void setDefinitionExpressionFilterEnabled(boolean value) {
        nativeSetDefinitionExpressionFilterEnabled(getHandle(), value);
    }

    public void setDestinationTableRowFilter(CoreDestinationTableRowFilter value) {
        nativeSetDestinationTableRowFilter(getHandle(), value.getValue());
    }

    public void setEsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption value) {
        nativeSetEsriVectorTilesDownloadOption(getHandle(), value.getValue());
    }

    public void setIncludeBasemap(boolean value) {
        nativeSetIncludeBasemap(getHandle(), value);
    }

    public void setItemInfo(CoreOfflineMapItemInfo value) {
        // A null item info is sent as handle 0.
        nativeSetItemInfo(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setOnlineOnlyServicesOption(CoreOnlineOnlyServicesOption value) {
        nativeSetOnlineOnlyServicesOption(getHandle(), value.getValue());
    }

    public void setReferenceBasemapDirectory(String value) {
        // Passed as a Java String, while the matching getter decodes UTF-8 bytes.
        nativeSetReferenceBasemapDirectory(getHandle(), value);
    }

    public void setReferenceBasemapFilename(String value) {
        nativeSetReferenceBasemapFilename(getHandle(), value);
    }

    public void setReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption value) {
        nativeSetReturnLayerAttachmentOption(getHandle(), value.getValue());
    }

    public void setReturnSchemaOnlyForEditableLayers(boolean value) {
        nativeSetReturnSchemaOnlyForEditableLayers(getHandle(), value);
    }

    public void setUpdateMode(CoreGenerateOfflineMapUpdateMode value) {
        nativeSetUpdateMode(getHandle(), value.getValue());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed and swallowed so finalization continues; super.finalize
            // always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGenerateOfflineMapParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // Skipped when the handle is already 0, such as after a 0 result from nativeCreate.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Later getters and setters then pass 0 to native code.
            mHandle = 0;
        }
    }

    public void setMaxScale(double value) {
        // Takes the double as given; the Java side checks neither its sign nor its order against
        // the minimum scale.
        nativeSetMaxScale(getHandle(), value);
    }

    public void setMinScale(double value) {
        nativeSetMinScale(getHandle(), value);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithGeometryText2Text3(long geometry, double text2, double text3);
    private static native long nativeGetAreaOfInterest(long handle);
    private static native int nativeGetAttachmentSyncDirection(long handle);
    private static native boolean nativeGetContinueOnErrors(long handle);
    private static native int nativeGetDestinationTableRowFilter(long handle);
    private static native int nativeGetEsriVectorTilesDownloadOption(long handle);
    private static native boolean nativeGetIncludeBasemap(long handle);
    private static native long nativeGetItemInfo(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native int nativeGetOnlineOnlyServicesOption(long handle);
    private static native byte[] nativeGetReferenceBasemapDirectory(long handle);
    private static native byte[] nativeGetReferenceBasemapFilename(long handle);
    private static native int nativeGetReturnLayerAttachmentOption(long handle);
    private static native boolean nativeGetReturnSchemaOnlyForEditableLayers(long handle);
    private static native int nativeGetUpdateMode(long handle);
    private static native boolean nativeIsDefinitionExpressionFilterEnabled(long handle);
    private static native void nativeSetAreaOfInterest(long handle, long value);
    private static native void nativeSetAttachmentSyncDirection(long handle, int value);
    private static native void nativeSetContinueOnErrors(long handle, boolean value);
    private static native void nativeSetDefinitionExpressionFilterEnabled(long handle, boolean value);
    private static native void nativeSetDestinationTableRowFilter(long handle, int value);
    private static native void nativeSetEsriVectorTilesDownloadOption(long handle, int value);
    private static native void nativeSetIncludeBasemap(long handle, boolean value);
    private static native void nativeSetItemInfo(long handle, long value);
    private static native void nativeSetOnlineOnlyServicesOption(long handle, int value);
    private static native void nativeSetReferenceBasemapDirectory(long handle, String value);
    private static native void nativeSetReferenceBasemapFilename(long handle, String value);
    private static native void nativeSetReturnLayerAttachmentOption(long handle, int value);
    private static native void nativeSetReturnSchemaOnlyForEditableLayers(long handle, boolean value);
    private static native void nativeSetUpdateMode(long handle, int value);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetMaxScale(long handle, double value);
    private static native void nativeSetMinScale(long handle, double value);
}
