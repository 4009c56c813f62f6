/*
 * Wraps a native job message handle and reads its text, severity, source and timestamp through
 * static native getters, converting each raw result into a Java type. Instances come only from
 * createCoreJobMessageFromHandle, which adopts a nonzero handle. Loading the class first runs the
 * environment initializer, before any native method is called. close, dispose and the finalizer
 * all lead to disposeInner, where an atomic flag lets only one caller destroy the native object
 * and zero the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native JobMessage handle; the wrapper owns the handle it adopts.
 */
public class CoreJobMessage implements Closeable {

    static {
        // Runs when the class is loaded, so initialization precedes any native call made through
        // this class.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreJobMessage() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreJobMessage createCoreJobMessageFromHandle(long handle) {
        CoreJobMessage object = null;
        if (handle != 0) {
            object = new CoreJobMessage();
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

    public String getMessage() {
        byte[] bytes = nativeGetMessage(getHandle());
        // The message arrives as UTF-8 bytes, and a null array becomes null rather than an empty
        // string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreJobMessageSeverity getSeverity() {
        // If native code returns a code with no constant, such as 9, fromValue throws
        // UnsupportedOperationException.
        return CoreJobMessageSeverity.fromValue(nativeGetSeverity(getHandle()));
    }

    public CoreJobMessageSource getSource() {
        return CoreJobMessageSource.fromValue(nativeGetSource(getHandle()));
    }

    public CoreDateTime getTimestamp() {
        // Each call asks native code for the timestamp and wraps the handle it returns through
        // CoreDateTime's factory.
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimestamp(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The exception is printed to standard error and not rethrown, so it does not leave
            // the finalizer.
            System.err.println("Error - exception thrown in finalizer of CoreJobMessage.\n" + e.getMessage());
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
            // After disposal getHandle returns 0.
            mHandle = 0;
        }
    }

    private static native byte[] nativeGetMessage(long handle);
    private static native int nativeGetSeverity(long handle);
    private static native int nativeGetSource(long handle);
    private static native long nativeGetTimestamp(long handle);
    protected static native void nativeDestroy(long handle);
}
