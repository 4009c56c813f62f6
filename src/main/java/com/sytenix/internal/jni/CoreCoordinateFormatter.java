/*
 * Converts between point objects and coordinate notation strings through native code, while an
 * instance only holds and releases a native handle. All conversions are static and never use the
 * instance handle. The from methods pass the text, a spatial reference handle and an enum code to
 * native code and wrap the returned point handle. The to methods send a point handle and decode
 * the UTF-8 bytes that come back. Disposal releases the instance handle once, whether it comes
 * from close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native CoordinateFormatter handle; the wrapper owns the handle it adopts.
 */
public class CoreCoordinateFormatter implements Closeable {

    static {
        // Runs once when the class is initialized, so environment setup is done before any native
        // method of this class can run.
        ArcGISEnvironment.initialize();
    }

    /**
     * Raw native pointer: 0 means no object or already released. Only the factory sets it, and
     * only disposeInner clears it.
     */
    protected long mHandle;
    /**
     * Makes release a one-shot step, so close and the finalizer thread cannot both destroy the
     * same handle.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Private, so instances come only from the factory, which sets mHandle right after
     * construction.
     */
    private CoreCoordinateFormatter() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreCoordinateFormatter createCoreCoordinateFormatterFromHandle(long handle) {
        CoreCoordinateFormatter object = null;
        if (handle != 0) {
            object = new CoreCoordinateFormatter();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here the wrapper owns the handle: disposing the wrapper destroys it, so the
            // caller must not destroy it separately.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * A null spatial reference is sent as handle 0. A null conversion mode throws
     * NullPointerException at getValue, before native code is reached.
     */
    public static CorePoint fromGARS(String coordinates, CoreSpatialReference spatialReference, CoreGARSConversionMode garsConversionMode) {
        return CorePoint.createCorePointFromHandle(nativeFromGARS(coordinates, spatialReference != null ? spatialReference.getHandle() : 0, garsConversionMode.getValue()));
    }

    public static CorePoint fromGeoRef(String coordinates, CoreSpatialReference spatialReference) {
        // Same pattern as fromGARS but with no mode argument. The text is passed to native code as
        // a Java String, not as bytes.
        return CorePoint.createCorePointFromHandle(nativeFromGeoRef(coordinates, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public static CorePoint fromLatitudeLongitude(String coordinates, CoreSpatialReference spatialReference) {
        return CorePoint.createCorePointFromHandle(nativeFromLatitudeLongitude(coordinates, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    public static CorePoint fromMGRS(String coordinates, CoreSpatialReference spatialReference, CoreMGRSConversionMode mgrsConversionMode) {
        return CorePoint.createCorePointFromHandle(nativeFromMGRS(coordinates, spatialReference != null ? spatialReference.getHandle() : 0, mgrsConversionMode.getValue()));
    }

    public static CorePoint fromUSNG(String coordinates, CoreSpatialReference spatialReference) {
        return CorePoint.createCorePointFromHandle(nativeFromUSNG(coordinates, spatialReference != null ? spatialReference.getHandle() : 0));
    }

    /**
     * A null point is sent as handle 0. decimalPlaces goes to native code unchecked.
     */
    public static String toLatitudeLongitude(CorePoint point, CoreLatitudeLongitudeFormat format, int decimalPlaces) {
        byte[] bytes = nativeToLatitudeLongitude(point != null ? point.getHandle() : 0, format.getValue(), decimalPlaces);
        // Native code returns UTF-8 bytes. A null array becomes a null String, not an empty one.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static CorePoint fromUTM(String coordinates, CoreSpatialReference spatialReference, CoreUTMConversionMode utmConversionMode) {
        return CorePoint.createCorePointFromHandle(nativeFromUTM(coordinates, spatialReference != null ? spatialReference.getHandle() : 0, utmConversionMode.getValue()));
    }

    /**
     * A null mode throws NullPointerException before the native call. precision and addSpaces are
     * forwarded as given.
     */
    public static String toMGRS(CorePoint point, CoreMGRSConversionMode mgrsConversionMode, int precision, boolean addSpaces) {
        byte[] bytes = nativeToMGRS(point != null ? point.getHandle() : 0, mgrsConversionMode.getValue(), precision, addSpaces);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String toUTM(CorePoint point, CoreUTMConversionMode utmConversionMode, boolean addSpaces) {
        byte[] bytes = nativeToUTM(point != null ? point.getHandle() : 0, utmConversionMode.getValue(), addSpaces);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Takes only a point. Like the other to methods, it returns null when native code returns no
     * bytes.
     */
    public static String toGARS(CorePoint point) {
        byte[] bytes = nativeToGARS(point != null ? point.getHandle() : 0);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String toGeoRef(CorePoint point, int precision) {
        byte[] bytes = nativeToGeoRef(point != null ? point.getHandle() : 0, precision);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String toUSNG(CorePoint point, int precision, boolean addSpaces) {
        byte[] bytes = nativeToUSNG(point != null ? point.getHandle() : 0, precision, addSpaces);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        // An exception from disposal is printed to stderr and swallowed, so finalization goes on
        // and super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreCoordinateFormatter.\n" + e.getMessage());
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
            // A handle that is already 0 skips the destroy call but still counts as disposed.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After this, getHandle returns 0, so later native calls on this instance receive
            // handle 0.
            mHandle = 0;
        }
    }

    /**
     * Native entry points take raw handles and int enum codes. String results come back as UTF-8
     * byte arrays that the Java methods decode.
     */
    private static native long nativeFromGARS(String coordinates, long spatialReference, int garsConversionMode);
    private static native long nativeFromGeoRef(String coordinates, long spatialReference);
    private static native long nativeFromLatitudeLongitude(String coordinates, long spatialReference);
    private static native long nativeFromMGRS(String coordinates, long spatialReference, int mgrsConversionMode);
    private static native long nativeFromUSNG(String coordinates, long spatialReference);
    private static native long nativeFromUTM(String coordinates, long spatialReference, int utmConversionMode);
    private static native byte[] nativeToLatitudeLongitude(long point, int format, int decimalPlaces);
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeToMGRS(long point, int mgrsConversionMode, int precision, boolean addSpaces);
    private static native byte[] nativeToUTM(long point, int utmConversionMode, boolean addSpaces);
    private static native byte[] nativeToGARS(long point);
    private static native byte[] nativeToGeoRef(long point, int precision);
    private static native byte[] nativeToUSNG(long point, int precision, boolean addSpaces);
}
