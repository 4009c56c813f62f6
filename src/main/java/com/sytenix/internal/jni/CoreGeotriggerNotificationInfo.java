/*
 * Gives Java access to a native geotrigger notification. createFromHandle reads the native object
 * type and passes the handle to the matching subclass factory, while
 * createCoreGeotriggerNotificationInfoFromHandle wraps it as this base type without checking the
 * type. Each getter passes the stored handle to a static native method and converts the result:
 * byte arrays are decoded as UTF-8, and returned handles go to the factory of the result type. The
 * first of close, dispose or finalization destroys the native object and sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeotriggerNotificationInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreGeotriggerNotificationInfo implements Closeable {

    static {
        // Runs once when the class is initialized, so environment setup happens before any native
        // call made through this class.
        ArcGISEnvironment.initialize();
    }

    /**
     * Address of the native object, or 0 after disposal; protected, so subclasses and same-package
     * code can read and assign it.
     */
    protected long mHandle;
    /**
     * Ensures close, dispose and the finalizer destroy the native object at most once between
     * them, even across threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Protected rather than private, so subclasses can call it.
     */
    protected CoreGeotriggerNotificationInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreGeotriggerNotificationInfo createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        // The type is read from the raw handle before any wrapper exists;
        // CoreGeotriggerNotificationInfoType.fromValue throws for a code with no constant.
        CoreGeotriggerNotificationInfoType objectType = CoreGeotriggerNotificationInfoType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case FENCEGEOTRIGGERNOTIFICATIONINFO:
                // For example, code 0 maps to FENCEGEOTRIGGERNOTIFICATIONINFO, and the handle is
                // adopted by the fence subclass factory instead of this class.
                return CoreFenceGeotriggerNotificationInfo.createCoreFenceGeotriggerNotificationInfoFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeotriggerNotificationInfo createCoreGeotriggerNotificationInfoFromHandle(long handle) {
        CoreGeotriggerNotificationInfo object = null;
        if (handle != 0) {
            object = new CoreGeotriggerNotificationInfo();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // The wrapper now owns the handle, so the caller must not destroy it separately.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getActions() {
        return CoreArray.createFromHandle(nativeGetActions(getHandle()));
    }

    public String getFeedEntityId() {
        byte[] bytes = nativeGetFeedEntityId(getHandle());
        // A null array from native code gives null, not an empty string; getMessage decodes the
        // same way.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreLocation getFeedLocation() {
        return CoreLocation.createFromHandle(nativeGetFeedLocation(getHandle()));
    }

    public CoreGeotriggerMonitor getGeotriggerMonitor() {
        // Each call creates a new monitor wrapper that owns the returned handle and destroys it
        // when that wrapper is disposed.
        return CoreGeotriggerMonitor.createCoreGeotriggerMonitorFromHandle(nativeGetGeotriggerMonitor(getHandle()));
    }

    public String getMessage() {
        byte[] bytes = nativeGetMessage(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDictionary getMessageProperties() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetMessageProperties(getHandle()));
    }

    public CoreGeotriggerNotificationInfoType getObjectType() {
        // Reads the type again from native code on each call; nothing is cached.
        return CoreGeotriggerNotificationInfoType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed rather than rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeotriggerNotificationInfo.\n" + e.getMessage());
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
            // A handle of 0 means there is nothing to release.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing makes later getters pass 0 instead of the address of a destroyed object.
            mHandle = 0;
        }
    }

    private static native long nativeGetActions(long handle);
    private static native byte[] nativeGetFeedEntityId(long handle);
    private static native long nativeGetFeedLocation(long handle);
    private static native long nativeGetGeotriggerMonitor(long handle);
    private static native byte[] nativeGetMessage(long handle);
    private static native long nativeGetMessageProperties(long handle);
    private static native int nativeGetObjectType(long handle);
    protected static native void nativeDestroy(long handle);
}
