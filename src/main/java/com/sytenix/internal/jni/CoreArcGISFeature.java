/*
 * Java wrapper over a native feature handle that forwards attachment edits, relationship edits and
 * load control to static native methods, then turns the returned handles into CoreTask, CoreError
 * and other wrappers. The constructor is private, so instances come only from the handle factory.
 * The three event callbacks (done loading, load status changed, request required) all follow one
 * pattern. Setting a listener first drops any earlier registration, keeps the new listener through
 * a WeakReference and registers this wrapper natively, and the matching on-method looks the
 * listener up and hands it the converted value. dispose releases all three registrations before
 * the base class dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

/**
 * Wraps a native ArcGISFeature handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISFeature extends CoreFeature implements CoreLoadable, CoreInstanceId {

    private CoreArcGISFeature() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISFeature createCoreArcGISFeatureFromHandle(long handle) {
        CoreArcGISFeature object = null;
        if (handle != 0) {
            object = new CoreArcGISFeature();
            // Any handle the base class constructor may have set is destroyed before it is
            // overwritten, so the wrapper ends up owning only the adopted handle.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreTask addAttachment(String name, String contentType, byte[] data) {
        // The name, content type and bytes go to native unchanged, and the task handle that native
        // returns is wrapped as a CoreTask.
        return CoreTask.createCoreTaskFromHandle(nativeAddAttachment(getHandle(), name, contentType, data));
    }

    public CoreTask deleteAttachment(CoreAttachment attachment) {
        // A null attachment goes to native as handle 0, and every method here that takes a wrapper
        // argument maps null to 0 the same way.
        return CoreTask.createCoreTaskFromHandle(nativeDeleteAttachment(getHandle(), attachment != null ? attachment.getHandle() : 0));
    }

    public CoreTask deleteAttachments(CoreVector vector) {
        return CoreTask.createCoreTaskFromHandle(nativeDeleteAttachments(getHandle(), vector != null ? vector.getHandle() : 0));
    }

    public CoreTask fetchAttachments() {
        return CoreTask.createCoreTaskFromHandle(nativeFetchAttachments(getHandle()));
    }

    public boolean getCanEditAttachments() {
        return nativeGetCanEditAttachments(getHandle());
    }

    public boolean getCanUpdateGeometry() {
        return nativeGetCanUpdateGeometry(getHandle());
    }

    public CoreFeatureSubtype getFeatureSubtype() {
        return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetFeatureSubtype(getHandle()));
    }

    public void relateFeature(CoreArcGISFeature arcGISFeature) {
        nativeRelateFeature(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0);
    }

    public void relateFeatureWithRelationshipInfo(CoreArcGISFeature arcGISFeature, CoreRelationshipInfo relationshipInfo) {
        // The related feature and the relationship info may each be null, and each becomes 0 on
        // its own.
        nativeRelateFeatureWithRelationshipInfo(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0, relationshipInfo != null ? relationshipInfo.getHandle() : 0);
    }

    public void unrelateFeature(CoreArcGISFeature arcGISFeature) {
        nativeUnrelateFeature(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0);
    }

    public CoreTask updateAttachment(CoreAttachment attachment, String name, String contentType, byte[] data) {
        return CoreTask.createCoreTaskFromHandle(nativeUpdateAttachment(getHandle(), attachment != null ? attachment.getHandle() : 0, name, contentType, data));
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        // The native status arrives as an int code and is converted through
        // CoreLoadStatus.fromValue.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public void load() {
        nativeLoad(getHandle());
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void dispose() {
        // The callback registrations are released before the base dispose, so each native
        // unregister call receives mHandle as it stood before disposal.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
        super.dispose();
    }

    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Clearing the old registration first keeps at most one native done-loading callback live
        // per wrapper, and passing null simply unregisters.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // The wrapper itself, not the listener, is handed to native, and the returned token is
            // kept so the registration can be removed later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    protected void onDoneLoading(long errorHandle) {
        // The weak reference may never have been set or may already be cleared, and in either case
        // listener stays null.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error is wrapped before the listener check, so its native object either passes to
        // the listener or is disposed below.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            // Without a listener, nothing else would dispose the wrapped error, and a null error
            // has nothing to free.
            if (value0 != null)
                value0.dispose();
        }
    }

    private void disposeDoneLoadingCallback() {
        // A zero token means nothing is registered, so this is a no-op when called twice or before
        // any listener was set.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyArcGISFeatureDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            // Resetting both fields stops later set or dispose calls from unregistering the same
            // token again and stops events from reaching the old listener.
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Uses the same replace-then-register order as the done-loading callback.
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // The code is converted before the listener check, so the conversion happens even when no
        // listener receives it.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyArcGISFeatureLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyArcGISFeatureRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // The request wrapper follows the same ownership rule as the error in onDoneLoading: the
        // listener takes it, or it is disposed.
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * These are static JNI entry points, and each one takes the native feature handle as its first
     * argument.
     */
    private static native long nativeAddAttachment(long handle, String name, String contentType, byte[] data);
    private static native long nativeDeleteAttachment(long handle, long attachment);
    private static native long nativeDeleteAttachments(long handle, long vector);
    private static native long nativeFetchAttachments(long handle);
    private static native boolean nativeGetCanEditAttachments(long handle);
    private static native boolean nativeGetCanUpdateGeometry(long handle);
    private static native long nativeGetFeatureSubtype(long handle);
    private static native void nativeRelateFeature(long handle, long arcGISFeature);
    private static native void nativeRelateFeatureWithRelationshipInfo(long handle, long arcGISFeature, long relationshipInfo);
    private static native void nativeUnrelateFeature(long handle, long arcGISFeature);
    private static native long nativeUpdateAttachment(long handle, long attachment, String name, String contentType, byte[] data);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native void nativeDestroyArcGISFeatureDoneLoadingCallback(long handle, long callbackHandle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    /**
     * The listener is held weakly, so the registration does not keep it alive, and once it is
     * collected, events are dropped and their error objects disposed.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * This is the native registration token, and 0 means none is registered, which the matching
     * dispose method checks.
     */
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyArcGISFeatureLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyArcGISFeatureRequestRequiredCallback(long handle, long callbackHandle);
    /**
     * Follows the same scheme as the done-loading fields: a nonzero token means a live native
     * registration.
     */
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
}
