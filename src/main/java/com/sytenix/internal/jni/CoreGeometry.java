/*
 * Wraps a native geometry and reads facts about it, such as dimension, extent, curve, Z and M
 * flags, spatial reference and emptiness, through static native calls on the held handle. A handle
 * becomes a wrapper in one of two ways: createFromHandle asks native code for the object type and
 * passes the handle to the matching subclass factory, while createCoreGeometryFromHandle makes a
 * plain CoreGeometry without that lookup. JSON comes in through the fromJSON variants, which use
 * the dispatching factory, and goes out through toJSON as UTF-8. The first of close, dispose or
 * finalization destroys the native object and sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Geometry handle; the wrapper owns the handle it adopts.
 */
public class CoreGeometry implements Closeable, CoreJSONSerializable {

    static {
        // Runs once, at class initialization, before any static method here, including fromJSON,
        // can reach native code.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreGeometry() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreGeometry createFromHandle(long handle) {
        if (handle == 0) {
            // Returning before the type lookup means nativeGetObjectType is never called with 0
            // here.
            return null;
        }
        // For example, a handle whose native type maps to POLYGON becomes a CorePolygon. A type
        // outside the five listed cases throws, and in that case no wrapper adopts the handle.
        CoreGeometryType objectType = CoreGeometryType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case ENVELOPE:
                return CoreEnvelope.createCoreEnvelopeFromHandle(handle);
            case MULTIPOINT:
                return CoreMultipoint.createCoreMultipointFromHandle(handle);
            case POINT:
                return CorePoint.createCorePointFromHandle(handle);
            case POLYGON:
                return CorePolygon.createCorePolygonFromHandle(handle);
            case POLYLINE:
                return CorePolyline.createCorePolylineFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeometry createCoreGeometryFromHandle(long handle) {
        CoreGeometry object = null;
        if (handle != 0) {
            object = new CoreGeometry();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // The base wrapper now owns the handle and destroys it when disposed.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean equalsWithTolerance(CoreGeometry geometry, double tolerance) {
        // A null other geometry is sent as handle 0; the tolerance goes to native code unchanged.
        return nativeEqualsWithTolerance(getHandle(), geometry != null ? geometry.getHandle() : 0, tolerance);
    }

    public static CoreGeometry fromJSON(String json) {
        // Passing the result through createFromHandle gives the subclass for the parsed type, or
        // null when native code returns 0.
        return CoreGeometry.createFromHandle(nativeFromJSON(json));
    }

    public static CoreGeometry fromJSONWithSpatialReference(String inputJson, CoreSpatialReference spatialReference) {
        // Like fromJSON, but also sends the spatial reference handle, or 0 when spatialReference
        // is null.
        return CoreGeometry.createFromHandle(nativeFromJSONWithSpatialReference(inputJson, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public CoreGeometryDimension getDimension() {
        return CoreGeometryDimension.fromValue(nativeGetDimension(getHandle()));
    }

    public CoreEnvelope getExtent() {
        // The extent is wrapped directly as a CoreEnvelope, without the native type lookup.
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public boolean getHasCurves() {
        return nativeGetHasCurves(getHandle());
    }

    public boolean getHasM() {
        return nativeGetHasM(getHandle());
    }

    public boolean getHasZ() {
        return nativeGetHasZ(getHandle());
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public CoreGeometryType getObjectType() {
        return CoreGeometryType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public CoreDictionary getUnknownJSON() {
        // Both JSON dictionaries, unknown and unsupported, come back as handles wrapped through
        // CoreDictionary's factory.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public boolean isEmpty() {
        return nativeIsEmpty(getHandle());
    }

    public String toJSON() {
        // Raw bytes from native code are decoded as UTF-8; a null array gives a null String.
        byte[] value = nativeToJSON(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Disposal errors are printed and swallowed so finalization still reaches
            // super.finalize.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeometry.\n" + e.getMessage());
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
                // Skipped for a 0 handle, which has no native object to release.
                nativeDestroy(getHandle());
            }
            // Later getHandle calls then return 0 instead of the released address.
            mHandle = 0;
        }
    }

    private static native boolean nativeEqualsWithTolerance(long handle, long geometry, double tolerance);
    private static native long nativeFromJSON(String json);
    private static native long nativeFromJSONWithSpatialReference(String inputJson, long spatialReference);
    private static native int nativeGetDimension(long handle);
    private static native long nativeGetExtent(long handle);
    private static native boolean nativeGetHasCurves(long handle);
    private static native boolean nativeGetHasM(long handle);
    private static native boolean nativeGetHasZ(long handle);
    private static native long nativeGetHash(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native boolean nativeIsEmpty(long handle);
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeToJSON(long jHandle);
}
