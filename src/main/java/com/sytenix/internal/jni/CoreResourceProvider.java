/*
 * Connects a native resource provider to a Java listener that answers string lookups.
 * setGetResourceStringCallback registers this object with native code. Native code then calls
 * onGetResourceString with a language id, an identifier, a format-argument array handle and a
 * result reference handle, which are decoded and passed to the listener. The registration handle
 * and the weak listener reference are shared state and are cleared together. disposeInner releases
 * the registration before destroying the provider.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreResourceProvider implements Closeable {
    /**
     * Address of the native provider; disposeInner sets it to 0 after freeing it.
     */
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreResourceProvider createCoreResourceProviderFromHandle(long handle) {
        CoreResourceProvider result = null;
        if (handle != 0) {
            // The public constructor has already made a native provider through nativeCreate. That
            // provider is destroyed here before the adopted handle replaces it; otherwise it would
            // never be freed.
            result = new CoreResourceProvider();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreResourceProvider() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onGetResourceString(byte[] languageId, byte[] identifier, long formatArgumentsHandle, long stringResultHandle) {
        CoreGetResourceStringCallbackListener listener = mGetResourceStringCallbackListener != null ? mGetResourceStringCallbackListener.get() : null;
        // Both byte arrays are decoded as UTF-8, and null stays null.
        final String value0 = languageId != null ? new String(languageId, StandardCharsets.UTF_8) : null;
        final String value1 = identifier != null ? new String(identifier, StandardCharsets.UTF_8) : null;
        final CoreArray value2 = CoreArray.createFromHandle(formatArgumentsHandle);
        final CoreElementReference value3 = CoreElementReference.createCoreElementReferenceFromHandle(stringResultHandle);
        // With a listener, value2 and value3 are passed on undisposed. Without one, they are
        // disposed here so their native handles are freed at once.
        if (listener != null) {
            listener.getResourceString(value0, value1, value2, value3);
        } else {
            if (value2 != null)
                value2.dispose();
            if (value3 != null)
                value3.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setGetResourceStringCallback(CoreGetResourceStringCallbackListener listener) {
        // Releasing the old registration first keeps at most one native registration per provider.
        disposeGetResourceStringCallback();
        if (listener != null) {
            // Only a weak reference is kept, so the caller must hold the listener strongly for
            // callbacks to reach it.
            mGetResourceStringCallbackListener = new WeakReference<>(listener);
            // Passes this wrapper, not the listener, so native calls arrive at
            // onGetResourceString.
            mGetResourceStringCallbackHandle = nativeSetGetResourceStringCallback(mHandle, this);
        }
    }

    private void disposeGetResourceStringCallback() {
        // A 0 handle means there is no registration, so a second call does nothing.
        if (mGetResourceStringCallbackHandle != 0) {
            nativeDestroyResourceProviderGetResourceStringCallback(mHandle, mGetResourceStringCallbackHandle);
            mGetResourceStringCallbackHandle = 0;
            mGetResourceStringCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreResourceProvider.\n" + e.getMessage());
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
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
        // Released before nativeDestroy because the release call still needs the provider handle.
        disposeGetResourceStringCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeSetGetResourceStringCallback(long handle, Object wrapper);

    private static native void nativeDestroyResourceProviderGetResourceStringCallback(long handle, long callbackHandle);

    private WeakReference<CoreGetResourceStringCallbackListener> mGetResourceStringCallbackListener;
    /**
     * Registration handle returned by nativeSetGetResourceStringCallback; 0 when there is none.
     */
    private long mGetResourceStringCallbackHandle;

    /**
     * Atomic, so dispose and the finalizer free the handle only once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
}
