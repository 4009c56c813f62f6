/*
 * Holds a handle to a native layer view state and reads its status and error through native calls.
 * The status comes back as a raw int with no enum mapping, and CoreError's factory wraps the
 * error. The first dispose, close or finalize destroys the handle and sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLayerViewState implements Closeable {
    protected long mHandle;

    protected CoreLayerViewState() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLayerViewState createCoreLayerViewStateFromHandle(long handle) {
        CoreLayerViewState result = null;
        if (handle != 0) {
            result = new CoreLayerViewState();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreError getError() {
        // On each call, the native error handle is adopted through CoreError's factory.
        return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
    }

    public int getStatus() {
        // Returns the native int unchanged, so callers must interpret the code themselves.
        return nativeGetStatus(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLayerViewState.\n" + e.getMessage());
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
            // Setting the handle to 0 makes later getters pass 0 to native code instead of a freed
            // handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetError(long handle);

    private static native int nativeGetStatus(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
