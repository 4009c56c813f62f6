/*
 * Wraps a native locator attribute and reads its descriptive fields from native code through its
 * handle on each call. Text arrives as byte arrays that are decoded as UTF-8, and a null array
 * gives null. The element type arrives as an int that is mapped to an enum. The handle is adopted
 * through the factory and released once, by whichever of close, dispose or finalize runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocatorAttribute implements Closeable {
    protected long mHandle;

    protected CoreLocatorAttribute() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocatorAttribute createCoreLocatorAttributeFromHandle(long handle) {
        CoreLocatorAttribute result = null;
        if (handle != 0) {
            result = new CoreLocatorAttribute();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getDisplayName() {
        byte[] bytes = nativeGetDisplayName(getHandle());
        // A null array from native code gives null rather than an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getRequired() {
        // The flag is read from native code on every call; nothing is cached on the Java side.
        return nativeGetRequired(getHandle());
    }

    public CoreElementType getType() {
        // Native code reports the type as an int, and fromValue turns it into an enum constant.
        return CoreElementType.fromValue(nativeGetType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocatorAttribute.\n" + e.getMessage());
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

    private static native byte[] nativeGetDisplayName(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native boolean nativeGetRequired(long handle);

    private static native int nativeGetType(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
