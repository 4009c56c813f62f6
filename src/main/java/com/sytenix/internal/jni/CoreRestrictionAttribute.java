/*
 * Read-only wrapper over a native restriction attribute. It returns the parameter values as a
 * CoreDictionary and the restriction usage parameter name as a UTF-8 decoded String. Instances
 * come only from an existing handle, since the constructor is protected. The first of close,
 * dispose or finalize frees the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRestrictionAttribute implements Closeable {
    /**
     * Address of the native object; disposeInner sets it to 0 after freeing it.
     */
    protected long mHandle;

    protected CoreRestrictionAttribute() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRestrictionAttribute createCoreRestrictionAttributeFromHandle(long handle) {
        CoreRestrictionAttribute result = null;
        if (handle != 0) {
            result = new CoreRestrictionAttribute();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreDictionary getParameterValues() {
        // Each call wraps the returned handle in a new CoreDictionary; a 0 handle gives null.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetParameterValues(getHandle()));
    }

    public String getRestrictionUsageParameterName() {
        byte[] bytes = nativeGetRestrictionUsageParameterName(getHandle());
        // Null bytes from native code give null, not an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed, not rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRestrictionAttribute.\n" + e.getMessage());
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

    private static native long nativeGetParameterValues(long handle);

    private static native byte[] nativeGetRestrictionUsageParameterName(long handle);

    /**
     * Atomic, so dispose and the finalizer on different threads free the handle only once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
}
