/*
 * Java wrapper over one native sublayer object, addressed by the long handle in mHandle. Accessors
 * pass that handle to static native methods and convert what comes back: strings are decoded from
 * UTF-8 bytes, ints become enum constants, and returned handles are wrapped by the matching
 * classes' factories. createFromHandle asks native code for the object type and picks a concrete
 * subclass, while createCoreArcGISSublayerFromHandle always builds the base wrapper. Three
 * optional callbacks are registered with native code together with this wrapper, and they reach
 * their listeners through weak references. Release happens once, through close, dispose or the
 * finalizer, which unregisters the callbacks before destroying the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcGISSublayer handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISSublayer implements Closeable, CoreInstanceId, CorePopupSource, CoreLoadable, CoreLayerContent {

    static {
        // Runs once when the class is initialized, so it comes before any factory or native call
        // of this class.
        ArcGISEnvironment.initialize();
    }

    /**
     * Protected so that subclass factories can store an adopted handle here; 0 means the wrapper
     * holds no native object, either before adoption or after disposal.
     */
    protected long mHandle;
    /**
     * Flips to true at the first release, so the native object is destroyed at most once even if
     * close, dispose and the finalizer all run.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Null until the first getInstanceId call. It is volatile so that a stored value is seen by
     * other threads.
     */
    private volatile Long mInstanceId;

    protected CoreArcGISSublayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreArcGISSublayer createFromHandle(long handle) {
        // 0 is the null handle throughout these wrappers, and checking it first keeps
        // nativeGetObjectType from ever receiving it.
        if (handle == 0) {
            return null;
        }
        // fromValue throws UnsupportedOperationException for an int with no constant before the
        // switch is reached, while UNKNOWN (-1) maps cleanly but falls into default. Example:
        // native type 1 gives ARCGISTILEDSUBLAYER and so a CoreArcGISTiledSublayer wrapper.
        CoreArcGISSublayerType objectType = CoreArcGISSublayerType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case ARCGISMAPIMAGESUBLAYER:
                return CoreArcGISMapImageSublayer.createCoreArcGISMapImageSublayerFromHandle(handle);
            case ARCGISTILEDSUBLAYER:
                return CoreArcGISTiledSublayer.createCoreArcGISTiledSublayerFromHandle(handle);
            case SUBTYPESUBLAYER:
                return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISSublayer createCoreArcGISSublayerFromHandle(long handle) {
        CoreArcGISSublayer object = null;
        if (handle != 0) {
            object = new CoreArcGISSublayer();
            // Any nonzero handle left in mHandle by construction is destroyed before the adopted
            // one overwrites it, so the wrapper never ends up holding two native objects.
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

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        // The cache is never cleared. After dispose, a stored ID still comes back without touching
        // the zeroed handle; an uncached one is fetched with handle 0.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public String getDefinitionExpression() {
        byte[] bytes = nativeGetDefinitionExpression(getHandle());
        // A null array passes through as a null String, not as an empty one.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public long getId() {
        return nativeGetId(getHandle());
    }

    public boolean getLabelsEnabled() {
        return nativeGetLabelsEnabled(getHandle());
    }

    public CoreArcGISMapServiceSublayerInfo getMapServiceSublayerInfo() {
        return CoreArcGISMapServiceSublayerInfo.createCoreArcGISMapServiceSublayerInfoFromHandle(nativeGetMapServiceSublayerInfo(getHandle()));
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    /**
     * Unlike createFromHandle, this only reports the type, and it throws the same way for an int
     * that fromValue does not know.
     */
    public CoreArcGISSublayerType getObjectType() {
        return CoreArcGISSublayerType.fromValue(nativeGetObjectType(getHandle()));
    }

    public float getOpacity() {
        return nativeGetOpacity(getHandle());
    }

    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    public boolean getScaleSymbols() {
        return nativeGetScaleSymbols(getHandle());
    }

    public CoreVector getSublayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetSublayers(getHandle()));
    }

    public boolean getIsPopupEnabled() {
        return nativeGetIsPopupEnabled(getHandle());
    }

    public void setIsPopupEnabled(boolean value) {
        nativeSetIsPopupEnabled(getHandle(), value);
    }

    public CorePopupDefinition getPopupDefinition() {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
    }

    public void setPopupDefinition(CorePopupDefinition popupDefinition) {
        // A null definition is sent to native code as handle 0.
        nativeSetPopupDefinition(getHandle(), popupDefinition != null ? popupDefinition.getHandle() : 0);
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public void load() {
        nativeLoad(getHandle());
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Unregistering any earlier callback first keeps at most one native registration of this
        // kind per wrapper, so passing null simply clears the callback.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // Only a weak reference is kept, so the sublayer does not keep the listener alive.
            // Once the listener is collected, events still arrive but reach no one.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code is given this wrapper, not the listener, and returns a registration
            // handle. disposeDoneLoadingCallback later needs that handle together with mHandle.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    protected void onDoneLoading(long errorHandle) {
        // A weak reference that has already been cleared is treated the same as no listener at
        // all.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error is wrapped before the listener check. When no listener takes it, it can still
        // be disposed below instead of leaving its native object unreleased.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    private void disposeDoneLoadingCallback() {
        // A registration handle of 0 means nothing is registered, which makes repeated calls
        // no-ops.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyArcGISSublayerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Follows the same replace-then-register pattern as the done-loading callback, with its
        // own weak listener and registration handle.
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // Only an enum is delivered, so nothing native needs disposing when no listener is
        // present. fromValue still runs and throws for an unknown status int.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyArcGISSublayerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Follows the same replace-then-register pattern, so there is at most one native
        // request-required registration at a time.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyArcGISSublayerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // The request is wrapped before the listener check so that, when no live listener receives
        // it, it is disposed here rather than left holding its native object.
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    public CoreTask fetchLegendInfos() {
        return CoreTask.createCoreTaskFromHandle(nativeFetchLegendInfos(getHandle()));
    }

    public boolean getCanChangeVisibility() {
        return nativeGetCanChangeVisibility(getHandle());
    }

    public boolean getIsVisible() {
        return nativeGetIsVisible(getHandle());
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        // The name comes back as UTF-8 bytes, and a null array gives a null String.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getShowInLegend() {
        return nativeGetShowInLegend(getHandle());
    }

    public CoreArrayObservable getSubLayerContents() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSubArcGISSublayerContents(getHandle()));
    }

    public boolean isVisibleAtScale(double value) {
        return nativeIsVisibleAtScale(getHandle(), value);
    }

    public void setIsVisible(boolean value) {
        // Visibility is written straight to native code. Whether the change is honoured is not
        // checked here, though getCanChangeVisibility reports it.
        nativeSetIsVisible(getHandle(), value);
    }

    public void setShowInLegend(boolean value) {
        nativeSetShowInLegend(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        // Any Exception from releasing is printed to stderr and swallowed so that super.finalize
        // still runs. Errors are not caught here.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISSublayer.\n" + e.getMessage());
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
            // Callbacks are unregistered first because each unregister call needs the object
            // handle, which is destroyed and zeroed just after.
            disposeDoneLoadingCallback();
            disposeLoadStatusChangedCallback();
            disposeRequestRequiredCallback();
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After this, getHandle returns 0, so later accessor calls pass 0 to native code.
            mHandle = 0;
        }
    }

    public void setDefinitionExpression(String value) {
        // The value goes to native code as a Java String, while the getter decodes UTF-8 bytes. A
        // null value is passed through as null.
        nativeSetDefinitionExpression(getHandle(), value);
    }

    public void setScaleSymbols(boolean value) {
        nativeSetScaleSymbols(getHandle(), value);
    }

    public void setLabelsEnabled(boolean value) {
        nativeSetLabelsEnabled(getHandle(), value);
    }

    public void setMinScale(double value) {
        nativeSetMinScale(getHandle(), value);
    }

    public void setMaxScale(double value) {
        nativeSetMaxScale(getHandle(), value);
    }

    public void setOpacity(float value) {
        nativeSetOpacity(getHandle(), value);
    }

    /**
     * The natives are static and take the handle as an argument, so each Java method reads mHandle
     * at the moment it is called.
     */
    private static native byte[] nativeGetDefinitionExpression(long handle);
    private static native long nativeGetId(long handle);
    private static native boolean nativeGetLabelsEnabled(long handle);
    private static native long nativeGetMapServiceSublayerInfo(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native float nativeGetOpacity(long handle);
    private static native long nativeGetRenderer(long handle);
    private static native boolean nativeGetScaleSymbols(long handle);
    private static native long nativeGetSublayers(long handle);
    private static native long nativeGetInstanceId(long handle);
    /**
     * Protected so that subclasses can release a handle from their own adoption factories.
     */
    protected static native void nativeDestroy(long handle);
    private static native boolean nativeGetIsPopupEnabled(long handle);
    private static native void nativeSetIsPopupEnabled(long handle, boolean value);
    private static native long nativeGetPopupDefinition(long handle);
    private static native void nativeSetPopupDefinition(long handle, long popupDefinition);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native void nativeDestroyArcGISSublayerDoneLoadingCallback(long handle, long callbackHandle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    /**
     * Per-callback state: the listener is held weakly, and the registration handle is 0 whenever
     * no callback of that kind is registered.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyArcGISSublayerLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyArcGISSublayerRequestRequiredCallback(long handle, long callbackHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private static native long nativeFetchLegendInfos(long handle);
    private static native boolean nativeGetCanChangeVisibility(long handle);
    private static native boolean nativeGetIsVisible(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native boolean nativeGetShowInLegend(long handle);
    private static native long nativeGetSubArcGISSublayerContents(long handle);
    private static native boolean nativeIsVisibleAtScale(long handle, double value);
    private static native void nativeSetIsVisible(long handle, boolean value);
    private static native void nativeSetShowInLegend(long handle, boolean value);
    private static native void nativeSetDefinitionExpression(long handle, String value);
    private static native void nativeSetScaleSymbols(long handle, boolean value);
    private static native void nativeSetLabelsEnabled(long handle, boolean value);
    private static native void nativeSetMinScale(long handle, double value);
    private static native void nativeSetMaxScale(long handle, double value);
    private static native void nativeSetOpacity(long handle, float value);
}
