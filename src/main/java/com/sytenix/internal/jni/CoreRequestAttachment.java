/*
 * Wraps a native request attachment and exposes its content type, data, file name, parameter name
 * and encoded data as Java values. Instances come only from createCoreRequestAttachmentFromHandle,
 * since the constructor is protected. Each getter passes mHandle to a static native method and
 * converts the result: UTF-8 bytes become a String, and a handle becomes a CoreBuffer. The first
 * of close, dispose or finalize frees the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRequestAttachment implements Closeable {
    /**
     * Address of the native attachment; disposeInner sets it to 0 after freeing it.
     */
    protected long mHandle;

    protected CoreRequestAttachment() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRequestAttachment createCoreRequestAttachmentFromHandle(long handle) {
        CoreRequestAttachment result = null;
        if (handle != 0) {
            result = new CoreRequestAttachment();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getContentType() {
        // Null bytes from native code give null, not an empty string; the other String getters
        // follow the same rule.
        byte[] bytes = nativeGetContentType(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreBuffer getData() {
        // Each call wraps the returned handle in a new CoreBuffer; a 0 handle gives null.
        return CoreBuffer.createCoreBufferFromHandle(nativeGetData(getHandle()));
    }

    public String getFileName() {
        byte[] bytes = nativeGetFileName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getParameterName() {
        byte[] bytes = nativeGetParameterName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getEncodedData() {
        byte[] bytes = nativeGetEncodedData(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed, not rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRequestAttachment.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetContentType(long handle);

    private static native long nativeGetData(long handle);

    private static native byte[] nativeGetFileName(long handle);

    private static native byte[] nativeGetParameterName(long handle);

    private static native byte[] nativeGetEncodedData(long handle);

    /**
     * Atomic, so a dispose on one thread and the finalizer on another cannot both free the handle.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is first initialized, before any of its native methods can be
        // called.
        ArcGISEnvironment.initialize();
    }
}
