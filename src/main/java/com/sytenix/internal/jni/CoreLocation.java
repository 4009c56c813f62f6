/*
 * Owning wrapper around a native location fix: a timestamp, a position, horizontal and vertical
 * accuracy, velocity, course, a last-known flag and a dictionary of extra source properties.
 * Instances are either built from these values or adopted from a native handle, and
 * createFromHandle picks the Java class from the object type native code reports, so an NMEA fix
 * comes back as CoreNMEALocation. Getters pass the handle to native code and wrap or return what
 * comes back; disposal frees the native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocation implements Closeable {
    protected long mHandle;

    protected CoreLocation() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocation createCoreLocationFromHandle(long handle) {
        CoreLocation result = null;
        if (handle != 0) {
            result = new CoreLocation();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreLocation createFromHandle(long handle) {
        // A zero handle gives null before any native type query is made.
        if (handle == 0)
            return null;
        // The type is read from the native object itself; an int with no CoreLocationType constant
        // throws here.
        CoreLocationType objectType = CoreLocationType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case LOCATION:
                // Example: a handle whose native type is LOCATION becomes a plain CoreLocation,
                // while NMEALOCATION becomes a CoreNMEALocation.
                return CoreLocation.createCoreLocationFromHandle(handle);
            case NMEALOCATION:
                return CoreNMEALocation.createCoreNMEALocationFromHandle(handle);
            default:
                // Any other type has no Java wrapper and throws.
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public CoreLocation(CoreDateTime dateTime, CorePoint position, double horizontalAccuracy, double verticalAccuracy, double speed, double course, boolean lastKnown, CoreDictionary dictionary) {
        // Null wrapper arguments are sent to native code as handle 0.
        mHandle = nativeCreate(dateTime != null ? dateTime.getHandle() : 0, position != null ? position.getHandle() : 0, horizontalAccuracy, verticalAccuracy, speed, course, lastKnown, dictionary != null ? dictionary.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreLocationType getObjectType() {
        // Reports the native type, the same value createFromHandle uses to choose the wrapper
        // class.
        return CoreLocationType.fromValue(nativeGetObjectType(getHandle()));
    }

    public double getCourse() {
        return nativeGetCourse(getHandle());
    }

    public double getHorizontalAccuracy() {
        return nativeGetHorizontalAccuracy(getHandle());
    }

    public boolean getLastKnown() {
        return nativeGetLastKnown(getHandle());
    }

    public CorePoint getPosition() {
        return CorePoint.createCorePointFromHandle(nativeGetPosition(getHandle()));
    }

    public double getVelocity() {
        return nativeGetVelocity(getHandle());
    }

    public double getVerticalAccuracy() {
        return nativeGetVerticalAccuracy(getHandle());
    }

    public CoreDictionary getAdditionalSourceProperties() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAdditionalSourceProperties(getHandle()));
    }

    public CoreDateTime getTimestamp() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimestamp(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are caught and printed so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocation.\n" + e.getMessage());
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
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroed so the freed handle is never handed out again.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeCreate(long dateTime, long position, double horizontalAccuracy, double verticalAccuracy, double speed, double course, boolean lastKnown, long dictionary);

    private static native double nativeGetCourse(long handle);

    private static native double nativeGetHorizontalAccuracy(long handle);

    private static native boolean nativeGetLastKnown(long handle);

    private static native long nativeGetPosition(long handle);

    private static native double nativeGetVelocity(long handle);

    private static native double nativeGetVerticalAccuracy(long handle);

    private static native long nativeGetAdditionalSourceProperties(long handle);

    private static native long nativeGetTimestamp(long handle);

    /**
     * Set by the first disposal so later close, dispose or finalize calls do nothing.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is initialized, before any native method here is used.
        ArcGISEnvironment.initialize();
    }
}
