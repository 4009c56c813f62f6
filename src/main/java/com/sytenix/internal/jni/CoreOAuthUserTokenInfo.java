/*
 * Wraps a native OAuth token record behind a long handle and reads each of its fields through a
 * static native call. Instances come only from the handle factory, because the constructor is
 * protected and sets nothing. Text fields cross from native code as UTF-8 byte arrays, and dates
 * cross as handles that the date factory wraps. Whichever of close, dispose or finalize runs first
 * frees the handle, and after that the handle reads as 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOAuthUserTokenInfo implements Closeable {
    protected long mHandle;

    protected CoreOAuthUserTokenInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOAuthUserTokenInfo createCoreOAuthUserTokenInfoFromHandle(long handle) {
        CoreOAuthUserTokenInfo result = null;
        if (handle != 0) {
            result = new CoreOAuthUserTokenInfo();
            // A fresh instance still holds 0 here, because the constructor sets nothing. So this
            // destroy branch does not run for this class.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getAccessToken() {
        byte[] bytes = nativeGetAccessToken(getHandle());
        // Null bytes from native code give null, not an empty string. Otherwise the bytes are
        // decoded as UTF-8.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDateTime getExpirationDate() {
        // The expiration date is read as a native handle and handed to the date factory, so each
        // call builds its own wrapper.
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpirationDate(getHandle()));
    }

    public boolean getIsSSLRequired() {
        return nativeGetIsSSLRequired(getHandle());
    }

    public String getRefreshToken() {
        byte[] bytes = nativeGetRefreshToken(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDateTime getRefreshTokenExchangeDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetRefreshTokenExchangeDate(getHandle()));
    }

    public CoreDateTime getRefreshTokenExpirationDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetRefreshTokenExpirationDate(getHandle()));
    }

    /**
     * This overloads equals rather than overriding Object.equals, so hash-based collections and
     * calls typed as Object do not use it. A null other is sent to native code as handle 0.
     */
    public boolean equals(CoreOAuthUserTokenInfo other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    /**
     * Returns a native long hash. It is a separate method and is not connected to hashCode.
     */
    public long hash() {
        return nativeHash(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // An exception from freeing is printed to standard error instead of escaping the
            // finalizer. The finally block still runs the superclass finalizer.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOAuthUserTokenInfo.\n" + e.getMessage());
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
            // Zeroing the handle makes later getters pass 0 to native code, not the value of a
            // freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetAccessToken(long handle);

    private static native long nativeGetExpirationDate(long handle);

    private static native boolean nativeGetIsSSLRequired(long handle);

    private static native byte[] nativeGetRefreshToken(long handle);

    private static native long nativeGetRefreshTokenExchangeDate(long handle);

    private static native long nativeGetRefreshTokenExpirationDate(long handle);

    private static native boolean nativeEquals(long handle, long other);

    private static native long nativeHash(long handle);

    /**
     * Shared by close, dispose and finalize, so the compare-and-set lets the native destroy run at
     * most once, even across threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs the environment initializer when the class is initialized, before any native method
        // here can be reached.
        ArcGISEnvironment.initialize();
    }
}
