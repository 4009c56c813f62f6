package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An inquiry about whether the user credential should be sent to the portal URL.
 * <p>
 * Respond to it through the {@link CorePortalNetworkSecuredInquiry#respond} method.
 */
public class CorePortalNetworkSecuredInquiry implements Closeable {

    static {
        // Runs once when the class is initialized, before any native method of this class can be
        // called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CorePortalNetworkSecuredInquiry() {
    }

    /**
     * Returns null for handle 0. Otherwise the instance owns the handle and destroys it on
     * dispose.
     */
    public static CorePortalNetworkSecuredInquiry createCorePortalNetworkSecuredInquiryFromHandle(long handle) {
        CorePortalNetworkSecuredInquiry instance = null;
        if (handle != 0) {
            instance = new CorePortalNetworkSecuredInquiry();
            if (instance.mHandle != 0) {
                CorePortalNetworkSecuredInquiry.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }
        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * The portal URL of the inquiry.
     */
    public String getPortalURL() {
        byte[] bytes = nativeGetPortalURL(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Respond to the inquiry.
     *
     * @param responseResult {@code true} to send the user credential, otherwise {@code false}
     */
    public void respond(boolean responseResult) {
        nativeRespond(getHandle(), responseResult);
    }

    /**
     * Allows an object to try to release its mHandle before it is garbage collected.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // call the dispose method
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CorePortalNetworkSecuredInquiry.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            // now call the super's finalize() method for any tidy up
            super.finalize();
        }
    }

    /**
     * Closes this resource, relinquishing any underlying resources.
     */
    @Override
    public void close() {
        // Delegates to dispose(), so try-with-resources frees the native handle.
        dispose();
    }

    /**
     * Frees up any underlying native resources used by this object.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // The compare-and-set limits destruction to one call, even if close, dispose and the
        // finalizer overlap. Afterwards mHandle is 0, so later native calls receive handle 0.
        if (mDisposed.compareAndSet(false, true)) {

            // clean up any native resources held by this object
            if (getHandle() != 0) {
                CorePortalNetworkSecuredInquiry.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Disposes of any internal resources allocated for this object on the native side.
     */
    protected static native void nativeDestroy(long handle);

    // --------------------------------------------------------------------------
    // Native methods

    private static native void nativeRespond(long handle, boolean responseResult);

    private static native byte[] nativeGetPortalURL(long handle);

}
