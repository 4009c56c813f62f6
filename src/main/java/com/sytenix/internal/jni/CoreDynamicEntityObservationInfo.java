/*
 * Owns one native observation-info handle and exposes the observation it holds. As in the
 * observation wrapper, close, dispose and finalize all end in disposeInner, which frees the handle
 * once and then zeroes it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDynamicEntityObservationInfo implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreDynamicEntityObservationInfo() {
    }

    /**
     * Adopts the handle without creating a native object, because the protected constructor
     * allocates nothing. A 0 handle yields null.
     */
    public static CoreDynamicEntityObservationInfo createCoreDynamicEntityObservationInfoFromHandle(long handle) {
        CoreDynamicEntityObservationInfo result = null;
        if (handle != 0) {
            result = new CoreDynamicEntityObservationInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Return the handle to the associated native C++ SDK object.
     * @return long representing the handle
     */
    public long getHandle() {
        return mHandle;
    }

    public CoreDynamicEntityObservation getObservation() {
        // Each call wraps the native observation handle in a new wrapper. That wrapper frees the
        // handle when it is disposed, so the caller should close each returned observation.
        long handleValue__ = nativeGetObservation(getHandle());
        return CoreDynamicEntityObservation.createCoreDynamicEntityObservationFromHandle(handleValue__);
    }

    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityObservationInfo.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Close the current instance and clean up the associated native C++ SDK resources.
     */
    public void close() {
        dispose();
    }

    /**
     * Dispose method clears the instance's native C++ SDK resources.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first disposal call passes this check. Later calls, including the finalizer,
        // skip the native destroy.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected static native void nativeDestroy(long handle);
    private static native long nativeGetObservation(long handle);
}
