/*
 * Token-based credential built on CoreArcGISCredential, whose handle and getHandle it uses. The
 * static create methods start native asynchronous work and return a CoreTask that wraps its
 * handle. The factory instead adopts an existing credential handle. Instance methods read the
 * token expiration interval or start an asynchronous token-info request, which also comes back as
 * a CoreTask.
 */
package com.sytenix.internal.jni;

public class CoreTokenCredential extends CoreArcGISCredential {

    /**
     * Returns null for a zero handle. Otherwise the wrapper stores the given handle in the
     * inherited mHandle.
     */
    public static CoreTokenCredential createCoreTokenCredentialFromHandle(long handle) {
        if (handle != 0) {
            CoreTokenCredential result = new CoreTokenCredential();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        } else {
            return null;
        }
    }

    /**
     * Private, so code outside this class gets instances only through the factory.
     */
    private CoreTokenCredential() {
    }

    public int getTokenExpirationInterval() {
        return nativeGetTokenExpirationInterval(getHandle());
    }

    public static CoreTask createAsync(String serviceUrl, String username, String password, int tokenExpirationInterval) {
        return CoreTask.createCoreTaskFromHandle(nativeCreateAsync(serviceUrl, username, password, tokenExpirationInterval));
    }

    public static CoreTask createNetworkSecuredAsync(String serviceUrl, String portalUrl, int tokenExpirationInterval) {
        return CoreTask.createCoreTaskFromHandle(nativeCreateNetworkSecuredAsync(serviceUrl, portalUrl, tokenExpirationInterval));
    }

    /**
     * A null challenge is sent as handle zero. The user name, password and interval go to native
     * code unchanged.
     */
    public static CoreTask createWithChallengeAsync(CoreArcGISAuthenticationChallenge challenge, String username, String password, int tokenExpirationInterval) {
        long challengeHandle = 0;
        if (challenge != null) {
            challengeHandle = challenge.getHandle();
        }
        return CoreTask.createCoreTaskFromHandle(nativeCreateWithChallengeAsync(challengeHandle, username, password, tokenExpirationInterval));
    }

    /**
     * Starts the request from this credential's handle and returns the task wrapper; the token
     * info itself is produced by that task.
     */
    public CoreTask getTokenInfoAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeGetTokenInfoAsync(getHandle()));
    }

    private static native long nativeCreateAsync(String url, String username, String password, int tokenExpirationInterval);

    private static native long nativeCreateNetworkSecuredAsync(String url, String portalUrl, int tokenExpirationInterval);

    private static native long nativeCreateWithChallengeAsync(long challenge, String username, String password, int tokenExpirationInterval);

    private static native int nativeGetTokenExpirationInterval(long thisHandle);

    private static native long nativeGetTokenInfoAsync(long thisHandle);
}
