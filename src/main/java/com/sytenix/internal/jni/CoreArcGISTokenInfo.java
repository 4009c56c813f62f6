/*
 * Read-only wrapper over a native token-info object. The access token, expiration date, hash and
 * the expired and SSL-required flags all come from static natives given mHandle. The private
 * constructor and the single handle-taking factory mean instances only come from adopting an
 * existing handle. Release happens once, through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcGISTokenInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISTokenInfo implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Holds the adopted native handle. disposeInner sets it back to 0.
     */
    protected long mHandle;
    /**
     * Flips to true at the first release, so the native object is destroyed at most once even if
     * several release paths run.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreArcGISTokenInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISTokenInfo createCoreArcGISTokenInfoFromHandle(long handle) {
        CoreArcGISTokenInfo object = null;
        if (handle != 0) {
            object = new CoreArcGISTokenInfo();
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

    public String getAccessToken() {
        byte[] bytes = nativeGetAccessToken(getHandle());
        // A null byte array gives a null token rather than an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDateTime getExpirationDate() {
        // Native code returns a date handle, which is wrapped by the CoreDateTime factory.
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpirationDate(getHandle()));
    }

    public long hash() {
        return nativeHash(getHandle());
    }

    public boolean isExpired() {
        return nativeIsExpired(getHandle());
    }

    public boolean isSSLRequired() {
        return nativeIsSSLRequired(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        // Any Exception from releasing is printed to stderr and swallowed so that super.finalize
        // still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISTokenInfo.\n" + e.getMessage());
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
            // A 0 handle is never passed to nativeDestroy, and zeroing mHandle afterwards makes
            // later accessors pass 0.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native byte[] nativeGetAccessToken(long handle);
    private static native long nativeGetExpirationDate(long handle);
    private static native long nativeHash(long handle);
    private static native boolean nativeIsExpired(long handle);
    private static native boolean nativeIsSSLRequired(long handle);
    protected static native void nativeDestroy(long handle);
}
