/*
 * Wraps a native utility network held by a long handle and exposes loading, queries and element
 * creation. Constructors create the native object from a URI, optionally with a map. Queries such
 * as trace, associations and named trace configurations return CoreTask wrappers, and the element
 * factories return CoreUtilityElement wrappers. Three callbacks let native code call back into
 * this object: each setter registers this wrapper with native code and keeps the listener weakly,
 * and the matching on-method forwards events to it. Disposal releases the callback registrations
 * before destroying the network handle, and does so only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetwork implements Closeable, CoreInstanceId, CoreLoadable {
    protected long mHandle;

    /**
     * Leaves the handle at 0 for the factory to fill in.
     */
    protected CoreUtilityNetwork() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityNetwork createCoreUtilityNetworkFromHandle(long handle) {
        CoreUtilityNetwork result = null;
        if (handle != 0) {
            result = new CoreUtilityNetwork();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreUtilityNetwork(String uri) {
        // The URI goes straight to native code. If creation returns 0, every later call passes 0
        // along.
        mHandle = nativeCreateWithUri(uri);
    }

    public CoreUtilityNetwork(String uri, CoreMap map) {
        // A null map is passed as handle 0.
        mHandle = nativeCreateWithUriMap(uri, map != null ? map.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        // mInstanceId is volatile, so once one thread stores the value, other threads see it. Two
        // threads racing on the first call may both fetch the id from native code, and the last
        // store wins.
        if (mInstanceId == null)
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        return mInstanceId;
    }

    public CoreUtilityNetworkDefinition getDefinition() {
        // Each getter that returns an object wraps the native handle in a new wrapper the caller
        // owns. A 0 handle gives null.
        return CoreUtilityNetworkDefinition.createCoreUtilityNetworkDefinitionFromHandle(nativeGetDefinition(getHandle()));
    }

    public CoreGeodatabase getGeodatabase() {
        return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetGeodatabase(getHandle()));
    }

    public String getName() {
        // Native code returns the text as UTF-8 bytes. Null bytes give a null string, not an empty
        // one.
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreServiceGeodatabase getServiceGeodatabase() {
        return CoreServiceGeodatabase.createCoreServiceGeodatabaseFromHandle(nativeGetServiceGeodatabase(getHandle()));
    }

    public String getUri() {
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTask getFeaturesForElements(CoreVector elements) {
        // Queries return a CoreTask wrapping the native task handle, and null arguments are passed
        // as 0.
        return CoreTask.createCoreTaskFromHandle(nativeGetFeaturesForElements(getHandle(), elements != null ? elements.getHandle() : 0));
    }

    public CoreTask queryNamedTraceConfigurations(CoreUtilityNamedTraceConfigurationQueryParameters queryParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryNamedTraceConfigurations(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0));
    }

    public CoreTask trace(CoreUtilityTraceParameters traceParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeTrace(getHandle(), traceParameters != null ? traceParameters.getHandle() : 0));
    }

    public CoreUtilityElement createElementWithArcGISFeatureAndTerminal(CoreArcGISFeature arcGISFeature, CoreUtilityTerminal terminal) {
        // A null feature or terminal is passed as 0. The element comes back as a new wrapper, or
        // null for a 0 handle.
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithArcGISFeatureAndTerminal(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0, terminal != null ? terminal.getHandle() : 0));
    }

    public CoreUtilityElement createElementWithArcGISFeature(CoreArcGISFeature arcGISFeature) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithArcGISFeature(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0));
    }

    public CoreUtilityElement createElementWithAssetTypeAndTerminal(CoreUtilityAssetType assetType, CoreGUID globalId, CoreUtilityTerminal terminal) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithAssetTypeAndTerminal(getHandle(), assetType != null ? assetType.getHandle() : 0, globalId != null ? globalId.getHandle() : 0, terminal != null ? terminal.getHandle() : 0));
    }

    public CoreUtilityElement createElementWithAssetType(CoreUtilityAssetType assetType, CoreGUID globalId) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithAssetType(getHandle(), assetType != null ? assetType.getHandle() : 0, globalId != null ? globalId.getHandle() : 0));
    }

    public CoreTask getAssociationsWithEnvelopeAndAssociationType(CoreEnvelope extent, CoreUtilityAssociationType type) {
        // type is read with getValue, so a null type throws NullPointerException before native
        // code is reached, unlike a null extent, which becomes 0.
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithEnvelopeAndAssociationType(getHandle(), extent != null ? extent.getHandle() : 0, type.getValue()));
    }

    public CoreTask getAssociationsWithEnvelope(CoreEnvelope extent) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithEnvelope(getHandle(), extent != null ? extent.getHandle() : 0));
    }

    public CoreTask getAssociationsWithAssociationType(CoreUtilityElement element, CoreUtilityAssociationType type) {
        // A null element becomes 0, but a null type throws NullPointerException, as in the
        // envelope overload.
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithAssociationType(getHandle(), element != null ? element.getHandle() : 0, type.getValue()));
    }

    public CoreTask getAssociations(CoreUtilityElement element) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociations(getHandle(), element != null ? element.getHandle() : 0));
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
        // The weak reference is read once into a local, so the listener cannot be collected
        // between the null check and the call.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error is wrapped before the listener check so it can still be disposed when nobody
        // receives it. When a listener is present, that listener owns the wrapper.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            // With no live listener, the wrapper is disposed here because nothing else holds it. A
            // 0 error handle gives null and is skipped.
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Releasing first means each setter call leaves at most one native registration of this
        // kind.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // Only the listener is held weakly. The caller must keep its own strong reference, or
            // events are dropped once the listener is collected.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code receives this wrapper and calls onDoneLoading on it. The returned handle
            // is kept so the registration can be destroyed later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        // A 0 handle means nothing is registered, so repeated calls do nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyUtilityNetworkDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // The status is converted before the listener check, so fromValue runs even when the event
        // is dropped.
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
            nativeDestroyUtilityNetworkLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // As in onDoneLoading, the request is wrapped first and disposed here if no listener takes
        // it.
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
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyUtilityNetworkRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Exceptions from disposal are printed, not rethrown, so super.finalize still runs in
            // the finally block.
            System.err.println("Error - exception thrown in finalizer of CoreUtilityNetwork.\n" + e.getMessage());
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
        // Registrations are destroyed first because their native destroy calls take the network
        // handle. nativeDestroy below frees that handle, and the following step sets it to 0.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing the field makes later calls pass 0 instead of a freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithUri(String uri);

    private static native long nativeCreateWithUriMap(String uri, long map);

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetDefinition(long handle);

    private static native long nativeGetGeodatabase(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetServiceGeodatabase(long handle);

    private static native byte[] nativeGetUri(long handle);

    private static native long nativeGetFeaturesForElements(long handle, long elements);

    private static native long nativeQueryNamedTraceConfigurations(long handle, long queryParameters);

    private static native long nativeTrace(long handle, long traceParameters);

    private static native long nativeCreateElementWithArcGISFeatureAndTerminal(long handle, long arcGISFeature, long terminal);

    private static native long nativeCreateElementWithArcGISFeature(long handle, long arcGISFeature);

    private static native long nativeCreateElementWithAssetTypeAndTerminal(long handle, long assetType, long globalId, long terminal);

    private static native long nativeCreateElementWithAssetType(long handle, long assetType, long globalId);

    private static native long nativeGetAssociationsWithEnvelopeAndAssociationType(long handle, long extent, int type);

    private static native long nativeGetAssociationsWithEnvelope(long handle, long extent);

    private static native long nativeGetAssociationsWithAssociationType(long handle, long element, int type);

    private static native long nativeGetAssociations(long handle, long element);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroyUtilityNetworkDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyUtilityNetworkLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroyUtilityNetworkRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Each listener and handle pair is set together by a setter and cleared together on release; a
     * handle of 0 means no registration.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Null until the first getInstanceId call stores the fetched id.
     */
    private volatile Long mInstanceId;

    static {
        // Runs at class initialization, so before any native method of this class is called.
        ArcGISEnvironment.initialize();
    }
}
