/*
 * Wraps native metadata about a vector tile source: name, URI, version, default style, extents,
 * scale range, levels of detail, origin, spatial reference and tile export limits. It has no
 * public constructor, so Java code obtains it through the handle factory, as
 * CoreVectorTileCache.getSourceInfo does. Each getter reads through the current handle, decoding
 * byte arrays as UTF-8 and wrapping returned handles in new Java objects. dispose, close or the
 * finalizer destroys the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVectorTileSourceInfo implements Closeable {
    protected long mHandle;
    /**
     * Ensures that nativeDestroy runs at most once across dispose, close and finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetDefaultStyle(long handle);
    private static native byte[] nativeGetDefaultStyleURI(long handle);
    private static native boolean nativeGetExportTilesAllowed(long handle);
    private static native long nativeGetFullExtent(long handle);
    private static native long nativeGetInitialExtent(long handle);
    private static native long nativeGetLevelsOfDetail(long handle);
    private static native int nativeGetMaxExportTilesCount(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetOrigin(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native byte[] nativeGetURI(long handle);
    private static native byte[] nativeGetVersion(long handle);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Returns null for a zero handle; otherwise the new wrapper owns the handle and destroys it on
     * disposal.
     */
    public static CoreVectorTileSourceInfo createCoreVectorTileSourceInfoFromHandle(long handle) {
        CoreVectorTileSourceInfo instance = null;
        if (handle != 0) {
            instance = new CoreVectorTileSourceInfo();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }

        return instance;
    }

    protected CoreVectorTileSourceInfo() {
    }

    public long getHandle() {
        return mHandle;
    }

    public String getURI() {
        // A null byte array becomes a null string; otherwise the bytes are decoded as UTF-8.
        final byte[] bytes = nativeGetURI(this.getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVectorTileStyle getDefaultStyle() {
        // Each call produces a separate style wrapper with its own disposal.
        return CoreVectorTileStyle.createCoreVectorTileStyleFromHandle(nativeGetDefaultStyle(this.getHandle()));
    }

    public String getDefaultStyleURI() {
        final byte[] bytes = nativeGetDefaultStyleURI(this.getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getExportTilesAllowed() {
        return nativeGetExportTilesAllowed(this.getHandle());
    }

    public CoreEnvelope getFullExtent() {
        // Each extent getter wraps its returned handle in a new CoreEnvelope object.
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(this.getHandle()));
    }

    public CoreEnvelope getInitialExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetInitialExtent(this.getHandle()));
    }

    /**
     * Levels of detail come back as a generic CoreArray wrapper.
     */
    public CoreArray getLevelsOfDetail() {
        return CoreArray.createFromHandle(nativeGetLevelsOfDetail(this.getHandle()));
    }

    public int getMaxExportTilesCount() {
        return nativeGetMaxExportTilesCount(this.getHandle());
    }

    public double getMaxScale() {
        return nativeGetMaxScale(this.getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(this.getHandle());
    }

    public String getName() {
        final byte[] bytes = nativeGetName(this.getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CorePoint getOrigin() {
        return CorePoint.createCorePointFromHandle(nativeGetOrigin(this.getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(this.getHandle()));
    }

    public String getVersion() {
        final byte[] bytes = nativeGetVersion(this.getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Serves as a fallback for an object that was never disposed; failures are printed,
            // and super.finalize always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreVectorTileSourceInfo.\n" + e.getMessage());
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
        this.disposeInner();
    }

    private void disposeInner() {
        // Only the first caller among dispose, close and finalize gets past this check.
        if (this.mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }

            // After this, getters pass handle 0 to native code.
            this.mHandle = 0;
        }
    }
}
