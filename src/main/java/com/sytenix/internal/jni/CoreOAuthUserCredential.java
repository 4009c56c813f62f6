package com.sytenix.internal.jni;

/**
 * An ArcGIS credential class used for authenticating with an {@link
 * CoreArcGISAuthenticationChallengeIssuer} that has OAuth enabled.
 */
public class CoreOAuthUserCredential extends CoreArcGISCredential {

    private native static long nativeCreateAsync(long arg2);

    /**
     * Asynchronously creates a new instance of the {@link CoreOAuthUserCredential} class.
     *
     * This method is intented for internal use only.
     *
     * @param configuration A {@link CoreOAuthUserConfiguration} defining the Web Authentication session.
     * @return A task that creates an instance of the {@link CoreOAuthUserCredential} class.
     */

    public static CoreTask createAsync(CoreOAuthUserConfiguration configuration) {
        // A null configuration is passed as handle 0. The credential itself is delivered through
        // the returned task, not returned directly.
        return CoreTask.createCoreTaskFromHandle(nativeCreateAsync(configuration != null ? configuration.getHandle() : 0));
    }

    private native static long nativeCreateWithLoginContextAsync(long arg2, Object arg3);

    public static CoreTask createWithLoginContextAsync(CoreOAuthUserConfiguration configuration, Object loginContext) {
        // loginContext is an arbitrary object handed to the native layer unchanged.
        return CoreTask.createCoreTaskFromHandle(nativeCreateWithLoginContextAsync(configuration != null ? configuration.getHandle() : 0, loginContext));
    }

    private native static byte[] nativeGetAuthorizationCode(long arg1);

    public String getAuthorizationCode() {
        byte[] byteArray1 = nativeGetAuthorizationCode(getHandle());
        return (byteArray1 != null) ? new String(byteArray1, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    private native static long nativeGetConfiguration(long arg1);

    public CoreOAuthUserConfiguration getConfiguration() {
        // Each call wraps the returned handle in a new configuration object. A returned handle of
        // 0 gives null.
        return CoreOAuthUserConfiguration.createCoreOAuthUserConfigurationFromHandle(nativeGetConfiguration(getHandle()));
    }

    private native static long nativeGetTokenInfoAsync(long arg1);

    /**
     * Gets the token info of an OAuth credential.
     *
     * This method is intented for internal use only.
     *
     * @return a task that provides the token info.
     */

    public CoreTask getTokenInfoAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeGetTokenInfoAsync(getHandle()));
    }

    private native static long nativeRevokeTokenAsync(long arg1);

    public CoreTask revokeTokenAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeRevokeTokenAsync(getHandle()));
    }

    /**
     * Hides constructor.
     *
     * This method is intented for internal use only.
     */
    private CoreOAuthUserCredential() {
        // Private, so instances are only created through createCoreOAuthUserCredentialFromHandle.
        super();
    }

    /**
     * Creates a new CoreOAuthUserCredential wrapping the specified native handle and returns that
     * instance.
     *
     * This method is intented for internal use only.
     *
     * @param cppResult1 The native handle to wrap.
     * @return a new CoreOAuthUserCredential, or null if the handle is 0.
     */
    public static CoreOAuthUserCredential createCoreOAuthUserCredentialFromHandle(long cppResult1) {
        CoreOAuthUserCredential result = null;
        // Ensure we are not using bad data
        if (cppResult1 != 0) {
            result = new CoreOAuthUserCredential();
            // If the instance has already been initialized (very atypical) clean it out
            if (result.mHandle != 0) {
                // Dispose of the "empty" shell implementation in the function above.
                nativeDestroy(result.mHandle);
            }
            // From here on, this handle is the native object behind the credential.
            result.mHandle = cppResult1;
        }
        return result;
    }
}
