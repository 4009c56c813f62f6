/*
 * Wraps a native service geodatabase object held as a long handle: the constructors or the factory
 * obtain the handle, and each getter, setter, async operation and load call passes it to a static
 * native method and wraps the returned handle, int or bytes in a Java type. Native strings arrive
 * as UTF-8 byte arrays that are decoded here, and a null array gives a null string. Three callback
 * kinds register this object with native code, keep the listener only through a weak reference,
 * and keep a native registration handle that is released while the geodatabase handle is still
 * live. dispose, close and finalize all lead to disposeInner, which runs at most once: it releases
 * the registrations first and then destroys the handle, leaving mHandle at 0. The static
 * initializer runs environment setup before any of the class's native methods can be reached.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceGeodatabase implements Closeable, CoreInstanceId, CoreLoadable {
    /**
     * Address of the native object, passed to every native call; 0 means no object, either not yet
     * adopted or already disposed, and calls made after disposal pass 0 to native code.
     */
    protected long mHandle;

    /**
     * Leaves mHandle at 0 so the factory can set it; a wrapper built this way has no native object
     * until then.
     */
    protected CoreServiceGeodatabase() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreServiceGeodatabase createCoreServiceGeodatabaseFromHandle(long handle) {
        CoreServiceGeodatabase result = null;
        if (handle != 0) {
            result = new CoreServiceGeodatabase();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            // The new wrapper owns the handle from here on, so disposing it or letting it be
            // finalized destroys the native object; the caller should not destroy the same handle
            // separately.
            result.mHandle = handle;
        }
        return result;
    }

    public CoreServiceGeodatabase(CorePortalItem portalItem, CoreFeatureServiceSessionType sessionType) {
        // A null portal item is sent as handle 0, but sessionType must not be null because
        // getValue() is called on it before the native call.
        mHandle = nativeCreateWithPortalItemSessionType(portalItem != null ? portalItem.getHandle() : 0, sessionType.getValue());
    }

    public CoreServiceGeodatabase(CorePortalItem portalItem, String versionName, CoreFeatureServiceSessionType sessionType) {
        mHandle = nativeCreateWithPortalItemVersionNameSessionType(portalItem != null ? portalItem.getHandle() : 0, versionName, sessionType.getValue());
    }

    public CoreServiceGeodatabase(String url, CoreFeatureServiceSessionType sessionType) {
        mHandle = nativeCreateWithUrlSessionType(url, sessionType.getValue());
    }

    /**
     * url and versionName go to native code as Java strings; only sessionType is converted, to its
     * int value.
     */
    public CoreServiceGeodatabase(String url, String versionName, CoreFeatureServiceSessionType sessionType) {
        mHandle = nativeCreateWithUrlVersionNameSessionType(url, versionName, sessionType.getValue());
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        // The cache check is not synchronized, so two threads calling at once may both fetch the
        // id and the later write replaces the earlier one.
        if (mInstanceId == null)
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        return mInstanceId;
    }

    public CoreArrayObservable getConnectedTables() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetConnectedTables(getHandle()));
    }

    public String getDefaultVersionName() {
        // The same decoding is used by every string getter here: the bytes are read as UTF-8 and a
        // null array gives null rather than an empty string.
        byte[] bytes = nativeGetDefaultVersionName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CorePortalItem getPortalItem() {
        return CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(getHandle()));
    }

    public CoreArcGISFeatureServiceInfo getServiceInfo() {
        return CoreArcGISFeatureServiceInfo.createCoreArcGISFeatureServiceInfoFromHandle(nativeGetServiceInfo(getHandle()));
    }

    public CoreFeatureServiceSessionType getSessionType() {
        return CoreFeatureServiceSessionType.fromValue(nativeGetSessionType(getHandle()));
    }

    public void setSessionType(CoreFeatureServiceSessionType sessionType) {
        // A null sessionType throws before any native call, so the native setting stays unchanged.
        nativeSetSessionType(getHandle(), sessionType.getValue());
    }

    public boolean getSupportsBranchVersioning() {
        return nativeGetSupportsBranchVersioning(getHandle());
    }

    public String getURL() {
        byte[] bytes = nativeGetURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getVersionName() {
        byte[] bytes = nativeGetVersionName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTask applyEditsAsync() {
        // Each async method wraps the native task handle in a CoreTask, which the caller uses to
        // follow the operation.
        return CoreTask.createCoreTaskFromHandle(nativeApplyEditsAsync(getHandle()));
    }

    public CoreTask closeAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCloseAsync(getHandle()));
    }

    public CoreTask createVersionAsync(CoreServiceVersionParameters newVersion) {
        // A null parameters object is sent as handle 0, as with the other optional wrapper
        // arguments.
        return CoreTask.createCoreTaskFromHandle(nativeCreateVersionAsync(getHandle(), newVersion != null ? newVersion.getHandle() : 0));
    }

    public CoreTask fetchVersionsAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeFetchVersionsAsync(getHandle()));
    }

    public CoreServiceFeatureTable getTable(long layerId) {
        // The layer id is passed through unchanged; any lookup or failure happens in native code.
        return CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(nativeGetTable(getHandle(), layerId));
    }

    public boolean hasLocalEdits() {
        return nativeHasLocalEdits(getHandle());
    }

    public CoreTask switchVersionAsync(String versionName) {
        return CoreTask.createCoreTaskFromHandle(nativeSwitchVersionAsync(getHandle(), versionName));
    }

    public CoreTask undoLocalEditsAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeUndoLocalEditsAsync(getHandle()));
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
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    @Override
    public void load() {
        // Load progress comes back through getLoadStatus and getLoadError, or through the two load
        // callbacks when they are registered.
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
        // The listener is null when none was set, the registration was cleared, or the weakly held
        // listener has been collected.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error is wrapped before the listener check so the native error always gets an owner:
        // the listener receives it, or it is disposed here at once instead of waiting for
        // finalization.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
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
        // Releasing first keeps at most one native registration of this kind; setting a listener
        // again, even the same one, makes a new registration.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code receives this wrapper, not the listener, and later calls onDoneLoading
            // on it; the caller must keep its own strong reference to the listener or events are
            // dropped once it is collected.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        // A registration handle of 0 means nothing is registered, so the release is skipped and
        // the listener field is left as it was.
        if (mDoneLoadingCallbackHandle != 0) {
            // The release needs the geodatabase handle to still be valid, which is why
            // disposeInner calls this before nativeDestroy.
            nativeDestroyServiceGeodatabaseDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // The status is converted even when no listener is present, so an int with no constant
        // throws here whether or not anyone listens.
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
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyServiceGeodatabaseLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // As with the done-loading error, the request is wrapped first so that it is either handed
        // to the listener or disposed here.
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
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
        // Like the other two setters, this replaces any earlier registration and a null listener
        // only clears it.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyServiceGeodatabaseRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed and not rethrown, and super.finalize runs in every case.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceGeodatabase.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Lets the wrapper be used in try-with-resources; close, dispose and finalize share the
        // same one-time release.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
        // The callback registrations are released before the handle is destroyed because each
        // release call still passes mHandle to native code.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Set to 0 even when it already was, so later calls see the disposed state.
            mHandle = 0;
        }
    }

    /**
     * Protected so that the factory method can also reach it.
     */
    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithPortalItemSessionType(long portalItem, int sessionType);

    private static native long nativeCreateWithPortalItemVersionNameSessionType(long portalItem, String versionName, int sessionType);

    private static native long nativeCreateWithUrlSessionType(String url, int sessionType);

    private static native long nativeCreateWithUrlVersionNameSessionType(String url, String versionName, int sessionType);

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetConnectedTables(long handle);

    private static native byte[] nativeGetDefaultVersionName(long handle);

    private static native long nativeGetPortalItem(long handle);

    private static native long nativeGetServiceInfo(long handle);

    private static native int nativeGetSessionType(long handle);

    private static native void nativeSetSessionType(long handle, int sessionType);

    private static native boolean nativeGetSupportsBranchVersioning(long handle);

    private static native byte[] nativeGetURL(long handle);

    private static native byte[] nativeGetVersionName(long handle);

    private static native long nativeApplyEditsAsync(long handle);

    private static native long nativeCloseAsync(long handle);

    private static native long nativeCreateVersionAsync(long handle, long newVersion);

    private static native long nativeFetchVersionsAsync(long handle);

    private static native long nativeGetTable(long handle, long layerId);

    private static native boolean nativeHasLocalEdits(long handle);

    private static native long nativeSwitchVersionAsync(long handle, String versionName);

    private static native long nativeUndoLocalEditsAsync(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroyServiceGeodatabaseDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyServiceGeodatabaseLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroyServiceGeodatabaseRequestRequiredCallback(long handle, long callbackHandle);
    private static native long nativeCreateWithPortalItemFeatureServiceSessionType(String portalItem, int sessionType);
    private static native long nativeCreateWithPortalItemVersionNameFeatureServiceSessionType(String portalItem, String versionName, int sessionType);

    /**
     * Each listener is paired with the registration handle below it; a handle of 0 means that kind
     * of callback is not registered.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    /**
     * Lets exactly one caller, whether a thread or the finalizer, win the compare-and-set in
     * disposeInner.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Volatile so that an id cached by one thread is seen by others.
     */
    private volatile Long mInstanceId;

    static {
        // Runs once, when the class is initialized, before any constructor or static method of
        // this class can run.
        ArcGISEnvironment.initialize();
    }
}
