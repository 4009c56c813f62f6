/*
 * Read-only wrapper over a native service document info object. Text fields come back from native
 * code as UTF-8 bytes and become Strings, the two antialiasing settings come back as ints mapped
 * to enum constants, and keywords come back as a handle wrapped in a CoreArray. This object owns
 * the native handle, which is adopted through the static factory and freed once by whichever of
 * dispose, close or finalize runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceDocumentInfo implements Closeable {
    protected long mHandle;

    protected CoreServiceDocumentInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreServiceDocumentInfo createCoreServiceDocumentInfoFromHandle(long handle) {
        CoreServiceDocumentInfo result = null;
        if (handle != 0) {
            result = new CoreServiceDocumentInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreAntialiasingMode getAntialiasingMode() {
        // The native int goes through CoreAntialiasingMode.fromValue, with no check done here.
        return CoreAntialiasingMode.fromValue(nativeGetAntialiasingMode(getHandle()));
    }

    public String getAuthor() {
        // A null byte array from native code gives a null author, never an empty String. The other
        // text getters here follow the same rule.
        byte[] bytes = nativeGetAuthor(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getCategory() {
        byte[] bytes = nativeGetCategory(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getComments() {
        byte[] bytes = nativeGetComments(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getKeywords() {
        // Each call asks native code for a new handle and wraps it; nothing is cached here.
        return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
    }

    public String getSubject() {
        byte[] bytes = nativeGetSubject(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTextAntialiasingMode getTextAntialiasingMode() {
        return CoreTextAntialiasingMode.fromValue(nativeGetTextAntialiasingMode(getHandle()));
    }

    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * A failure while freeing the handle during finalization is printed to standard error and
     * swallowed, and super.finalize runs regardless.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceDocumentInfo.\n" + e.getMessage());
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
            // After this, getHandle returns 0 and any getter passes 0 to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetAntialiasingMode(long handle);

    private static native byte[] nativeGetAuthor(long handle);

    private static native byte[] nativeGetCategory(long handle);

    private static native byte[] nativeGetComments(long handle);

    private static native long nativeGetKeywords(long handle);

    private static native byte[] nativeGetSubject(long handle);

    private static native int nativeGetTextAntialiasingMode(long handle);

    private static native byte[] nativeGetTitle(long handle);

    /**
     * Atomic flag so that dispose, close and finalize free the handle only once, even when called
     * concurrently.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
