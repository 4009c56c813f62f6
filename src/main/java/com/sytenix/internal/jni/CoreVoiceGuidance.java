/*
 * Wraps a read-only native voice guidance item and exposes its text, decoded from UTF-8 bytes, and
 * its CoreVoiceGuidanceType, mapped from a native int. The only constructor is protected and
 * empty, so callers get instances from the factory adopting an existing handle, which dispose,
 * close or the finalizer releases once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVoiceGuidance implements Closeable {
    protected long mHandle;

    protected CoreVoiceGuidance() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreVoiceGuidance createCoreVoiceGuidanceFromHandle(long handle) {
        CoreVoiceGuidance result = null;
        if (handle != 0) {
            result = new CoreVoiceGuidance();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getText() {
        byte[] bytes = nativeGetText(getHandle());
        // Null bytes from native code give null, not an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVoiceGuidanceType getType() {
        // An int outside 0 to 2 makes fromValue throw UnsupportedOperationException.
        return CoreVoiceGuidanceType.fromValue(nativeGetType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreVoiceGuidance.\n" + e.getMessage());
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
            // Zeroing the handle makes getText and getType pass 0 after disposal.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetText(long handle);

    private static native int nativeGetType(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any native call through this class.
        ArcGISEnvironment.initialize();
    }
}
