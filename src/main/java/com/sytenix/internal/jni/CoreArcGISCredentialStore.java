package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcGISCredentialStore handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISCredentialStore implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private WeakReference<CoreAllCredentialsRemovedCallbackListener> mAllCredentialsRemovedCallbackListener;
    private long mAllCredentialsRemovedCallbackHandle;
    private WeakReference<CoreCredentialAddedCallbackListener> mCredentialAddedCallbackListener;
    private long mCredentialAddedCallbackHandle;
    private WeakReference<CoreCredentialRemovedCallbackListener> mCredentialRemovedCallbackListener;
    private long mCredentialRemovedCallbackHandle;
    private WeakReference<CoreCredentialUpdatedCallbackListener> mCredentialUpdatedCallbackListener;
    private long mCredentialUpdatedCallbackHandle;

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISCredentialStore createCoreArcGISCredentialStoreFromHandle(long handle) {
        CoreArcGISCredentialStore object = null;
        if (handle != 0) {
            object = new CoreArcGISCredentialStore();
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

    public CoreArcGISCredentialStore() {
        mHandle = nativeCreate();
    }

    public void add(CoreArcGISCredential arcGISCredential) {
        nativeAdd(getHandle(), arcGISCredential != null ? arcGISCredential.getHandle() : 0);
    }

    public void addForURL(CoreArcGISCredential arcGISCredential, String url) {
        nativeAddForURL(getHandle(), arcGISCredential != null ? arcGISCredential.getHandle() : 0, url);
    }

    public CoreArcGISCredential getCredential(String url) {
        return CoreArcGISCredential.createFromHandle(nativeGetCredential(getHandle(), url));
    }

    public CoreArray getCredentials() {
        return CoreArray.createFromHandle(nativeGetCredentials(getHandle()));
    }

    public boolean remove(CoreArcGISCredential arcGISCredential) {
        return nativeRemove(getHandle(), arcGISCredential != null ? arcGISCredential.getHandle() : 0);
    }

    public void removeAll() {
        nativeRemoveAll(getHandle());
    }

    public CoreArray removeCredentials(String url) {
        return CoreArray.createFromHandle(nativeRemoveCredentials(getHandle(), url));
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onAllCredentialsRemoved() {
        CoreAllCredentialsRemovedCallbackListener listener = mAllCredentialsRemovedCallbackListener != null ? mAllCredentialsRemovedCallbackListener.get() : null;
        if (listener != null) {
            listener.allCredentialsRemoved();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setAllCredentialsRemovedCallback(CoreAllCredentialsRemovedCallbackListener listener) {
        disposeAllCredentialsRemovedCallback();
        if (listener != null) {
            mAllCredentialsRemovedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mAllCredentialsRemovedCallbackHandle = nativeSetAllCredentialsRemovedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onCredentialAdded(long credentialHandle, String key) {
        CoreArcGISCredential credential = CoreArcGISCredential.createFromHandle(credentialHandle);
        CoreCredentialAddedCallbackListener listener = mCredentialAddedCallbackListener != null ? mCredentialAddedCallbackListener.get() : null;
        if (listener != null) {
            listener.credentialAdded(credential, key);
        } else if (credential != null) {
            credential.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setCredentialAddedCallback(CoreCredentialAddedCallbackListener listener) {
        disposeCredentialAddedCallback();
        if (listener != null) {
            mCredentialAddedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mCredentialAddedCallbackHandle = nativeSetCredentialAddedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onCredentialRemoved(long credentialHandle, String key) {
        CoreArcGISCredential credential = CoreArcGISCredential.createFromHandle(credentialHandle);
        CoreCredentialRemovedCallbackListener listener = mCredentialRemovedCallbackListener != null ? mCredentialRemovedCallbackListener.get() : null;
        if (listener != null) {
            listener.credentialRemoved(credential, key);
        } else if (credential != null) {
            credential.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setCredentialRemovedCallback(CoreCredentialRemovedCallbackListener listener) {
        disposeCredentialRemovedCallback();
        if (listener != null) {
            mCredentialRemovedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mCredentialRemovedCallbackHandle = nativeSetCredentialRemovedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onCredentialUpdated(long credentialHandle, String key) {
        CoreArcGISCredential credential = CoreArcGISCredential.createFromHandle(credentialHandle);
        CoreCredentialUpdatedCallbackListener listener = mCredentialUpdatedCallbackListener != null ? mCredentialUpdatedCallbackListener.get() : null;
        if (listener != null) {
            listener.credentialUpdated(credential, key);
        } else if (credential != null) {
            credential.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setCredentialUpdatedCallback(CoreCredentialUpdatedCallbackListener listener) {
        disposeCredentialUpdatedCallback();
        if (listener != null) {
            mCredentialUpdatedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mCredentialUpdatedCallbackHandle = nativeSetCredentialUpdatedCallback(mHandle, this);
        }
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISCredentialStore.\n" + e.getMessage());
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
            // Callbacks are released first, while the handle is still valid.
            disposeAllCredentialsRemovedCallback();
            disposeCredentialAddedCallback();
            disposeCredentialRemovedCallback();
            disposeCredentialUpdatedCallback();

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposeAllCredentialsRemovedCallback() {
        if (mAllCredentialsRemovedCallbackHandle != 0) {
            nativeDestroyArcGISCredentialStoreAllCredentialsRemovedCallback(mHandle, mAllCredentialsRemovedCallbackHandle);
            mAllCredentialsRemovedCallbackHandle = 0;
            mAllCredentialsRemovedCallbackListener = null;
        }
    }

    private void disposeCredentialAddedCallback() {
        if (mCredentialAddedCallbackHandle != 0) {
            nativeDestroyArcGISCredentialStoreCredentialAddedCallback(mHandle, mCredentialAddedCallbackHandle);
            mCredentialAddedCallbackHandle = 0;
            mCredentialAddedCallbackListener = null;
        }
    }

    private void disposeCredentialRemovedCallback() {
        if (mCredentialRemovedCallbackHandle != 0) {
            nativeDestroyArcGISCredentialStoreCredentialRemovedCallback(mHandle, mCredentialRemovedCallbackHandle);
            mCredentialRemovedCallbackHandle = 0;
            mCredentialRemovedCallbackListener = null;
        }
    }

    private void disposeCredentialUpdatedCallback() {
        if (mCredentialUpdatedCallbackHandle != 0) {
            nativeDestroyArcGISCredentialStoreCredentialUpdatedCallback(mHandle, mCredentialUpdatedCallbackHandle);
            mCredentialUpdatedCallbackHandle = 0;
            mCredentialUpdatedCallbackListener = null;
        }
    }

    private static native long nativeCreate();
    private static native void nativeAdd(long handle, long arcGISCredential);
    private static native void nativeAddForURL(long handle, long arcGISCredential, String url);
    private static native long nativeGetCredential(long handle, String url);
    private static native long nativeGetCredentials(long handle);
    private static native boolean nativeRemove(long handle, long arcGISCredential);
    private static native void nativeRemoveAll(long handle);
    private static native long nativeRemoveCredentials(long handle, String url);
    private static native long nativeSetAllCredentialsRemovedCallback(long handle, Object callback);
    private static native void nativeDestroyArcGISCredentialStoreAllCredentialsRemovedCallback(long handle, long callbackHandle);
    private static native long nativeSetCredentialAddedCallback(long handle, Object callback);
    private static native void nativeDestroyArcGISCredentialStoreCredentialAddedCallback(long handle, long callbackHandle);
    private static native long nativeSetCredentialRemovedCallback(long handle, Object callback);
    private static native void nativeDestroyArcGISCredentialStoreCredentialRemovedCallback(long handle, long callbackHandle);
    private static native long nativeSetCredentialUpdatedCallback(long handle, Object callback);
    private static native void nativeDestroyArcGISCredentialStoreCredentialUpdatedCallback(long handle, long callbackHandle);
    protected static native void nativeDestroy(long handle);
}
