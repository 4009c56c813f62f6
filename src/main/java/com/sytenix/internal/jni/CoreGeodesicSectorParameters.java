/*
 * Holds the settings for a geodesic sector as a native object reached through a long handle, and
 * forwards every getter and setter to a static native method with that handle. Instances come from
 * the eleven-argument constructor, which asks native code for a new object, or from the factory,
 * which adopts a handle made elsewhere. The handle stays in use until the first of close, dispose
 * or finalization destroys it and sets mHandle to 0, after which getHandle returns 0 and later
 * calls pass 0 to native code. Getters for the units and the center hand each returned handle to
 * that type's FromHandle factory.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeodesicSectorParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreGeodesicSectorParameters implements Closeable {

    static {
        // Runs once, when the JVM initializes the class, which happens before any constructor or
        // static method here, including the native ones, can run.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native object address; 0 means there is none, either before a handle is set or after
     * disposal. Being protected, it can also be read and written by package code and subclasses.
     */
    protected long mHandle;
    /**
     * Flipped once by disposeInner, so the native object is destroyed at most once even when
     * close, dispose and the finalizer run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Private, so instances come only from the factory below or the public constructor; the handle
     * starts at 0 here.
     */
    private CoreGeodesicSectorParameters() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeodesicSectorParameters createCoreGeodesicSectorParametersFromHandle(long handle) {
        CoreGeodesicSectorParameters object = null;
        if (handle != 0) {
            object = new CoreGeodesicSectorParameters();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here on the wrapper owns the handle: its disposal passes it to nativeDestroy,
            // so the caller must not destroy it separately.
            object.mHandle = handle;
        }
        // Null when handle is 0, so a native null result maps straight to a Java null.
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * A null unit or point is sent to native code as handle 0, and the wrappers passed in are not
     * adopted. geometryType is dereferenced, so a null value throws NullPointerException before
     * the native call is made. The other arguments pass through unchanged under their given names.
     */
    public CoreGeodesicSectorParameters(double text, CoreAngularUnit angularUnit, CorePoint point, CoreLinearUnit linearUnit, long text5, double text6, CoreGeometryType geometryType, double text8, double text9, double text10, double text11) {
        mHandle = nativeCreateWithTextAngularUnitPointLinearUnitText5Text6GeometryTypeText8Text9Text10Text11(text, angularUnit != null ? angularUnit.getHandle() : 0, point != null ? point.getHandle() : 0, linearUnit != null ? linearUnit.getHandle() : 0, text5, text6, geometryType.getValue(), text8, text9, text10, text11);
    }

    public CoreAngularUnit getAngularUnit() {
        return CoreAngularUnit.createCoreAngularUnitFromHandle(nativeGetAngularUnit(getHandle()));
    }

    public double getAxisDirection() {
        return nativeGetAxisDirection(getHandle());
    }

    public CorePoint getCenter() {
        return CorePoint.createCorePointFromHandle(nativeGetCenter(getHandle()));
    }

    public CoreGeometryType getGeometryType() {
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

    public double getSectorAngle() {
        return nativeGetSectorAngle(getHandle());
    }

    public double getSemiAxis1Length() {
        return nativeGetSemiAxis1Length(getHandle());
    }

    public double getSemiAxis2Length() {
        return nativeGetSemiAxis2Length(getHandle());
    }

    public double getStartDirection() {
        return nativeGetStartDirection(getHandle());
    }

    public void setAngularUnit(CoreAngularUnit value) {
        // A null value is sent as handle 0; the passed wrapper keeps its own handle and is not
        // adopted by this object.
        nativeSetAngularUnit(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setAxisDirection(double value) {
        nativeSetAxisDirection(getHandle(), value);
    }

    public void setCenter(CorePoint value) {
        // Same handling as setAngularUnit: a null point becomes handle 0 and the point wrapper is
        // not adopted.
        nativeSetCenter(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setLinearUnit(CoreLinearUnit linearUnit) {
        nativeSetLinearUnit(getHandle(), linearUnit != null ? linearUnit.getHandle() : 0);
    }

    public long setMaxPointCount(long value) {
        // Returns the native setter's result unchanged; the other numeric setters below do the
        // same with their own return types.
        return nativeSetMaxPointCount(getHandle(), value);
    }

    public double setMaxSegmentLength(double value) {
        return nativeSetMaxSegmentLength(getHandle(), value);
    }

    public double setSectorAngle(double value) {
        return nativeSetSectorAngle(getHandle(), value);
    }

    public double setSemiAxis1Length(double value) {
        return nativeSetSemiAxis1Length(getHandle(), value);
    }

    public double setSemiAxis2Length(double value) {
        return nativeSetSemiAxis2Length(getHandle(), value);
    }

    public String setStartDirection(double value) {
        // Native code returns raw bytes, decoded here as UTF-8; a null array gives a null String.
        byte[] bytes = nativeSetStartDirection(getHandle(), value);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions from disposal are printed to standard error rather than rethrown, and the
            // finally block still calls super.finalize.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeodesicSectorParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Delegates to dispose, so a try-with-resources block releases the native object on exit.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // A handle of 0 has no native object behind it, so nativeDestroy is skipped.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later getHandle calls return 0 instead of the released
            // address.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithTextAngularUnitPointLinearUnitText5Text6GeometryTypeText8Text9Text10Text11(double text, long angularUnit, long point, long linearUnit, long text5, double text6, int geometryType, double text8, double text9, double text10, double text11);
    private static native long nativeGetAngularUnit(long handle);
    private static native double nativeGetAxisDirection(long handle);
    private static native long nativeGetCenter(long handle);
    private static native int nativeGetGeometryType(long handle);
    private static native long nativeGetLinearUnit(long handle);
    private static native long nativeGetMaxPointCount(long handle);
    private static native double nativeGetMaxSegmentLength(long handle);
    private static native double nativeGetSectorAngle(long handle);
    private static native double nativeGetSemiAxis1Length(long handle);
    private static native double nativeGetSemiAxis2Length(long handle);
    private static native double nativeGetStartDirection(long handle);
    private static native void nativeSetAngularUnit(long handle, long value);
    private static native void nativeSetAxisDirection(long handle, double value);
    private static native void nativeSetCenter(long handle, long value);
    private static native void nativeSetLinearUnit(long handle, long linearUnit);
    private static native long nativeSetMaxPointCount(long handle, long value);
    private static native double nativeSetMaxSegmentLength(long handle, double value);
    private static native double nativeSetSectorAngle(long handle, double value);
    private static native double nativeSetSemiAxis1Length(long handle, double value);
    private static native double nativeSetSemiAxis2Length(long handle, double value);
    private static native byte[] nativeSetStartDirection(long handle, double value);
    protected static native void nativeDestroy(long handle);
}
