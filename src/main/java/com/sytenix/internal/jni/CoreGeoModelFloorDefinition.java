/*
 * Wraps a native floor definition, built either from facility, level and site layer definitions or
 * by parsing JSON. It exposes those parts, its JSON text and two leftover JSON dictionaries
 * through native calls keyed by the handle. The factory turns a 0 handle into null and otherwise
 * adopts the handle. Whichever of close, dispose or finalization runs first destroys the native
 * object and sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeoModelFloorDefinition handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoModelFloorDefinition implements Closeable, CoreJSONSerializable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * Flipped by the first disposeInner call; later calls see true and do nothing.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Private, so instances come only from the factory or the public three-part constructor.
     */
    private CoreGeoModelFloorDefinition() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoModelFloorDefinition createCoreGeoModelFloorDefinitionFromHandle(long handle) {
        CoreGeoModelFloorDefinition object = null;
        if (handle != 0) {
            // The handle is adopted without a native call; this wrapper destroys it when disposed
            // or finalized.
            object = new CoreGeoModelFloorDefinition();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreGeoModelFloorDefinition(CoreFacilityLayerDefinition facilityLayerDefinition, CoreLevelLayerDefinition levelLayerDefinition, CoreSiteLayerDefinition siteLayerDefinition) {
        // Each null part is sent as handle 0. The wrappers passed in keep their own handles, and
        // this object owns only the new handle that native code returns.
        mHandle = nativeCreateWithFacilityLayerDefinitionLevelLayerDefinitionSiteLayerDefinition(facilityLayerDefinition != null ? facilityLayerDefinition.getHandle() : 0, levelLayerDefinition != null ? levelLayerDefinition.getHandle() : 0, siteLayerDefinition != null ? siteLayerDefinition.getHandle() : 0);
    }

    public static CoreGeoModelFloorDefinition fromJSON(String json) {
        // If native parsing returns handle 0, the factory above turns it into null.
        return CoreGeoModelFloorDefinition.createCoreGeoModelFloorDefinitionFromHandle(nativeFromJSON(json));
    }

    public CoreFacilityLayerDefinition getFacilityLayerDefinition() {
        return CoreFacilityLayerDefinition.createCoreFacilityLayerDefinitionFromHandle(nativeGetFacilityLayerDefinition(getHandle()));
    }

    public CoreLevelLayerDefinition getLevelLayerDefinition() {
        return CoreLevelLayerDefinition.createCoreLevelLayerDefinitionFromHandle(nativeGetLevelLayerDefinition(getHandle()));
    }

    public CoreSiteLayerDefinition getSiteLayerDefinition() {
        return CoreSiteLayerDefinition.createCoreSiteLayerDefinitionFromHandle(nativeGetSiteLayerDefinition(getHandle()));
    }

    public CoreDictionary getUnknownJSON() {
        // Each call builds a new dictionary wrapper from the handle that native code returns;
        // getUnsupportedJSON works the same way.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public String toJSON() {
        byte[] value = nativeToJSON(getHandle());
        // Native code returns UTF-8 bytes; a null array gives a null string.
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoModelFloorDefinition.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Placed in finally, so the superclass finalizer still runs if disposeInner threw.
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
            // Set after nativeDestroy, so getHandle returns 0 from then on.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithFacilityLayerDefinitionLevelLayerDefinitionSiteLayerDefinition(long facilityLayerDefinition, long levelLayerDefinition, long siteLayerDefinition);
    private static native long nativeFromJSON(String json);
    private static native long nativeGetFacilityLayerDefinition(long handle);
    private static native long nativeGetLevelLayerDefinition(long handle);
    private static native long nativeGetSiteLayerDefinition(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeToJSON(long jHandle);
}
