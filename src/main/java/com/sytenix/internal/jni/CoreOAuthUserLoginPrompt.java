package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Used to obtain an authorization code during the first half of the OAuth authentication process
 * with a user login prompt. Presents an authorize URL to a user in a web browser (the authorize URL
 * is opened in a browser to authenticate through the OAuth server).
 *
 * This class is intented for internal use only.
 */
public class CoreOAuthUserLoginPrompt implements Closeable {
    /**
     * Ensures nativeDestroy runs at most once across close(), dispose() and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    /**
     * Load all required native libraries and perform any required initialization.
     *
     * This method is intented for internal use only.
     */
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Allocates nothing and leaves mHandle at 0. Instances come only from
     * createCoreOAuthUserLoginPromptFromHandle.
     */
    protected CoreOAuthUserLoginPrompt() {
    }

    public static CoreOAuthUserLoginPrompt createCoreOAuthUserLoginPromptFromHandle(long handle) {
        CoreOAuthUserLoginPrompt result = null;
        // A handle of 0 yields null rather than a wrapper with no native object.
        if (handle != 0) {
            result = new CoreOAuthUserLoginPrompt();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    private native static byte[] nativeGetAuthorizeURL(long arg1);

    /**
     * Gets URL to display. It is the user's responsibility to respond with the code retrieved from
     * the redirect URL.
     *
     * This method is intented for internal use only.
     *
     * @return The URL to display, containing a login form that will prompt the user for a login.
     */
    public String getAuthorizeURL() {
        byte[] byteArray1 = nativeGetAuthorizeURL(getHandle());
        // The URL arrives as UTF-8 bytes. A null array maps to null.
        return (byteArray1 != null) ? new String(byteArray1, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private native static Object nativeGetContext(long arg1);

    public Object getContext() {
        // Returns whatever object the native side holds as context, untyped.
        return nativeGetContext(getHandle());
    }

    private native static boolean nativeGetPreferPrivateWebBrowserSession(long arg1);

    public boolean getPreferPrivateWebBrowserSession() {
        return nativeGetPreferPrivateWebBrowserSession(getHandle());
    }

    private native static byte[] nativeGetRedirectURL(long arg1);

    public String getRedirectURL() {
        byte[] byteArray1 = nativeGetRedirectURL(getHandle());
        return (byteArray1 != null) ? new String(byteArray1, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private native static void nativeRespond(long arg1, String arg2);

    /**
     * Call to indicate to the {@link CoreOAuthUserCredential} the URL that was redirected to and
     * contains the authorization code upon completion of authentication via the login URL. Passing
     * in the full redirect URL or just the authorization code itself will work.
     *
     * This method is intented for internal use only.
     *
     * @param code Redirected URL (containing authorization code) or just the code itself.
     */
    public void respond(String code) {
        // The string is passed through as given, whether it is a full redirect URL or a bare code.
        nativeRespond(getHandle(), code);
    }

    private native static void nativeRespondWithError(long arg1, Object error);

    public void respondWithError(Object error) {
        // The error object is passed to the native side unchanged as a plain Object.
        nativeRespondWithError(getHandle(), error);
    }

    /**
     * Invoked when the garbage collector is making a best effort to reclaim this object instance.
     * <p>
     * Diagnostic information is printed to {@link System#err} if an exception is thrown.
     * {@code super.finalize()} is then called.
     *
     * This method is intented for internal use only.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOAuthUserLoginPrompt.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Frees the associated C++ object.
     *
     * This method is intented for internal use only.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Frees the associated C++ object.
     *
     * This method is intented for internal use only.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // The first caller destroys the native object and zeroes mHandle, so later calls pass 0 to
        // native methods.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected native static void nativeDestroy(long handle);
}
