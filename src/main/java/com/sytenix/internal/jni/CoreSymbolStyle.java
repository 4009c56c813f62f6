/*
 * Wraps a native symbol style built from one of four sources: a style file, a portal item, a style
 * name with a portal, or a web style URL. It offers symbol searches and lookups as tasks. Loading
 * is driven through load, retryLoad and cancelLoad, and native code reports back by calling
 * onDoneLoading, onLoadStatusChanged and onRequestRequired on this wrapper. Each of those three
 * callbacks keeps a weak listener and a native registration handle. Setting a listener replaces
 * the old registration, and disposal releases all registrations before freeing the style's own
 * handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolStyle implements Closeable, CoreLoadable {
    protected long mHandle;

    protected CoreSymbolStyle() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSymbolStyle createCoreSymbolStyleFromHandle(long handle) {
        CoreSymbolStyle result = null;
        if (handle != 0) {
            result = new CoreSymbolStyle();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreSymbolStyle createFromHandle(long handle) {
        if (handle == 0)
            return null;
        // createSymbolStyleFromURL also comes through here. A native type of DICTIONARYSYMBOLSTYLE
        // returns the dictionary subclass, SYMBOLSTYLE returns the plain wrapper, and any other
        // type throws.
        CoreSymbolStyleType objectType = CoreSymbolStyleType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case DICTIONARYSYMBOLSTYLE:
                return CoreDictionarySymbolStyle.createCoreDictionarySymbolStyleFromHandle(handle);
            case SYMBOLSTYLE:
                return CoreSymbolStyle.createCoreSymbolStyleFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public CoreSymbolStyle(String styleFile) {
        mHandle = nativeCreateWithStyleFile(styleFile);
    }

    public CoreSymbolStyle(CorePortalItem portalItem) {
        // A null portal item crosses as handle 0.
        mHandle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
    }

    public CoreSymbolStyle(String styleName, CorePortal portal) {
        // A null portal crosses as handle 0 alongside the style name.
        mHandle = nativeCreateWithStyleNamePortal(styleName, portal != null ? portal.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSymbolStyleType getObjectType() {
        return CoreSymbolStyleType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CorePortal getPortal() {
        // Each call builds a new wrapper around the handle native code returns; getPortalItem does
        // the same.
        return CorePortal.createCorePortalFromHandle(nativeGetPortal(getHandle()));
    }

    public CorePortalItem getPortalItem() {
        return CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(getHandle()));
    }

    public String getStyleLocation() {
        // Native strings arrive as UTF-8 bytes, and a null array gives null rather than an empty
        // string; getStyleName and getURL follow the same rule.
        byte[] bytes = nativeGetStyleLocation(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getStyleName() {
        byte[] bytes = nativeGetStyleName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getURL() {
        byte[] bytes = nativeGetURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTask getDefaultSearchParametersAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeGetDefaultSearchParametersAsync(getHandle()));
    }

    public CoreTask getSymbolAsync(CoreVector vector) {
        // A null vector here, or null search parameters below, crosses as handle 0. Both calls
        // return a task wrapper rather than the symbols themselves.
        return CoreTask.createCoreTaskFromHandle(nativeGetSymbolAsync(getHandle(), vector != null ? vector.getHandle() : 0));
    }

    public CoreTask searchSymbolsAsync(CoreSymbolStyleSearchParameters searchParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeSearchSymbolsAsync(getHandle(), searchParameters != null ? searchParameters.getHandle() : 0));
    }

    public static CoreSymbolStyle createSymbolStyleFromURL(String webStyleUrl) {
        return CoreSymbolStyle.createFromHandle(nativeCreateSymbolStyleFromURL(webStyleUrl));
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        // A status int with no CoreLoadStatus constant makes fromValue throw.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    @Override
    public void load() {
        // Loading happens in native code. Java learns its progress through the status and
        // done-loading callbacks, or by polling getLoadStatus and getLoadError.
        nativeLoad(getHandle());
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        // With a live listener, the error wrapper is handed over and the listener holds it. With
        // no listener, the wrapper is disposed here, so the native error is not left waiting for
        // the finalizer.
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Releasing first means at most one native registration exists for this event at a time.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // Only a weak reference is kept, so the caller must hold the listener strongly, or
            // events are dropped once it is collected.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code gets this wrapper, not the listener, and calls back onDoneLoading. The
            // returned handle is what disposeDoneLoadingCallback later hands back.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        // A zero handle means nothing is registered, so a repeated call does nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroySymbolStyleDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // The int is converted before the listener is checked, so an int with no constant throws
        // even when nobody listens. Nothing needs disposing, because the status is a plain enum.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            // Same registration pattern as done-loading, with events routed to
            // onLoadStatusChanged.
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroySymbolStyleLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        // A request that no listener receives is disposed at once instead of being left to the
        // finalizer.
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            // Same registration pattern, with events routed to onRequestRequired.
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroySymbolStyleRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSymbolStyle.\n" + e.getMessage());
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
        // The callback registrations are released first because their release calls pass mHandle.
        // At this point mHandle still names the live native style; after nativeDestroy and the
        // zeroing below, those calls would get 0.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeCreateWithStyleFile(String styleFile);

    private static native long nativeCreateWithPortalItem(long portalItem);

    private static native long nativeCreateWithStyleNamePortal(String styleName, long portal);

    private static native long nativeGetPortal(long handle);

    private static native long nativeGetPortalItem(long handle);

    private static native byte[] nativeGetStyleLocation(long handle);

    private static native byte[] nativeGetStyleName(long handle);

    private static native byte[] nativeGetURL(long handle);

    private static native long nativeGetDefaultSearchParametersAsync(long handle);

    private static native long nativeGetSymbolAsync(long handle, long vector);

    private static native long nativeSearchSymbolsAsync(long handle, long searchParameters);

    private static native long nativeCreateSymbolStyleFromURL(String webStyleUrl);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroySymbolStyleDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroySymbolStyleLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroySymbolStyleRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Each listener field pairs with the handle field below it; a handle of 0 means no native
     * registration exists for that event.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    /**
     * compareAndSet on this flag limits disposal to one caller, even when dispose races the
     * finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any constructor or static factory here can call a
        // native method.
        ArcGISEnvironment.initialize();
    }
}
