/*
 * Owning wrapper around a native collection of local feature edits whose only operation is handing
 * out a native iterator over them; disposal frees the native collection at most once, through
 * close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocalFeatureEditsResult implements Closeable {
    protected long mHandle;

    protected CoreLocalFeatureEditsResult() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocalFeatureEditsResult createCoreLocalFeatureEditsResultFromHandle(long handle) {
        // A zero handle yields null.
        CoreLocalFeatureEditsResult result = null;
        if (handle != 0) {
            result = new CoreLocalFeatureEditsResult();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreIterator iterator() {
        // Each call asks native code for a new iterator and wraps it in a fresh CoreIterator.
        return CoreIterator.createCoreIteratorFromHandle(nativeIterator(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are caught and printed so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocalFeatureEditsResult.\n" + e.getMessage());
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

    private static native long nativeIterator(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is initialized, before any native method here is used.
        ArcGISEnvironment.initialize();
    }
}
