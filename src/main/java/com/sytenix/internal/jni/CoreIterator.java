package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Iterator handle; the wrapper owns the handle it adopts.
 */
public class CoreIterator implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreIterator() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreIterator createCoreIteratorFromHandle(long handle) {
        CoreIterator object = null;
        if (handle != 0) {
            object = new CoreIterator();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public static String convertToPublic() {
        byte[] bytes = nativeConvertToPublic();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean hasNext() {
        return nativeHasNext(getHandle());
    }

    public CoreElement next() {
        return CoreElement.createFromHandle(nativeNext(getHandle()));
    }

    public void reset() {
        nativeReset(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreIterator.\n" + e.getMessage());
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
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native byte[] nativeConvertToPublic();
    protected static native void nativeDestroy(long handle);
    private static native boolean nativeHasNext(long handle);
    private static native long nativeNext(long handle);
    private static native void nativeReset(long handle);
}
