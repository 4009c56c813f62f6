/*
 * Wraps a native geometry builder, handling handles the same way CoreGeometry does:
 * createFromHandle reads the native object type and passes the handle to the matching builder
 * subclass, while createCoreGeometryBuilderFromHandle makes a plain base wrapper. New builders
 * come from an existing geometry or from a geometry type plus a spatial reference, and both paths
 * run through the type dispatch. Getters read extent, curve, Z and M flags, spatial reference,
 * emptiness and sketch validity through static native calls on the held handle. The first of
 * close, dispose or finalization destroys the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeometryBuilder handle; the wrapper owns the handle it adopts.
 */
public class CoreGeometryBuilder implements Closeable {

    static {
        // Runs once, at class initialization, before either static create method can reach native
        // code.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreGeometryBuilder() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreGeometryBuilder createFromHandle(long handle) {
        if (handle == 0) {
            // Returning early keeps the type lookup from ever being called with 0.
            return null;
        }
        // For example, a handle of type POINTBUILDER becomes a CorePointBuilder. A type without a
        // case throws, and then no wrapper adopts the handle.
        CoreGeometryBuilderType objectType = CoreGeometryBuilderType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case ENVELOPEBUILDER:
                return CoreEnvelopeBuilder.createCoreEnvelopeBuilderFromHandle(handle);
            case MULTIPOINTBUILDER:
                return CoreMultipointBuilder.createCoreMultipointBuilderFromHandle(handle);
            case POINTBUILDER:
                return CorePointBuilder.createCorePointBuilderFromHandle(handle);
            case POLYGONBUILDER:
                return CorePolygonBuilder.createCorePolygonBuilderFromHandle(handle);
            case POLYLINEBUILDER:
                return CorePolylineBuilder.createCorePolylineBuilderFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeometryBuilder createCoreGeometryBuilderFromHandle(long handle) {
        CoreGeometryBuilder object = null;
        if (handle != 0) {
            object = new CoreGeometryBuilder();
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

    public static CoreGeometryBuilder createFromGeometry(CoreGeometry geometry) {
        // A null geometry is sent as handle 0. The result is typed by the dispatching factory and
        // is null when native code returns 0; the source geometry wrapper is not adopted.
        return CoreGeometryBuilder.createFromHandle(nativeCreateFromGeometry(geometry != null ? geometry.getHandle() : 0));
    }

    public static CoreGeometryBuilder createFromGeometryTypeAndSpatialReference(CoreGeometryType geometryType, CoreSpatialReference spatialReference) {
        // geometryType is dereferenced, so a null value throws NullPointerException before the
        // native call; a null spatial reference is sent as 0.
        return CoreGeometryBuilder.createFromHandle(nativeCreateFromGeometryTypeAndSpatialReference(geometryType.getValue(), spatialReference != null ? spatialReference.getHandle() : 0));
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

    public CoreGeometryBuilderType getObjectType() {
        return CoreGeometryBuilderType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public boolean isEmpty() {
        return nativeIsEmpty(getHandle());
    }

    public boolean isSketchValid() {
        return nativeIsSketchValid(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Disposal errors are printed and not rethrown, so super.finalize in the finally block
            // still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeometryBuilder.\n" + e.getMessage());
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
            // Afterwards getHandle returns 0 instead of the released address.
            mHandle = 0;
        }
    }

    private static native long nativeCreateFromGeometry(long geometry);
    private static native long nativeCreateFromGeometryTypeAndSpatialReference(int geometryType, long spatialReference);
    private static native long nativeGetExtent(long handle);
    private static native boolean nativeGetHasCurves(long handle);
    private static native boolean nativeGetHasM(long handle);
    private static native boolean nativeGetHasZ(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native boolean nativeIsEmpty(long handle);
    private static native boolean nativeIsSketchValid(long handle);
    protected static native void nativeDestroy(long handle);
}
