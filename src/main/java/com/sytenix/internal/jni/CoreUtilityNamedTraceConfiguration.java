/*
 * Wraps a native named trace configuration behind a handle it owns and exposes it read-only. Text
 * fields come back from native code as UTF-8 byte arrays and are decoded into strings. Enum fields
 * come back as ints and are mapped through fromValue, and object fields come back as handles that
 * are wrapped in new wrappers. The lifecycle matches the other handle owners: the factory adopts a
 * non-zero handle, and the first of close, dispose or finalize frees it once and leaves 0. The
 * static initializer calls ArcGISEnvironment.initialize() when the class is loaded.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNamedTraceConfiguration implements Closeable {
    /**
     * Native handle owned by this wrapper; it is 0 before adoption and after release.
     */
    protected long mHandle;

    protected CoreUtilityNamedTraceConfiguration() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityNamedTraceConfiguration createCoreUtilityNamedTraceConfigurationFromHandle(long handle) {
        CoreUtilityNamedTraceConfiguration result = null;
        if (handle != 0) {
            result = new CoreUtilityNamedTraceConfiguration();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getCreator() {
        byte[] bytes = nativeGetCreator(getHandle());
        // A null byte array from native code becomes null; otherwise the bytes are decoded as
        // UTF-8.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreGUID getGlobalId() {
        // Each call builds a new GUID wrapper from the handle that native code returns.
        return CoreGUID.createCoreGUIDFromHandle(nativeGetGlobalId(getHandle()));
    }

    public CoreUtilityMinimumStartingLocations getMinimumStartingLocations() {
        // The native int is mapped to a constant: 0 gives ONE and 1 gives MANY, and any other
        // value makes fromValue throw UnsupportedOperationException.
        return CoreUtilityMinimumStartingLocations.fromValue(nativeGetMinimumStartingLocations(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getResultTypes() {
        // Each call builds a new CoreArray from the handle that native code returns.
        return CoreArray.createFromHandle(nativeGetResultTypes(getHandle()));
    }

    public CoreArray getTags() {
        return CoreArray.createFromHandle(nativeGetTags(getHandle()));
    }

    public CoreUtilityTraceType getTraceType() {
        // An int with no matching CoreUtilityTraceType constant throws from fromValue instead of
        // returning null.
        return CoreUtilityTraceType.fromValue(nativeGetTraceType(getHandle()));
    }

    public CoreUtilityTraceConfiguration getDefaultTraceConfiguration() {
        // Each call builds a new trace configuration wrapper from the handle that native code
        // returns.
        return CoreUtilityTraceConfiguration.createCoreUtilityTraceConfigurationFromHandle(nativeGetDefaultTraceConfiguration(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The one-time release also runs at finalization; exceptions are logged so that
            // super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityNamedTraceConfiguration.\n" + e.getMessage());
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
            // The 0 check skips the native destroy for a wrapper that never held a handle.
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Once the handle is zeroed, later getters pass 0 to native code instead of a handle
            // that has already been freed.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetCreator(long handle);

    private static native byte[] nativeGetDescription(long handle);

    private static native long nativeGetGlobalId(long handle);

    private static native int nativeGetMinimumStartingLocations(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetResultTypes(long handle);

    private static native long nativeGetTags(long handle);

    private static native int nativeGetTraceType(long handle);

    private static native long nativeGetDefaultTraceConfiguration(long handle);

    /**
     * compareAndSet on this flag makes sure only the first of close, dispose or finalize calls
     * nativeDestroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
