/*
 * Wraps a native network location object held through mHandle. The public constructor creates one,
 * the factory adopts an existing handle, and each getter and setter forwards to a native call with
 * that handle. Disposal through close, dispose or finalize releases the native object at most once
 * and zeroes the handle afterward.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The network location.
 */
public class CoreNetworkLocation implements Closeable {

    /**
     * Guards disposeInner so that nativeDestroy runs at most once, even if close and the finalizer
     * race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Native object pointer. It is 0 after disposal, and getHandle returns it as is.
     */
    protected long mHandle;

    /**
     * Load all required native libraries and perform any required initialization.
     */
    static {
        ArcGISEnvironment.initialize();
    }

    public CoreNetworkLocation() {
        super();
        mHandle = nativeCreate();
    }

    /**
     * Handle 0 yields null. A non-zero handle replaces the native object that the public
     * constructor just created; that object is destroyed first so it is not left unowned.
     */
    public static CoreNetworkLocation createCoreNetworkLocationFromHandle(long handle) {
        CoreNetworkLocation result = null;
        if (handle != 0) {
            result = new CoreNetworkLocation();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    private native static long nativeCreate();

    public long getHandle() {
        return mHandle;
    }

    private native static boolean nativeGetOnRightSideOfSource(long arg1);

    public boolean getOnRightSideOfSource() {
        return nativeGetOnRightSideOfSource(getHandle());
    }

    private native static void nativeSetOnRightSideOfSource(long arg1, boolean arg2);

    public void setOnRightSideOfSource(boolean on) {
        nativeSetOnRightSideOfSource(getHandle(), on);
    }

    private native static byte[] nativeGetSourceName(long arg1);

    public String getSourceName() {
        byte[] byteArray1 = nativeGetSourceName(getHandle());
        // Native code returns UTF-8 bytes; a null array becomes a null string rather than an empty
        // one.
        return (byteArray1 != null) ? new String(byteArray1, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private native static void nativeSetSourceName(long arg1, String arg2);

    public void setSourceName(String name) {
        nativeSetSourceName(getHandle(), name);
    }

    private native static long nativeGetSourceObjectPosition(long arg1);

    public CoreSourceObjectPosition getSourceObjectPosition() {
        return CoreSourceObjectPosition.createCoreSourceObjectPositionFromHandle(nativeGetSourceObjectPosition(getHandle()));
    }

    private native static void nativeSetSourceObjectPosition(long arg1, long arg2);

    public void setSourceObjectPosition(CoreSourceObjectPosition position) {
        // A null position is sent to native code as handle 0.
        nativeSetSourceObjectPosition(getHandle(), position != null ? position.getHandle() : 0);
    }

    /**
     * Invoked when the garbage collector is making a best effort to reclaim this object instance.
     * <p>
     * Diagnostic information is printed to {@link System#err} if an exception is thrown.
     * {@code super.finalize()} is then called.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreNetworkLocation.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs in finally so that Object finalization continues even if disposal throws.
            super.finalize();
        }
    }

    /**
     * Frees the associated C++ object.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Frees the associated C++ object.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle means later getters pass 0 to native code instead of a freed
            // pointer.
            mHandle = 0;
        }
    }

    protected native static void nativeDestroy(long handle);
}
