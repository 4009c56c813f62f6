package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityNetwork implements Closeable, CoreLoadable {
    protected long mHandle;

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

    public CoreUtilityNetwork(String value) {
        mHandle = nativeCreateWithValue(value);
    }

    public CoreUtilityNetwork(String value, CoreMap map) {
        mHandle = nativeCreateWithValueMap(value, map != null ? map.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreUtilityNetworkDefinition getDefinition() {
        return CoreUtilityNetworkDefinition.createCoreUtilityNetworkDefinitionFromHandle(nativeGetDefinition(getHandle()));
    }

    public CoreGeodatabase getGeodatabase() {
        return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetGeodatabase(getHandle()));
    }

    public String getName() {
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

    public CoreTask getFeaturesForElements(CoreVector vector) {
        return CoreTask.createCoreTaskFromHandle(nativeGetFeaturesForElements(getHandle(), vector != null ? vector.getHandle() : 0));
    }

    public CoreTask queryNamedTraceConfigurations(CoreUtilityNamedTraceConfigurationQueryParameters utilityNamedTraceConfigurationQueryParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryNamedTraceConfigurations(getHandle(), utilityNamedTraceConfigurationQueryParameters != null ? utilityNamedTraceConfigurationQueryParameters.getHandle() : 0));
    }

    public CoreTask trace(CoreUtilityTraceParameters utilityTraceParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeTrace(getHandle(), utilityTraceParameters != null ? utilityTraceParameters.getHandle() : 0));
    }

    public CoreUtilityElement createElementWithArcGISFeatureAndTerminal(CoreArcGISFeature arcGISFeature, CoreUtilityTerminal utilityTerminal) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithArcGISFeatureAndTerminal(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0, utilityTerminal != null ? utilityTerminal.getHandle() : 0));
    }

    public CoreUtilityElement createElementWithArcGISFeature(CoreArcGISFeature arcGISFeature) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithArcGISFeature(getHandle(), arcGISFeature != null ? arcGISFeature.getHandle() : 0));
    }

    public CoreUtilityElement createElementWithAssetTypeAndTerminal(CoreUtilityAssetType utilityAssetType, CoreGUID gUID, CoreUtilityTerminal utilityTerminal) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithAssetTypeAndTerminal(getHandle(), utilityAssetType != null ? utilityAssetType.getHandle() : 0, gUID != null ? gUID.getHandle() : 0, utilityTerminal != null ? utilityTerminal.getHandle() : 0));
    }

    public CoreUtilityElement createElementWithAssetType(CoreUtilityAssetType utilityAssetType, CoreGUID gUID) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithAssetType(getHandle(), utilityAssetType != null ? utilityAssetType.getHandle() : 0, gUID != null ? gUID.getHandle() : 0));
    }

    public CoreTask getAssociationsWithEnvelopeAndAssociationType(CoreEnvelope envelope, CoreUtilityAssociationType utilityAssociationType) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithEnvelopeAndAssociationType(getHandle(), envelope != null ? envelope.getHandle() : 0, utilityAssociationType.getValue()));
    }

    public CoreTask getAssociationsWithEnvelope(CoreEnvelope envelope) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithEnvelope(getHandle(), envelope != null ? envelope.getHandle() : 0));
    }

    public CoreTask getAssociationsWithAssociationType(CoreUtilityElement utilityElement, CoreUtilityAssociationType utilityAssociationType) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithAssociationType(getHandle(), utilityElement != null ? utilityElement.getHandle() : 0, utilityAssociationType.getValue()));
    }

    public CoreTask getAssociations(CoreUtilityElement utilityElement) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociations(getHandle(), utilityElement != null ? utilityElement.getHandle() : 0));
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

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onDoneLoading(long arg0) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        final CoreError value0 = CoreError.createCoreErrorFromHandle(arg0);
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
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyUtilityNetworkDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int arg0) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(arg0);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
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
    protected void onRequestRequired(long arg0) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        final CoreRequest value0 = CoreRequest.createFromHandle(arg0);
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
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithValue(String value);

    private static native long nativeCreateWithValueMap(String value, long map);

    private static native long nativeGetDefinition(long handle);

    private static native long nativeGetGeodatabase(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetServiceGeodatabase(long handle);

    private static native byte[] nativeGetUri(long handle);

    private static native long nativeGetFeaturesForElements(long handle, long vector);

    private static native long nativeQueryNamedTraceConfigurations(long handle, long utilityNamedTraceConfigurationQueryParameters);

    private static native long nativeTrace(long handle, long utilityTraceParameters);

    private static native long nativeCreateElementWithArcGISFeatureAndTerminal(long handle, long arcGISFeature, long utilityTerminal);

    private static native long nativeCreateElementWithArcGISFeature(long handle, long arcGISFeature);

    private static native long nativeCreateElementWithAssetTypeAndTerminal(long handle, long utilityAssetType, long gUID, long utilityTerminal);

    private static native long nativeCreateElementWithAssetType(long handle, long utilityAssetType, long gUID);

    private static native long nativeGetAssociationsWithEnvelopeAndAssociationType(long handle, long envelope, int utilityAssociationType);

    private static native long nativeGetAssociationsWithEnvelope(long handle, long envelope);

    private static native long nativeGetAssociationsWithAssociationType(long handle, long utilityElement, int utilityAssociationType);

    private static native long nativeGetAssociations(long handle, long utilityElement);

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

    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
