/*
 * Exposes the read-only properties of a native feature service description to Java, and releases
 * that native object exactly once. Instances come only from the static factory, which adopts a
 * handle the native layer has already produced. Every getter passes the adopted handle to a static
 * native method. The result is returned as a primitive, as UTF-8 decoded text, or as another
 * wrapper built from a returned handle. Closing, disposing or finalizing all lead to one guarded
 * release, after which the stored handle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcGISFeatureServiceInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISFeatureServiceInfo implements Closeable {

    static {
        // The native runtime is initialized when this class is first initialized. Every native
        // method here is static, so the class is always initialized before any native call is made
        // through it.
        ArcGISEnvironment.initialize();
    }

    /**
     * Address of the owned native object. It is 0 before adoption and after disposal, and getters
     * then pass 0 to native code.
     */
    protected long mHandle;
    /**
     * Flipped from false to true once, so the native object is destroyed by whichever release path
     * runs first.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Private, so the only way to get an instance is the factory, and every instance holds an
     * adopted handle.
     */
    private CoreArcGISFeatureServiceInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISFeatureServiceInfo createCoreArcGISFeatureServiceInfoFromHandle(long handle) {
        // A 0 handle yields null rather than an empty wrapper, so callers must check for null.
        CoreArcGISFeatureServiceInfo object = null;
        if (handle != 0) {
            object = new CoreArcGISFeatureServiceInfo();
            // The private constructor leaves mHandle at its default of 0, so this branch does
            // nothing for a freshly built wrapper.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    /**
     * Returns the raw handle without checking disposal; after dispose it returns 0.
     */
    public long getHandle() {
        return mHandle;
    }

    public boolean getAllowGeometryUpdates() {
        return nativeGetAllowGeometryUpdates(getHandle());
    }

    public boolean getAllowTrueCurvesUpdates() {
        return nativeGetAllowTrueCurvesUpdates(getHandle());
    }

    public String getAttribution() {
        byte[] bytes = nativeGetAttribution(getHandle());
        // Native code returns the text as a UTF-8 byte array. A null array becomes a null String
        // instead of throwing.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreServiceDocumentInfo getDocumentInfo() {
        // The native call returns another handle, and the target class's factory wraps it. A
        // service with no document info therefore yields whatever that factory produces for 0.
        return CoreServiceDocumentInfo.createCoreServiceDocumentInfoFromHandle(nativeGetDocumentInfo(getHandle()));
    }

    public CoreEditorTrackingInfo getEditorTrackingInfo() {
        return CoreEditorTrackingInfo.createCoreEditorTrackingInfoFromHandle(nativeGetEditorTrackingInfo(getHandle()));
    }

    public CoreFeatureServiceCapabilities getFeatureServiceCapabilities() {
        return CoreFeatureServiceCapabilities.createCoreFeatureServiceCapabilitiesFromHandle(nativeGetFeatureServiceCapabilities(getHandle()));
    }

    public CoreEnvelope getFullExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
    }

    public boolean getHasStaticData() {
        return nativeGetHasStaticData(getHandle());
    }

    public boolean getHasVersionedData() {
        return nativeGetHasVersionedData(getHandle());
    }

    public CoreEnvelope getInitialExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetInitialExtent(getHandle()));
    }

    public CoreArray getLayerInfos() {
        return CoreArray.createFromHandle(nativeGetLayerInfos(getHandle()));
    }

    /**
     * The count comes back as a Java long straight from the native call, with no conversion.
     */
    public long getMaxRecordCount() {
        return nativeGetMaxRecordCount(getHandle());
    }

    public boolean getOnlyAllowTrueCurveUpdatesByTrueCurveClients() {
        return nativeGetOnlyAllowTrueCurveUpdatesByTrueCurveClients(getHandle());
    }

    public String getServiceDescription() {
        byte[] bytes = nativeGetServiceDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public boolean getSupportsDisconnectedEditing() {
        return nativeGetSupportsDisconnectedEditing(getHandle());
    }

    public boolean getSupportsTrueCurve() {
        return nativeGetSupportsTrueCurve(getHandle());
    }

    public CoreSyncCapabilities getSyncCapabilities() {
        return CoreSyncCapabilities.createCoreSyncCapabilitiesFromHandle(nativeGetSyncCapabilities(getHandle()));
    }

    public boolean getSyncEnabled() {
        return nativeGetSyncEnabled(getHandle());
    }

    public CoreArray getTableInfos() {
        return CoreArray.createFromHandle(nativeGetTableInfos(getHandle()));
    }

    public CoreUnit getUnit() {
        return CoreUnit.createFromHandle(nativeGetUnit(getHandle()));
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getVersion() {
        byte[] bytes = nativeGetVersion(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getZDefault() {
        return nativeGetZDefault(getHandle());
    }

    public boolean getZDefaultsEnabled() {
        return nativeGetZDefaultsEnabled(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Disposal goes through the same compareAndSet guard, so finalizing a wrapper that was
            // already closed does nothing. Any exception is printed rather than propagated, and
            // super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISFeatureServiceInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Lets the wrapper be used in try-with-resources; it has the same effect as dispose.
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
            // Zeroing the handle makes later getHandle calls return 0 rather than the address of a
            // destroyed object.
            mHandle = 0;
        }
    }

    /**
     * Each native getter takes the raw handle as its only argument. Strings cross as byte arrays,
     * and nested objects cross as handles.
     */
    private static native boolean nativeGetAllowGeometryUpdates(long handle);
    private static native boolean nativeGetAllowTrueCurvesUpdates(long handle);
    private static native byte[] nativeGetAttribution(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetDocumentInfo(long handle);
    private static native long nativeGetEditorTrackingInfo(long handle);
    private static native long nativeGetFeatureServiceCapabilities(long handle);
    private static native long nativeGetFullExtent(long handle);
    private static native boolean nativeGetHasStaticData(long handle);
    private static native boolean nativeGetHasVersionedData(long handle);
    private static native long nativeGetInitialExtent(long handle);
    private static native long nativeGetLayerInfos(long handle);
    private static native long nativeGetMaxRecordCount(long handle);
    private static native boolean nativeGetOnlyAllowTrueCurveUpdatesByTrueCurveClients(long handle);
    private static native byte[] nativeGetServiceDescription(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native boolean nativeGetSupportsDisconnectedEditing(long handle);
    private static native boolean nativeGetSupportsTrueCurve(long handle);
    private static native long nativeGetSyncCapabilities(long handle);
    private static native boolean nativeGetSyncEnabled(long handle);
    private static native long nativeGetTableInfos(long handle);
    private static native long nativeGetUnit(long handle);
    private static native byte[] nativeGetUrl(long handle);
    private static native byte[] nativeGetVersion(long handle);
    private static native double nativeGetZDefault(long handle);
    private static native boolean nativeGetZDefaultsEnabled(long handle);
    protected static native void nativeDestroy(long handle);
}
