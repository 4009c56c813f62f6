/*
 * Wraps a native query-parameters object behind a long handle. The public constructor asks native
 * code to create one, and the factory adopts an existing handle instead. Each getter passes the
 * handle to native code and wraps the returned handle as a CoreVector. The object owns its handle
 * until the first dispose, close or finalize destroys it and sets the field to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNamedTraceConfigurationQueryParameters implements Closeable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityNamedTraceConfigurationQueryParameters createCoreUtilityNamedTraceConfigurationQueryParametersFromHandle(long handle) {
        CoreUtilityNamedTraceConfigurationQueryParameters result = null;
        if (handle != 0) {
            result = new CoreUtilityNamedTraceConfigurationQueryParameters();
            // Other wrappers here leave the handle at 0 in their no-argument constructor, but this
            // one has already created a native object. That fresh object must be destroyed before
            // the given handle replaces it, or it would never be freed.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreUtilityNamedTraceConfigurationQueryParameters() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreVector getCreators() {
        // Each getter wraps whatever handle native code returns in a new CoreVector, so a 0 result
        // gives null and the caller owns the wrapper it gets.
        return CoreVector.createCoreVectorFromHandle(nativeGetCreators(getHandle()));
    }

    public CoreVector getGlobalIds() {
        return CoreVector.createCoreVectorFromHandle(nativeGetGlobalIds(getHandle()));
    }

    public CoreVector getNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetNames(getHandle()));
    }

    public CoreVector getTags() {
        return CoreVector.createCoreVectorFromHandle(nativeGetTags(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityNamedTraceConfigurationQueryParameters.\n" + e.getMessage());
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
            // Once the field is 0, later getters pass 0 to native code instead of a freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeGetCreators(long handle);

    private static native long nativeGetGlobalIds(long handle);

    private static native long nativeGetNames(long handle);

    private static native long nativeGetTags(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is first initialized, which happens before any of its static native
        // methods can be called.
        ArcGISEnvironment.initialize();
    }
}
