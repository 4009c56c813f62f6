/*
 * Reads a native error object through a long handle. The message and additional message come back
 * as UTF-8 byte arrays and are decoded to strings, the code comes back as an int, the domain as an
 * int mapped through CoreErrorDomainType, and the user-defined failure as a plain Object. The
 * static methods take no handle, so they do not read this instance. close, dispose and the
 * finalizer all end in disposeInner, which frees the native object at most once and then sets the
 * handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Error handle; the wrapper owns the handle it adopts.
 */
public class CoreError implements Closeable {

    static {
        // Runs when the class is initialized, before any of its native methods can be called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * Shared by all three release paths. compareAndSet lets exactly one of them destroy the
     * handle, even when they are called from different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreError() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreError createCoreErrorFromHandle(long handle) {
        CoreError object = null;
        if (handle != 0) {
            // From this point the wrapper owns the adopted handle and destroys it when it is
            // disposed.
            object = new CoreError();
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

    public static String concatenatedMessage() {
        byte[] bytes = nativeConcatenatedMessage();
        // A null byte array from native code gives null; any other array is decoded as UTF-8.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String convertToPublic() {
        byte[] bytes = nativeConvertToPublic();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getAdditionalMessage() {
        byte[] bytes = nativeGetAdditionalMessage(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public int getCode() {
        return nativeGetCode(getHandle());
    }

    public CoreErrorDomainType getDomain() {
        // fromValue throws UnsupportedOperationException for an int with no matching constant. For
        // example, 1 maps to the second constant and 2 throws.
        return CoreErrorDomainType.fromValue(nativeGetDomain(getHandle()));
    }

    public Object getUserDefinedFailure() {
        return nativeGetUserDefinedFailure(getHandle());
    }

    public String getMessage() {
        byte[] bytes = nativeGetMessage(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String toAuthenticationException(String text) {
        byte[] bytes = nativeToAuthenticationException(text);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static String toPlatformExceptionOrNull(String text) {
        byte[] bytes = nativeToPlatformExceptionOrNull(text);
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Releases the native object only if dispose or close has not already done so;
            // otherwise the flag makes this call do nothing.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreError.\n" + e.getMessage());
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
            // Once the handle is 0, later calls pass 0 to native code instead of the freed handle.
            mHandle = 0;
        }
    }

    private static native byte[] nativeConcatenatedMessage();
    private static native byte[] nativeConvertToPublic();
    private static native byte[] nativeGetAdditionalMessage(long handle);
    private static native int nativeGetCode(long handle);
    private static native byte[] nativeGetMessage(long handle);
    private static native byte[] nativeToAuthenticationException(String text);
    private static native byte[] nativeToPlatformExceptionOrNull(String text);
    protected static native void nativeDestroy(long handle);
    private static native int nativeGetDomain(long handle);
    private static native Object nativeGetUserDefinedFailure(long handle);
}
