/*
 * Wraps a native token record: an access token, an expiration date and a flag for whether SSL is
 * required. It is either built from those three values or adopted from a handle. Every getter, the
 * equality test, the hash and the expiry check are answered by native code using the handle. The
 * wrapper owns the handle and destroys it once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTokenInfo implements Closeable {

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreTokenInfo() {
    }

    /**
     * A null expiration date is passed as handle zero. The token string is handed to native code
     * as a Java string.
     */
    public CoreTokenInfo(String accessToken, CoreDateTime expirationDate, boolean isSSLRequired) {
        long expirationDateHandle = 0;
        if (expirationDate != null) {
            expirationDateHandle = expirationDate.getHandle();
        }
        mHandle = nativeCreate(accessToken, expirationDateHandle, isSSLRequired);
    }

    public static CoreTokenInfo createCoreTokenInfoFromHandle(long handle) {
        if (handle != 0) {
            CoreTokenInfo result = new CoreTokenInfo();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * The token comes back as UTF-8 bytes. A null array gives a null string.
     */
    public String getAccessToken() {
        byte[] accessToken = nativeGetAccessToken(getHandle());
        String accessTokenString = null;
        if (accessToken != null) {
            accessTokenString = new String(accessToken, StandardCharsets.UTF_8);
        }
        return accessTokenString;
    }

    public CoreDateTime getExpirationDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpirationDate(getHandle()));
    }

    public boolean getIsSSLRequired() {
        return nativeGetIsSSLRequired(getHandle());
    }

    /**
     * Compares natively against other's handle, or against zero when other is null. Because the
     * parameter is a CoreTokenInfo, this overloads Object.equals; calls made through an Object
     * reference use Object.equals instead.
     */
    public boolean equals(CoreTokenInfo other) {
        return nativeEquals(getHandle(), (other != null) ? other.getHandle() : 0);
    }

    /**
     * The hash is computed by native code and returned as a long.
     */
    public long hash() {
        return nativeHash(getHandle());
    }

    /**
     * Each call asks native code again; no result is cached in Java.
     */
    public boolean isExpired() {
        return nativeIsExpired(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTokenInfo.\n" + ex.getMessage());
            ex.printStackTrace();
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

    /**
     * compareAndSet makes the destroy happen at most once across close, dispose and finalize.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeCreate(String accessToken, long expirationDate, boolean isSSLRequired);

    protected static native void nativeDestroy(long mHandle);

    private static native boolean nativeEquals(long thisHandle, long other);

    private static native byte[] nativeGetAccessToken(long thisHandle);

    private static native long nativeGetExpirationDate(long thisHandle);

    private static native boolean nativeGetIsSSLRequired(long thisHandle);

    private static native long nativeHash(long thisHandle);

    private static native boolean nativeIsExpired(long thisHandle);
}
