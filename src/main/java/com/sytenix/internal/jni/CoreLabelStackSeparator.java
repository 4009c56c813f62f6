/*
 * Wraps a native label stack separator held as a long handle and sends each property read and
 * write to a static native method keyed by that handle, turning ints into the break-position enum
 * and byte arrays into UTF-8 strings. Instances come from the public constructor, which makes a
 * fresh native object, or from the handle factory and fromJSON, which adopt an existing handle.
 * The handle is released once by dispose, close or the finalizer, and mHandle is 0 after that.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLabelStackSeparator implements Closeable, CoreJSONSerializable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLabelStackSeparator createCoreLabelStackSeparatorFromHandle(long handle) {
        CoreLabelStackSeparator result = null;
        if (handle != 0) {
            // The constructor has already made a native object through nativeCreate, so that
            // throwaway handle is destroyed next and only the adopted handle stays with the
            // wrapper.
            result = new CoreLabelStackSeparator();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLabelStackSeparator() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreLabelStackSeparatorBreakPosition getBreakPosition() {
        // An int from native code with no matching constant makes fromValue throw
        // UnsupportedOperationException.
        return CoreLabelStackSeparatorBreakPosition.fromValue(nativeGetBreakPosition(getHandle()));
    }

    public void setBreakPosition(CoreLabelStackSeparatorBreakPosition breakPosition) {
        // A null argument throws NullPointerException at getValue before native code is reached.
        nativeSetBreakPosition(getHandle(), breakPosition.getValue());
    }

    public boolean getForced() {
        return nativeGetForced(getHandle());
    }

    public void setForced(boolean forced) {
        nativeSetForced(getHandle(), forced);
    }

    public String getSeparator() {
        byte[] bytes = nativeGetSeparator(getHandle());
        // Native code returns raw bytes; a null array gives a null string rather than an empty
        // one.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setSeparator(String separator) {
        nativeSetSeparator(getHandle(), separator);
    }

    public boolean getVisible() {
        return nativeGetVisible(getHandle());
    }

    public void setVisible(boolean visible) {
        nativeSetVisible(getHandle(), visible);
    }

    public static CoreLabelStackSeparator fromJSON(String json) {
        // nativeFromJSON yields a handle that the factory adopts, so a handle of 0 comes back as
        // null rather than as a wrapper.
        return CoreLabelStackSeparator.createCoreLabelStackSeparatorFromHandle(nativeFromJSON(json));
    }

    @Override
    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Exceptions are printed rather than rethrown, and the finally block still runs the
            // superclass finalizer.
            System.err.println("Error - exception thrown in finalizer of CoreLabelStackSeparator.\n" + e.getMessage());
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
            // Zeroing the handle makes any later getter or setter pass 0 to native code instead of
            // the freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native int nativeGetBreakPosition(long handle);

    private static native void nativeSetBreakPosition(long handle, int breakPosition);

    private static native boolean nativeGetForced(long handle);

    private static native void nativeSetForced(long handle, boolean forced);

    private static native byte[] nativeGetSeparator(long handle);

    private static native void nativeSetSeparator(long handle, String separator);

    private static native boolean nativeGetVisible(long handle);

    private static native void nativeSetVisible(long handle, boolean visible);

    private static native long nativeFromJSON(String json);

    private static native byte[] nativeToJSON(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    /**
     * Atomic, so a dispose on one thread and the finalizer on another cannot both pass the
     * compareAndSet.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class loads, so the environment is initialized before any native
        // method here can be called.
        ArcGISEnvironment.initialize();
    }
}
