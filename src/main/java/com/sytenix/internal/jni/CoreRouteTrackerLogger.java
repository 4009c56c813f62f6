/*
 * Wraps a native logger attached to a route tracker and named by a session name. Getters and
 * setters go straight to native code through mHandle. String results come back as UTF-8 byte
 * arrays and are decoded here, while outgoing strings are passed as Java strings.
 * startGeodatabaseLogging and stopGeodatabaseLogging switch logging on and off, and the feature
 * buffer, feature cache and in-progress flags expose the logger's native state. Disposal runs once
 * through dispose, close or finalize and leaves mHandle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteTrackerLogger implements Closeable {
    static {
        // Runs at class initialization, before any constructor or native method of this class.
        ArcGISEnvironment.initialize();
    }
    /**
     * Native logger handle, where 0 means none or disposed; methods pass it on without checking.
     */
    protected long mHandle;

    // Keep track of whether this object has been disposed.
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Adopts an existing native logger handle; 0 yields null.
     */
    public static CoreRouteTrackerLogger createCoreRouteTrackerLoggerFromHandle(long handle) {
        CoreRouteTrackerLogger result = null;
        if (handle != 0) {
            result = new CoreRouteTrackerLogger();
            if (result.mHandle != 0) {
                CoreRouteTrackerLogger.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    protected CoreRouteTrackerLogger() {
    }

    /**
     * Creates a native logger from the tracker's handle, sending 0 for a null tracker; no Java
     * reference to the tracker is kept.
     */
    public CoreRouteTrackerLogger(CoreRouteTracker tracker, String sessionName) {
        mHandle = CoreRouteTrackerLogger.nativeCreate(tracker != null ? tracker.getHandle() : 0, sessionName);
    }


    public long getHandle() {
        return mHandle;
    }

    /**
     * Native code returns raw bytes: a null array becomes null, and anything else is decoded as
     * UTF-8.
     */
    public String getBaselineDatabasePath() {
        byte[] value = CoreRouteTrackerLogger.nativeGetBaselineDatabasePath(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public void setBaselineDatabasePath(String baselineDatabasePath) {
        CoreRouteTrackerLogger.nativeSetBaselineDatabasePath(getHandle(), baselineDatabasePath);
    }

    /**
     * Each call wraps the returned handle in a new CoreArray; the feature cache getter below works
     * the same way.
     */
    public CoreArray getFeatureBuffer() {
        return CoreArray.createFromHandle(CoreRouteTrackerLogger.nativeGetFeatureBuffer(getHandle()));
    }

    public CoreArray getFeatureCache() {
        return CoreArray.createFromHandle(CoreRouteTrackerLogger.nativeGetFeatureCache(getHandle()));
    }

    public boolean getIsFeatureQueryInProgress() {
        return CoreRouteTrackerLogger.nativeGetIsFeatureQueryInProgress(getHandle());
    }

    public boolean getIsRerouteTaskInProgress() {
        return CoreRouteTrackerLogger.nativeGetIsRerouteTaskInProgress(getHandle());
    }

    /**
     * Each call builds a new spatial reference wrapper; the setter sends 0 for null.
     */
    public CoreSpatialReference getLocationsSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(CoreRouteTrackerLogger.nativeGetLocationsSpatialReference(getHandle()));
    }

    public void setLocationsSpatialReference(CoreSpatialReference spatialReference) {
        CoreRouteTrackerLogger.nativeSetLocationsSpatialReference(getHandle(), spatialReference != null ? spatialReference.getHandle() : 0);
    }

    /**
     * Decoded the same way as the baseline path, and null stays null.
     */
    public String getSessionName() {
        byte[] value = CoreRouteTrackerLogger.nativeGetSessionName(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public void setSessionName(String sessionName) {
        CoreRouteTrackerLogger.nativeSetSessionName(getHandle(), sessionName);
    }

    /**
     * Logging on and off is tracked only on the native side; no Java field records it.
     */
    public void startGeodatabaseLogging() {
        CoreRouteTrackerLogger.nativeStartGeodatabaseLogging(getHandle());
    }

    public void stopGeodatabaseLogging() {
        CoreRouteTrackerLogger.nativeStopGeodatabaseLogging(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Cleans up loggers that were never closed; after dispose it does nothing.
            disposeInner();
        } catch (Exception ex) {
            // Rethrowing exceptions from a finalize method is ignored by the calling code so instead
            // print out the error.
            System.err.println("Error - exception thrown in finalizer of CoreRouteTrackerLogger.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Indicate that the JNI resource associated with this wrapper is no longer needed.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Indicate that the JNI resource associated with this wrapper is no longer needed.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * Only the first caller gets past compareAndSet. With no callbacks to unregister, teardown is
     * just nativeDestroy followed by setting mHandle to 0.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreRouteTrackerLogger.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(long routeTrackerHandle, String sessionName);

    private static native byte[] nativeGetBaselineDatabasePath(long handle);

    private static native long nativeGetFeatureBuffer(long handle);

    private static native long nativeGetFeatureCache(long handle);

    private static native boolean nativeGetIsFeatureQueryInProgress(long handle);

    private static native boolean nativeGetIsRerouteTaskInProgress(long handle);

    private static native long nativeGetLocationsSpatialReference(long handle);

    private static native byte[] nativeGetSessionName(long handle);

    private static native void nativeSetBaselineDatabasePath(long handle, String baselineDatabasePath);

    private static native void nativeSetLocationsSpatialReference(long handle, long spatialReferenceHandle);

    private static native void nativeSetSessionName(long handle, String sessionName);

    private static native void nativeStartGeodatabaseLogging(long handle);

    private static native void nativeStopGeodatabaseLogging(long handle);
}
