/*
 * Builds a native array through a handle and turns it into a CoreArray wrapper. Elements are added
 * one at a time, and moveToArray then wraps the result as a plain or observable array, according
 * to the type native code reports. The builder owns its handle and releases it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArrayBuilder implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreArrayBuilder() {}

    /**
     * Creates a CoreArrayBuilder Java object from a native handle.
     * @param handle The native handle for a CoreArrayBuilder.
     */
    public static CoreArrayBuilder createCoreArrayBuilderFromHandle(long handle) {
        if (handle != 0)
        {
            CoreArrayBuilder javaWrapper = new CoreArrayBuilder();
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

    public CoreElementType getValueType()
    {
        return CoreElementType.fromValue(nativeGetValueType(getHandle()));
    }

    public void add(CoreElement element)
    {
        // A null element is passed to native code as handle 0.
        long elementHandle = 0;

        if(element != null)
            elementHandle = element.getHandle();

        nativeAdd(getHandle(), elementHandle);

    }

    public CoreArray moveToArray()
    {
        // Goes through CoreArray.createFromHandle, so the result may be a CoreArrayObservable,
        // null for handle 0, or an exception for an unlisted type.
        return CoreArray.createFromHandle(nativeMoveToArray(getHandle()));
    }

    @SuppressWarnings({"deprecation", "removal"})
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed rather than rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArrayBuilder.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer gets past the compare-and-set to
        // destroy the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreArrayBuilder.nativeDestroy(getHandle());
            }
            mHandle = 0L;
        }
    }

    private static native void nativeAdd(long handle, long element);
    protected static native void nativeDestroy(long handle);
    private static native int nativeGetValueType(long handle);
    private static native long nativeMoveToArray(long handle);
}
