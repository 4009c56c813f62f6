/*
 * Owning wrapper around a native record of one local feature edit, exposing the edited feature,
 * when the edit was made and which operation it was. Each getter passes the handle to native code
 * and wraps the returned handle or maps the returned int; disposal through close, dispose or the
 * finalizer frees the native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocalFeatureEdit implements Closeable {
    protected long mHandle;

    protected CoreLocalFeatureEdit() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocalFeatureEdit createCoreLocalFeatureEditFromHandle(long handle) {
        // A zero handle yields null rather than an empty wrapper.
        CoreLocalFeatureEdit result = null;
        if (handle != 0) {
            result = new CoreLocalFeatureEdit();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreFeature getFeature() {
        return CoreFeature.createFromHandle(nativeGetFeature(getHandle()));
    }

    public CoreDateTime getEditDateTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEditDateTime(getHandle()));
    }

    public CoreEditOperation getOperation() {
        // The native operation int is mapped to a CoreEditOperation constant, which throws for an
        // int it does not know.
        return CoreEditOperation.fromValue(nativeGetOperation(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are caught and printed so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocalFeatureEdit.\n" + e.getMessage());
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

    private static native long nativeGetFeature(long handle);

    private static native long nativeGetEditDateTime(long handle);

    private static native int nativeGetOperation(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is initialized, before any native method here is used.
        ArcGISEnvironment.initialize();
    }
}
