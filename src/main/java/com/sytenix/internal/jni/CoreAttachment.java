/*
 * Wraps a native attachment through a handle, reading its content type, id, name and size and
 * starting a fetch of its data. fetchData returns a task wrapper, and getHasFetchedData reports
 * the native flag. The wrapper owns its handle and releases it once, through close, dispose or the
 * finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAttachment implements Closeable {

    static {
        // Runs as part of class initialization, before any native method here is called.
        ArcGISEnvironment.initialize();
    }

    protected CoreAttachment() {}

    /**
     * Creates a CoreAttachment Java object from a native handle.
     * @param handle The native handle for a CoreAttachment.
     */
    public static CoreAttachment createCoreAttachmentFromHandle(long handle) {
        // A 0 handle yields null, and any other handle is adopted and later released by this
        // wrapper.
        if (handle != 0)
        {
            CoreAttachment javaWrapper = new CoreAttachment();
            if(javaWrapper.mHandle != 0)
            {
                nativeDestroy(javaWrapper.mHandle);
            }
            javaWrapper.mHandle = handle;
            return javaWrapper;
        }
        else
            return null;
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public long getHandle() { return mHandle; }

    public String getContentType()
    {
        // A null byte array yields null, not an empty string, and getName converts the same way.
        byte[] bytes = nativeGetContentType(getHandle());

        if(bytes == null)
            return null;

        return new String(bytes, StandardCharsets.UTF_8);
    }

    public boolean getHasFetchedData()
    {
        return nativeGetHasFetchedData(getHandle());
    }

    public long getId()
    {
        return nativeGetId(getHandle());
    }

    public String getName()
    {
        byte[] bytes = nativeGetName(getHandle());

        if(bytes == null)
            return null;

        return new String(bytes, StandardCharsets.UTF_8);
    }

    public long getSize()
    {
        return nativeGetSize(getHandle());
    }

    public CoreTask fetchData()
    {
        // Wraps the returned native task handle in a CoreTask.
        return CoreTask.createCoreTaskFromHandle(nativeFetchData(getHandle()));
    }

    @SuppressWarnings({"deprecation", "removal"})
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed and swallowed, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreAttachment.\n" + e.getMessage());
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
        // Only the first caller passes compareAndSet and destroys the handle; mHandle is then 0,
        // so later getters pass 0 to native code.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreAttachment.nativeDestroy(getHandle());
            }
            mHandle = 0L;
        }
    }

    protected static native void nativeDestroy(long handle);
    private static native long nativeFetchData(long handle);
    private static native byte[] nativeGetContentType(long handle);
    private static native boolean nativeGetHasFetchedData(long handle);
    private static native long nativeGetId(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetSize(long handle);
}
