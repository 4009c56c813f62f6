package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Information about an OAuth service used to create an {@link CoreOAuthUserCredential}. Includes
 * the portal URL, client ID, URL redirected to OAuth web page after authentication, and the
 * culture
 */
public class CoreOAuthUserConfiguration implements Closeable, CoreJSONSerializable {
    /**
     * Ensures nativeDestroy runs at most once across close(), dispose() and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    /**
     * Load all required native libraries and perform any required initialization.
     */
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * The user interface style crosses JNI as its int value, not as the enum.
     */
    private native static long nativeCreate(String clientId, String portalUrl, String redirectUrl, String culture, int refreshTokenExchangeInterval, int refreshTokenExpirationInterval, int federatedTokenExpirationInterval, boolean preferPrivateWebBrowserSession, int userInterfaceStyle, boolean showCancelButton);

    /**
     * Creates a new instance of the {@link CoreOAuthUserConfiguration} class.
     *
     * This method is intented for internal use only.
     *
     * @Description Creates a new instance of the {@link CoreOAuthUserConfiguration} class.
     * @param clientId The client ID which corresponds to the OAuth info in Portal.
     * @param portalUrl The portal URL associated with the OAuth info.
     * @param redirectUrl The redirect URL associated with the OAuth info that is redirected to after authentication is completed.
     * @param culture The culture associated with the OAuth info including locale information.
     * @param refreshTokenExchangeInterval The refresh token exchange interval in minutes.
     * @param refreshTokenExpirationInterval The refresh token expiration interval in minutes.
     * @param federatedTokenExpirationInterval The federated token expiration interval in minutes.
     * @param preferPrivateWebBrowserSession A boolean value indicating whether a private session for the browser should be used.
     * @param userInterfaceStyle The suggested user interface style to use during authentication.
     * @param showCancelButton A Boolean value indicating whether a cancel button should be shown to cancel the web authentication process.
     */
    public CoreOAuthUserConfiguration(String clientId, String portalUrl, String redirectUrl, String culture, int refreshTokenExchangeInterval, int refreshTokenExpirationInterval, int federatedTokenExpirationInterval, boolean preferPrivateWebBrowserSession, CoreUserInterfaceStyle userInterfaceStyle, boolean showCancelButton) {
        // userInterfaceStyle must not be null, because getValue() is called on it before any
        // native call. The other arguments are forwarded unchanged.
        mHandle = nativeCreate(clientId, portalUrl, redirectUrl, culture, refreshTokenExchangeInterval, refreshTokenExpirationInterval, federatedTokenExpirationInterval, preferPrivateWebBrowserSession, userInterfaceStyle.getValue(), showCancelButton);
    }

    /**
     * Creates an 'empty' instance used for internal purposes only. Primarily to
     * maintain proper reference counting when dealing with native JNI layer pointers.
     *
     * This method is intented for internal use only.
     *
     */
    protected CoreOAuthUserConfiguration() {
        // Leaves mHandle at 0. The handle factory assigns the real native handle afterwards.
        super();
    }

    public static CoreOAuthUserConfiguration createCoreOAuthUserConfigurationFromHandle(long handle) {
        CoreOAuthUserConfiguration result = null;
        // A handle of 0, for example from a failed fromJSON, yields null.
        if (handle != 0) {
            result = new CoreOAuthUserConfiguration();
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

    private native static byte[] nativeGetClientId(long arg1);

    public String getClientId() {
        byte[] byteArray1 = nativeGetClientId(getHandle());
        // Native strings arrive as UTF-8 bytes. A null array maps to null.
        return (byteArray1 != null) ? new String(byteArray1, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private native static byte[] nativeGetCulture(long arg1);

    public String getCulture() {
        byte[] byteArray1 = nativeGetCulture(getHandle());
        return (byteArray1 != null) ? new String(byteArray1, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private native static int nativeGetFederatedTokenExpirationInterval(long arg1);

    public int getFederatedTokenExpirationInterval() {
        return nativeGetFederatedTokenExpirationInterval(getHandle());
    }

    private native static byte[] nativeGetPortalURL(long arg1);

    public String getPortalURL() {
        byte[] byteArray1 = nativeGetPortalURL(getHandle());
        return (byteArray1 != null) ? new String(byteArray1, java.nio.charset.StandardCharsets.UTF_8) : null;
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

    private native static int nativeGetRefreshTokenExchangeInterval(long arg1);

    public int getRefreshTokenExchangeInterval() {
        return nativeGetRefreshTokenExchangeInterval(getHandle());
    }

    private native static int nativeGetRefreshTokenExpirationInterval(long arg1);

    public int getRefreshTokenExpirationInterval() {
        return nativeGetRefreshTokenExpirationInterval(getHandle());
    }

    private native static boolean nativeGetShowCancelButton(long arg1);

    public boolean getShowCancelButton() {
        return nativeGetShowCancelButton(getHandle());
    }

    private native static long nativeGetUnknownJSON(long arg1);

    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    private native static long nativeGetUnsupportedJSON(long arg1);

    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    private native static int nativeGetUserInterfaceStyle(long arg1);

    public CoreUserInterfaceStyle getUserInterfaceStyle() {
        // The stored int code is mapped back to the enum through fromValue.
        return CoreUserInterfaceStyle.fromValue(nativeGetUserInterfaceStyle(getHandle()));
    }

    private native static boolean nativeCanBeUsedForURL(long arg1, String arg2);

    public boolean canBeUsedForURL(String url) {
        return nativeCanBeUsedForURL(getHandle(), url);
    }

    private native static boolean nativeEquals(long arg1, long arg2);

    /**
     * This overloads rather than overrides Object.equals, so collections and equals(Object) still
     * use identity. A null argument is compared as handle 0.
     */
    public boolean equals(CoreOAuthUserConfiguration other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    private native static long nativeFromJSON(String arg1);

    public static CoreOAuthUserConfiguration fromJSON(String json) {
        // Returns null when the native parse yields handle 0.
        return CoreOAuthUserConfiguration.createCoreOAuthUserConfigurationFromHandle(nativeFromJSON(json));
    }

    private native static long nativeHash(long arg1);

    /**
     * A native hash returned as long. It is separate from hashCode(), which is not overridden
     * here.
     */
    public long hash() {
        return nativeHash(getHandle());
    }

    private native static byte[] nativeToJSON(long arg1);

    @Override
    public String toJSON() {
        byte[] byteArray1 = nativeToJSON(getHandle());
        // Serialised JSON arrives as UTF-8 bytes. A null array maps to null.
        return (byteArray1 != null) ? new String(byteArray1, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    /**
     * Invoked when the garbage collector is making a best effort to reclaim this object instance.
     * <p>
     * Diagnostic information is printed to {@link System#err} if an exception is thrown.
     * {@code super.finalize()} is then called.
     * This method is intented for internal use only.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOAuthUserConfiguration.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Disposes the associated C++ object.
     * This method is intented for internal use only.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes the associated C++ object.
     * This method is intented for internal use only.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // The first caller destroys the native object and zeroes mHandle. Repeated calls do
        // nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected native static void nativeDestroy(long handle);
}
