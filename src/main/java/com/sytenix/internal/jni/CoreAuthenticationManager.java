/*
 * Wraps a native authentication manager that exposes a credential store and a static retry count.
 * It relays three kinds of native events to Java listeners: authentication challenges, OAuth user
 * login prompts and portal network-secured inquiries. For each kind, a setter stores the listener
 * in a WeakReference, registers this object with native code and keeps the returned callback
 * handle. The on... methods wrap the handles they receive and pass them on. Disposal runs once
 * only: it first unregisters every callback while the manager handle is still valid, then destroys
 * the manager.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAuthenticationManager implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    /**
     * Nonzero while a native registration for challenge events exists. Each of the three callback
     * handles is reset to zero when its registration is destroyed.
     */
    private long mArcGISAuthenticationChallengeIssuedCallbackHandle;
    private long mOAuthUserLoginCallbackHandle;
    private long mPortalNetworkSecuredInquiryCallbackHandle;
    /**
     * Listeners are held weakly, so the manager does not keep them alive. Once a listener has been
     * collected, its events are disposed instead of delivered.
     */
    private WeakReference<CoreIssuedChallengeCallbackListener> mArcGISAuthenticationChallengeIssuedCallbackListener;
    private WeakReference<CoreOAuthUserLoginCallbackListener> mOAuthUserLoginCallbackListener;
    private WeakReference<CorePortalNetworkSecuredInquiryCallbackListener> mPortalNetworkSecuredInquiryCallbackListener;

    /**
     * A zero handle gives null. Otherwise the native object made by the public constructor is
     * destroyed and replaced by the given handle, so the wrapper owns exactly one native manager.
     */
    public static CoreAuthenticationManager createCoreAuthenticationManagerFromHandle(long handle) {
        if (handle != 0) {
            CoreAuthenticationManager value = new CoreAuthenticationManager();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
            return value;
        } else {
            return null;
        }
    }


    public CoreAuthenticationManager() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArcGISCredentialStore getArcGISCredentialStore() {
        return CoreArcGISCredentialStore.createCoreArcGISCredentialStoreFromHandle(nativeGetArcGISCredentialStore(getHandle()));
    }

    public void setArcGISCredentialStore(CoreArcGISCredentialStore arcGISCredentialStore) {
        // Passing null sends handle 0 in place of a store.
        nativeSetArcGISCredentialStore(getHandle(), arcGISCredentialStore != null ? arcGISCredentialStore.getHandle() : 0);
    }

    /**
     * Static, so it reads the native value without needing a manager instance.
     */
    public static short getRequestRetryCount() {
        return nativeGetRequestRetryCount();
    }

    private static native long nativeCreate();
    private static native long nativeGetArcGISCredentialStore(long handle);
    private static native void nativeSetArcGISCredentialStore(long handle, long value);
    private static native short nativeGetRequestRetryCount();
    protected static native void nativeDestroy(long handle);

    /**
     * Wraps the challenge handle it is given and hands the wrapper to the listener, which then
     * holds it. If no listener was set, or the listener has been collected, the wrapper is
     * disposed here instead.
     */
    protected void onArcGISAuthenticationChallengeIssued(long arcGISAuthenticationChallengeHandle) {
        CoreArcGISAuthenticationChallenge arcGISAuthenticationChallenge = CoreArcGISAuthenticationChallenge.createCoreArcGISAuthenticationChallengeFromHandle(arcGISAuthenticationChallengeHandle);
        CoreIssuedChallengeCallbackListener listener = null;
        if (mArcGISAuthenticationChallengeIssuedCallbackListener != null) {
            listener = mArcGISAuthenticationChallengeIssuedCallbackListener.get();
        }
        if (listener != null) {
            listener.issuedChallenge(arcGISAuthenticationChallenge);
        } else if (arcGISAuthenticationChallenge != null) {
            arcGISAuthenticationChallenge.dispose();
        }
    }

    /**
     * Same ownership rule as for challenges: a live listener receives the prompt wrapper, and
     * otherwise the wrapper is disposed here.
     */
    protected void onOAuthUserLogin(long oAuthUserLoginPromptHandle) {
        CoreOAuthUserLoginPrompt oAuthUserLoginPrompt = CoreOAuthUserLoginPrompt.createCoreOAuthUserLoginPromptFromHandle(oAuthUserLoginPromptHandle);
        CoreOAuthUserLoginCallbackListener listener = null;
        if (mOAuthUserLoginCallbackListener != null) {
            listener = mOAuthUserLoginCallbackListener.get();
        }
        if (listener != null) {
            listener.OAuthUserLogin(oAuthUserLoginPrompt);
        } else if (oAuthUserLoginPrompt != null) {
            oAuthUserLoginPrompt.dispose();
        }
    }

    /**
     * Same rule again for inquiries. The null check before dispose covers a factory that returned
     * no wrapper.
     */
    protected void onPortalNetworkSecuredInquiry(long inquiryHandle) {
        CorePortalNetworkSecuredInquiry inquiry = CorePortalNetworkSecuredInquiry.createCorePortalNetworkSecuredInquiryFromHandle(inquiryHandle);
        CorePortalNetworkSecuredInquiryCallbackListener listener = null;
        if (mPortalNetworkSecuredInquiryCallbackListener != null) {
            listener = mPortalNetworkSecuredInquiryCallbackListener.get();
        }
        if (listener != null) {
            listener.portalNetworkSecuredInquiry(inquiry);
        } else if (inquiry != null) {
            inquiry.dispose();
        }
    }

    public void setArcGISAuthenticationChallengeIssuedCallback(CoreIssuedChallengeCallbackListener listener) {
        // Any earlier registration is destroyed first, so at most one native registration of this
        // kind exists. Passing null therefore only removes the current listener.
        disposeArcGISAuthenticationChallengeIssuedCallback();
        if (listener != null) {
            mArcGISAuthenticationChallengeIssuedCallbackListener = new WeakReference<>(listener);
            // The listener is stored before registration, so it is already in place once native
            // code holds this object. Native code is given this manager, not the listener.
            mArcGISAuthenticationChallengeIssuedCallbackHandle = nativeSetArcGISAuthenticationChallengeIssuedCallback(mHandle, this);
        }
    }

    public void setOAuthUserLoginCallback(CoreOAuthUserLoginCallbackListener listener) {
        // Same replace-then-register order as the challenge callback.
        disposeOAuthUserLoginCallback();
        if (listener != null) {
            mOAuthUserLoginCallbackListener = new WeakReference<>(listener);
            mOAuthUserLoginCallbackHandle = nativeSetOAuthUserLoginCallback(mHandle, this);
        }
    }

    public void setPortalNetworkSecuredInquiryCallback(CorePortalNetworkSecuredInquiryCallbackListener listener) {
        // Same replace-then-register order as the challenge callback.
        disposePortalNetworkSecuredInquiryCallback();
        if (listener != null) {
            mPortalNetworkSecuredInquiryCallbackListener = new WeakReference<>(listener);
            mPortalNetworkSecuredInquiryCallbackHandle = nativeSetPortalNetworkSecuredInquiryCallback(mHandle, this);
        }
    }

    private static native long nativeSetArcGISAuthenticationChallengeIssuedCallback(long handle, Object callback);
    private static native void nativeDestroyAuthenticationManagerArcGISAuthenticationChallengeIssuedCallback(long handle, long callbackHandle);
    private static native long nativeSetOAuthUserLoginCallback(long handle, Object callback);
    private static native void nativeDestroyAuthenticationManagerOAuthUserLoginCallback(long handle, long callbackHandle);
    private static native long nativeSetPortalNetworkSecuredInquiryCallback(long handle, Object callback);
    private static native void nativeDestroyAuthenticationManagerPortalNetworkSecuredInquiryCallback(long handle, long callbackHandle);


    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreAuthenticationManager.\n" + e.getMessage());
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
        if (!mDisposed.compareAndSet(false, true)) {
            return;
        }
        // Callbacks are destroyed before the manager because each unregister call passes mHandle,
        // which is zeroed after the manager is destroyed.
        disposeCallbacks();
        if (getHandle() != 0) {
            nativeDestroy(getHandle());
        }
        mHandle = 0;
    }

    private void disposeCallbacks() {
        disposeArcGISAuthenticationChallengeIssuedCallback();
        disposeOAuthUserLoginCallback();
        disposePortalNetworkSecuredInquiryCallback();
    }

    private void disposeArcGISAuthenticationChallengeIssuedCallback() {
        // Does nothing when no registration exists, so both the setter and disposal can call it.
        // The listener reference is cleared only in this branch.
        if (mArcGISAuthenticationChallengeIssuedCallbackHandle != 0) {
            nativeDestroyAuthenticationManagerArcGISAuthenticationChallengeIssuedCallback(mHandle, mArcGISAuthenticationChallengeIssuedCallbackHandle);
            mArcGISAuthenticationChallengeIssuedCallbackHandle = 0;
            mArcGISAuthenticationChallengeIssuedCallbackListener = null;
        }
    }

    private void disposeOAuthUserLoginCallback() {
        if (mOAuthUserLoginCallbackHandle != 0) {
            nativeDestroyAuthenticationManagerOAuthUserLoginCallback(mHandle, mOAuthUserLoginCallbackHandle);
            mOAuthUserLoginCallbackHandle = 0;
            mOAuthUserLoginCallbackListener = null;
        }
    }

    private void disposePortalNetworkSecuredInquiryCallback() {
        if (mPortalNetworkSecuredInquiryCallbackHandle != 0) {
            nativeDestroyAuthenticationManagerPortalNetworkSecuredInquiryCallback(mHandle, mPortalNetworkSecuredInquiryCallbackHandle);
            mPortalNetworkSecuredInquiryCallbackHandle = 0;
            mPortalNetworkSecuredInquiryCallbackListener = null;
        }
    }
}
