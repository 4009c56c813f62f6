/*
 * Holds the settings for building a geodesic ellipse in a native object: a center point, two
 * semi-axis lengths, an axis direction, angular and linear units, an output geometry type, a
 * maximum point count and a maximum segment length. The public constructor creates a new native
 * object from nine arguments, while the factory adopts an existing handle. Getters and setters go
 * straight to native code on each call, so Java holds no state besides the handle. The wrapper
 * owns its handle and releases it once on close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeodesicEllipseParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreGeodesicEllipseParameters implements Closeable {

    static {
        // Class initialization runs this before any static native method of the class is called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * compareAndSet on this flag lets only one release path through, even when calls run at the
     * same time.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreGeodesicEllipseParameters() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeodesicEllipseParameters createCoreGeodesicEllipseParametersFromHandle(long handle) {
        CoreGeodesicEllipseParameters object = null;
        if (handle != 0) {
            object = new CoreGeodesicEllipseParameters();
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

    public CoreGeodesicEllipseParameters(double text, CoreAngularUnit angularUnit, CorePoint point, CoreLinearUnit linearUnit, long text5, double text6, CoreGeometryType geometryType, double text8, double text9) {
        // The nine arguments reach native code in the order given. Null unit and point wrappers
        // become 0, and geometryType is sent as its int, so a null geometryType throws
        // NullPointerException.
        mHandle = nativeCreateWithTextAngularUnitPointLinearUnitText5Text6GeometryTypeText8Text9(text, angularUnit != null ? angularUnit.getHandle() : 0, point != null ? point.getHandle() : 0, linearUnit != null ? linearUnit.getHandle() : 0, text5, text6, geometryType.getValue(), text8, text9);
    }

    public CoreAngularUnit getAngularUnit() {
        // Each call fetches the unit handle from native code and wraps it through
        // CoreAngularUnit's factory, with nothing cached.
        return CoreAngularUnit.createCoreAngularUnitFromHandle(nativeGetAngularUnit(getHandle()));
    }

    public double getAxisDirection() {
        return nativeGetAxisDirection(getHandle());
    }

    public CorePoint getCenter() {
        return CorePoint.createCorePointFromHandle(nativeGetCenter(getHandle()));
    }

    public CoreGeometryType getGeometryType() {
        // The native int is mapped back to an enum through CoreGeometryType.fromValue; this class
        // offers no setter for it, so here only the constructor sets it.
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }

    public CoreLinearUnit getLinearUnit() {
        return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetLinearUnit(getHandle()));
    }

    public long getMaxPointCount() {
        return nativeGetMaxPointCount(getHandle());
    }

    public double getMaxSegmentLength() {
        return nativeGetMaxSegmentLength(getHandle());
    }

    public double getSemiAxis1Length() {
        return nativeGetSemiAxis1Length(getHandle());
    }

    public double getSemiAxis2Length() {
        return nativeGetSemiAxis2Length(getHandle());
    }

    public void setAngularUnit(CoreAngularUnit value) {
        // A null unit is sent as handle 0, as in setCenter and setLinearUnit.
        nativeSetAngularUnit(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setAxisDirection(double value) {
        nativeSetAxisDirection(getHandle(), value);
    }

    public void setCenter(CorePoint value) {
        nativeSetCenter(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setLinearUnit(CoreLinearUnit value) {
        nativeSetLinearUnit(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setMaxPointCount(long value) {
        // The count is passed as a long with no range check on the Java side.
        nativeSetMaxPointCount(getHandle(), value);
    }

    public void setMaxSegmentLength(double value) {
        nativeSetMaxSegmentLength(getHandle(), value);
    }

    public void setSemiAxis1Length(double value) {
        nativeSetSemiAxis1Length(getHandle(), value);
    }

    public void setSemiAxis2Length(double value) {
        nativeSetSemiAxis2Length(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions from release are logged to standard error and swallowed so finalization
        // carries on, and super.finalize runs either way.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeodesicEllipseParameters.\n" + e.getMessage());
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
            // Skips nativeDestroy when the handle is 0, so no destroy call is made for an absent
            // native object.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing here turns later getter and setter calls into native calls with handle 0.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithTextAngularUnitPointLinearUnitText5Text6GeometryTypeText8Text9(double text, long angularUnit, long point, long linearUnit, long text5, double text6, int geometryType, double text8, double text9);
    private static native long nativeGetAngularUnit(long handle);
    private static native double nativeGetAxisDirection(long handle);
    private static native long nativeGetCenter(long handle);
    private static native int nativeGetGeometryType(long handle);
    private static native long nativeGetLinearUnit(long handle);
    private static native long nativeGetMaxPointCount(long handle);
    private static native double nativeGetMaxSegmentLength(long handle);
    private static native double nativeGetSemiAxis1Length(long handle);
    private static native double nativeGetSemiAxis2Length(long handle);
    private static native void nativeSetAngularUnit(long handle, long value);
    private static native void nativeSetAxisDirection(long handle, double value);
    private static native void nativeSetCenter(long handle, long value);
    private static native void nativeSetLinearUnit(long handle, long value);
    private static native void nativeSetMaxPointCount(long handle, long value);
    private static native void nativeSetMaxSegmentLength(long handle, double value);
    private static native void nativeSetSemiAxis1Length(long handle, double value);
    private static native void nativeSetSemiAxis2Length(long handle, double value);
    protected static native void nativeDestroy(long handle);
}
