/*
 * Wraps a native legend entry and reads its name, symbol and hash value through native calls. The
 * name is decoded from UTF-8 bytes, with null staying null. CoreSymbol.createFromHandle builds the
 * symbol from the returned handle. The instance owns its handle and releases it once, on the first
 * dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLegendInfo implements Closeable {
    protected long mHandle;

    protected CoreLegendInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLegendInfo createCoreLegendInfoFromHandle(long handle) {
        CoreLegendInfo result = null;
        if (handle != 0) {
            result = new CoreLegendInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreSymbol getSymbol() {
        // The symbol comes back as a handle, and CoreSymbol.createFromHandle turns it into a Java
        // object on every call.
        return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    }

    public long getHash() {
        // Native code computes the hash and returns it as a 64-bit value; the Java side does not
        // derive it.
        return nativeGetHash(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLegendInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // This is reached on both paths, so the base finalizer always runs.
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

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetSymbol(long handle);

    private static native long nativeGetHash(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
