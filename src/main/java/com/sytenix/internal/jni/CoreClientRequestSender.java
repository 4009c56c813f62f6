package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ClientRequestSender handle; the wrapper owns the handle it adopts.
 */
public class CoreClientRequestSender implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreClientRequestSender() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreClientRequestSender createCoreClientRequestSenderFromHandle(long handle) {
        CoreClientRequestSender object = null;
        if (handle != 0) {
            object = new CoreClientRequestSender();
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

    public static CoreTask sendFileRequestAsync(String requestUrl, String filePath, Object request) {
        return CoreTask.createCoreTaskFromHandle(nativeSendFileRequestAsync(requestUrl, filePath, request));
    }

    public static CoreTask sendRequestAsync(String requestUrl, CoreArcGISAuthenticationMode arcGISAuthenticationMode, Object request) {
        return CoreTask.createCoreTaskFromHandle(nativeSendRequestAsync(requestUrl, arcGISAuthenticationMode.getValue(), request));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClientRequestSender.\n" + e.getMessage());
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

    private static native long nativeSendFileRequestAsync(String requestUrl, String filePath, Object request);
    private static native long nativeSendRequestAsync(String requestUrl, int arcGISAuthenticationMode, Object request);
    protected static native void nativeDestroy(long handle);
}
