package com.sytenix.internal.jni;

/**
 * Represents a pregenerated token credential created from a user name, token info and a token.
 */
public class CorePregeneratedTokenCredential extends CoreArcGISCredential {

    /**
     * Returns null for handle 0. Otherwise the instance takes ownership of the handle, and any
     * handle it already held is destroyed first.
     */
    public static CorePregeneratedTokenCredential createCorePregeneratedTokenCredentialFromHandle(long handle) {
        CorePregeneratedTokenCredential instance = null;
        if (handle != 0) {
            instance = new CorePregeneratedTokenCredential();
            if (instance.mHandle != 0) {
                CorePregeneratedTokenCredential.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }
        return instance;
    }

    /**
     * Creates an empty credential.
     */
    private CorePregeneratedTokenCredential() {
    }

    /**
     * Creates a {@link CorePregeneratedTokenCredential} instance with the specified user name, token info and token.
     */
    public CorePregeneratedTokenCredential(String userName, CoreTokenInfo tokenInfo, String token) {
        // A null tokenInfo is passed to the native side as handle 0.
        mHandle = nativeCreate(userName, (tokenInfo != null) ? tokenInfo.getHandle() : 0, token);
    }

    public CoreTokenInfo getTokenInfo() {
        return CoreTokenInfo.createCoreTokenInfoFromHandle(nativeGetTokenInfo(getHandle()));
    }

    // --------------------------------------------------------------------------
    // Native methods
    private static native long nativeCreate(String userName, long tokenInfo, String token);

    private static native long nativeGetTokenInfo(long handle);

}
