/*
 * Exposes the properties of a native image service description to Java, and releases that native
 * object exactly once. The static factory adopts an existing handle. Getters pass that handle to
 * static native methods and convert the results: UTF-8 bytes become Strings, ints become
 * CorePixelType values, and handles become wrapper objects. Close, dispose and the finalizer share
 * one atomic guard, so only the first of them destroys the native object and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcGISImageServiceInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISImageServiceInfo implements Closeable {

    static {
        // Because the native methods are static members of this class, initialization always runs
        // before the first native call.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreArcGISImageServiceInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISImageServiceInfo createCoreArcGISImageServiceInfoFromHandle(long handle) {
        CoreArcGISImageServiceInfo object = null;
        if (handle != 0) {
            object = new CoreArcGISImageServiceInfo();
            if (object.mHandle != 0) {
                // A freshly built wrapper still holds the default 0, because the private
                // constructor assigns nothing, so no destroy happens before adoption.
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getAttribution() {
        byte[] bytes = nativeGetAttribution(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getCurrentVersion() {
        byte[] bytes = nativeGetCurrentVersion(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(getHandle()));
    }

    public CoreEnvelope getFullExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
    }

    public double getMaxScale() {
        // The scale is returned as the raw double from native code; no range is checked here.
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CorePixelType getPixelType() {
        // Native code returns an int code, which CorePixelType.fromValue maps to the Java enum.
        return CorePixelType.fromValue(nativeGetPixelType(getHandle()));
    }

    public CoreArray getRenderingRuleInfos() {
        return CoreArray.createFromHandle(nativeGetRenderingRuleInfos(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public CoreLayerTimeInfo getTimeInfo() {
        return CoreLayerTimeInfo.createCoreLayerTimeInfoFromHandle(nativeGetTimeInfo(getHandle()));
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Goes through the same guard as dispose, so a wrapper that was already closed is not
            // destroyed twice. Errors are printed and super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISImageServiceInfo.\n" + e.getMessage());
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
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After this, getHandle returns 0, so getters called after disposal pass 0 to native
            // code.
            mHandle = 0;
        }
    }

    private static native byte[] nativeGetAttribution(long handle);
    private static native byte[] nativeGetCurrentVersion(long handle);
    private static native long nativeGetFields(long handle);
    private static native long nativeGetFullExtent(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetPixelType(long handle);
    private static native long nativeGetRenderingRuleInfos(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeGetTimeInfo(long handle);
    private static native byte[] nativeGetUrl(long handle);
    protected static native void nativeDestroy(long handle);
}
