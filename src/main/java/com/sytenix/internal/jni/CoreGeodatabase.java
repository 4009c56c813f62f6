/*
 * Exposes a native geodatabase through a long handle. An instance is built from a string by the
 * constructor, or a new geodatabase is created through the static createAsync. The wrapper offers
 * transaction control and schema edits that return CoreTask wrappers. It also looks up feature,
 * annotation and dimension tables and utility networks by name or service layer id, and reports
 * sync properties and the load lifecycle. Four callbacks follow one pattern: the setter releases
 * any earlier registration, stores a weak listener and passes this wrapper to native code, which
 * later calls the matching on method. Disposal unregisters all four callbacks and destroys the
 * native object exactly once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Geodatabase handle; the wrapper owns the handle it adopts.
 */
public class CoreGeodatabase implements Closeable, CoreInstanceId, CoreLoadable {

    static {
        // Class initialization runs this before the first static native call made through this
        // class, including the static createAsync.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native pointer owned by this wrapper; disposeInner sets it to 0.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Null until getInstanceId first asks native code. It is volatile, so an id stored by one
     * thread is seen by others.
     */
    private volatile Long mInstanceId;

    /**
     * Private, so instances come only from the factory or the string constructor.
     */
    private CoreGeodatabase() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeodatabase createCoreGeodatabaseFromHandle(long handle) {
        CoreGeodatabase object = null;
        if (handle != 0) {
            // The handle is adopted without a native call; this wrapper destroys it when disposed
            // or finalized.
            object = new CoreGeodatabase();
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
        if (mInstanceId == null) {
            // The field is never reset, so the cached id is still returned after dispose.
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreGeodatabase(String text) {
        // The string is passed to native code as a Java String, and this wrapper owns the handle
        // that comes back.
        mHandle = nativeCreateWithText(text);
    }

    public void beginTransaction() {
        // Transaction state is kept in native code; getInTransaction reads it back.
        nativeBeginTransaction(getHandle());
    }

    public void commitTransaction() {
        nativeCommitTransaction(getHandle());
    }

    public static CoreTask createAsync(String path) {
        // Static, so no open geodatabase is needed; the task wraps the native create call for the
        // given path.
        return CoreTask.createCoreTaskFromHandle(nativeCreateAsync(path));
    }

    public CoreTask createDomainAsync(CoreDomainDescription domainDescription) {
        // A null description is sent as handle 0; the same holds for createTableAsync.
        return CoreTask.createCoreTaskFromHandle(nativeCreateDomainAsync(getHandle(), domainDescription != null ? domainDescription.getHandle() : 0));
    }

    public CoreTask createTableAsync(CoreTableDescription tableDescription) {
        return CoreTask.createCoreTaskFromHandle(nativeCreateTableAsync(getHandle(), tableDescription != null ? tableDescription.getHandle() : 0));
    }

    public CoreTask deleteDomainAsync(String domainName) {
        // Deletes take a name as a Java string, while creates take a description wrapper's handle.
        return CoreTask.createCoreTaskFromHandle(nativeDeleteDomainAsync(getHandle(), domainName));
    }

    public CoreTask deleteTableAsync(String tableName) {
        return CoreTask.createCoreTaskFromHandle(nativeDeleteTableAsync(getHandle(), tableName));
    }

    public CoreArrayObservable getDomains() {
        // Returns an observable array wrapper, whereas the table lists below use plain CoreArray.
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetDomains(getHandle()));
    }

    public CoreGeometry getGenerateGeodatabaseGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGenerateGeodatabaseGeometry(getHandle()));
    }

    public CoreGeodatabaseFeatureTable getGeodatabaseAnnotationTable(String tableName) {
        // Looks up a table by name; the ByServiceLayerId variant takes a long id instead, and the
        // dimension and feature lookups below repeat this pair.
        return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeGetGeodatabaseAnnotationTable(getHandle(), tableName));
    }

    public CoreGeodatabaseFeatureTable getGeodatabaseAnnotationTableByServiceLayerId(long value) {
        return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeGetGeodatabaseAnnotationTableByServiceLayerId(getHandle(), value));
    }

    public CoreArray getGeodatabaseAnnotationTables() {
        // Each list call builds a new CoreArray wrapper from the handle native code returns.
        return CoreArray.createFromHandle(nativeGetGeodatabaseAnnotationTables(getHandle()));
    }

    public CoreGeodatabaseFeatureTable getGeodatabaseDimensionTable(String tableName) {
        return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeGetGeodatabaseDimensionTable(getHandle(), tableName));
    }

    public CoreGeodatabaseFeatureTable getGeodatabaseDimensionTableByServiceLayerId(long value) {
        return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeGetGeodatabaseDimensionTableByServiceLayerId(getHandle(), value));
    }

    public CoreArray getGeodatabaseDimensionTables() {
        return CoreArray.createFromHandle(nativeGetGeodatabaseDimensionTables(getHandle()));
    }

    public CoreGeodatabaseFeatureTable getGeodatabaseFeatureTable(String tableName) {
        return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeGetGeodatabaseFeatureTable(getHandle(), tableName));
    }

    public CoreGeodatabaseFeatureTable getGeodatabaseFeatureTableByServiceLayerId(long value) {
        return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeGetGeodatabaseFeatureTableByServiceLayerId(getHandle(), value));
    }

    public CoreArray getGeodatabaseFeatureTables() {
        return CoreArray.createFromHandle(nativeGetGeodatabaseFeatureTables(getHandle()));
    }

    public boolean getInTransaction() {
        return nativeGetInTransaction(getHandle());
    }

    public long getMinServerGeneration() {
        // A plain long from native code; unlike the table getters, it is not wrapped.
        return nativeGetMinServerGeneration(getHandle());
    }

    public String getPath() {
        byte[] bytes = nativeGetPath(getHandle());
        // Native strings arrive as UTF-8 bytes, and a null array gives null; getServiceURL and
        // getSyncId do the same.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getServiceURL() {
        byte[] bytes = nativeGetServiceURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getSyncId() {
        byte[] bytes = nativeGetSyncId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreSyncModel getSyncModel() {
        // The native int is converted with CoreSyncModel.fromValue.
        return CoreSyncModel.fromValue(nativeGetSyncModel(getHandle()));
    }

    public CoreUtilityNetwork getUtilityNetwork(String utilityNetworkName) {
        return CoreUtilityNetwork.createCoreUtilityNetworkFromHandle(nativeGetUtilityNetwork(getHandle(), utilityNetworkName));
    }

    public CoreArray getUtilityNetworks() {
        return CoreArray.createFromHandle(nativeGetUtilityNetworks(getHandle()));
    }

    public boolean hasLocalEdits() {
        return nativeHasLocalEdits(getHandle());
    }

    public boolean isSyncEnabled() {
        return nativeIsSyncEnabled(getHandle());
    }

    public void rollbackTransaction() {
        // Like begin and commit, this only forwards to native code; getInTransaction shows the
        // resulting state.
        nativeRollbackTransaction(getHandle());
    }

    public void cancelLoad() {
        // The load methods below serve the CoreLoadable interface, and each forwards the handle to
        // its native call.
        nativeCancelLoad(getHandle());
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        // Converted with CoreLoadStatus.fromValue, the same conversion that onLoadStatusChanged
        // uses.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public void load() {
        nativeLoad(getHandle());
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Any earlier registration is released first, so at most one done-loading callback is
        // active; null only clears it.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code receives this wrapper and later calls onDoneLoading on it.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    protected void onDoneLoading(long errorHandle) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error is wrapped before the listener check, so a Java object owns it whichever
        // branch runs.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            // No listener takes the error, so it is disposed here rather than left for garbage
            // collection.
            if (value0 != null)
                value0.dispose();
        }
    }

    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            // Unregisters with the geodatabase handle and the token; clearing both fields makes a
            // repeat call do nothing.
            nativeDestroyGeodatabaseDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    public void setTransactionStatusChangedCallback(CoreTransactionStatusChangedCallbackListener listener) {
        disposeTransactionStatusChangedCallback();
        if (listener != null) {
            mTransactionStatusChangedCallbackListener = new WeakReference<>(listener);
            mTransactionStatusChangedCallbackHandle = nativeSetTransactionStatusChangedCallback(mHandle, this);
        }
    }

    protected void onTransactionStatusChanged(boolean value) {
        CoreTransactionStatusChangedCallbackListener listener = mTransactionStatusChangedCallbackListener != null ? mTransactionStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            // The boolean is passed through unchanged; nothing is wrapped, so a missing listener
            // needs no cleanup.
            listener.transactionStatusChanged(value);
        }
    }

    private void disposeTransactionStatusChangedCallback() {
        if (mTransactionStatusChangedCallbackHandle != 0) {
            nativeDestroyGeodatabaseTransactionStatusChangedCallback(mHandle, mTransactionStatusChangedCallbackHandle);
            mTransactionStatusChangedCallbackHandle = 0;
            mTransactionStatusChangedCallbackListener = null;
        }
    }

    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // Unlike onDoneLoading and onRequestRequired, nothing is disposed here when the listener
        // is missing.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyGeodatabaseLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            // As with the other callbacks, native code receives this wrapper, not the listener.
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyGeodatabaseRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // The request is wrapped first and disposed below if no listener will take it.
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            if (value0 != null)
                value0.dispose();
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
            System.err.println("Error - exception thrown in finalizer of CoreGeodatabase.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Placed in finally, so the superclass finalizer runs even after a caught exception.
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Both close and dispose lead to disposeInner.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // The callbacks are unregistered inside this check, since each unregister call passes
            // the handle, and before nativeDestroy while the handle is still valid.
            if (getHandle() != 0) {
                disposeDoneLoadingCallback();
                disposeTransactionStatusChangedCallback();
                disposeLoadStatusChangedCallback();
                disposeRequestRequiredCallback();
                nativeDestroy(getHandle());
            }
            // Set to 0 even when it already was, so getHandle reports 0 after disposal.
            mHandle = 0;
        }
    }

    /**
     * Instance natives take the handle as their first argument; most long results are handles that
     * the public methods wrap, while getMinServerGeneration and getInstanceId return plain values.
     */
    private static native long nativeCreateWithText(String text);
    private static native void nativeBeginTransaction(long handle);
    private static native void nativeCommitTransaction(long handle);
    private static native long nativeCreateAsync(String path);
    private static native long nativeCreateDomainAsync(long handle, long domainDescription);
    private static native long nativeCreateTableAsync(long handle, long tableDescription);
    private static native long nativeDeleteDomainAsync(long handle, String domainName);
    private static native long nativeDeleteTableAsync(long handle, String tableName);
    private static native long nativeGetDomains(long handle);
    private static native long nativeGetGenerateGeodatabaseGeometry(long handle);
    private static native long nativeGetGeodatabaseAnnotationTable(long handle, String tableName);
    private static native long nativeGetGeodatabaseAnnotationTableByServiceLayerId(long handle, long value);
    private static native long nativeGetGeodatabaseAnnotationTables(long handle);
    private static native long nativeGetGeodatabaseDimensionTable(long handle, String tableName);
    private static native long nativeGetGeodatabaseDimensionTableByServiceLayerId(long handle, long value);
    private static native long nativeGetGeodatabaseDimensionTables(long handle);
    private static native long nativeGetGeodatabaseFeatureTable(long handle, String tableName);
    private static native long nativeGetGeodatabaseFeatureTableByServiceLayerId(long handle, long value);
    private static native long nativeGetGeodatabaseFeatureTables(long handle);
    private static native boolean nativeGetInTransaction(long handle);
    private static native long nativeGetMinServerGeneration(long handle);
    private static native byte[] nativeGetPath(long handle);
    private static native byte[] nativeGetServiceURL(long handle);
    private static native byte[] nativeGetSyncId(long handle);
    private static native int nativeGetSyncModel(long handle);
    private static native long nativeGetUtilityNetwork(long handle, String utilityNetworkName);
    private static native long nativeGetUtilityNetworks(long handle);
    private static native boolean nativeHasLocalEdits(long handle);
    private static native boolean nativeIsSyncEnabled(long handle);
    private static native void nativeRollbackTransaction(long handle);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    /**
     * Each register native takes this wrapper as an Object and returns the token that the matching
     * destroy native needs.
     */
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    private static native void nativeDestroyGeodatabaseDoneLoadingCallback(long handle, long callbackHandle);
    private static native long nativeSetTransactionStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyGeodatabaseTransactionStatusChangedCallback(long handle, long callbackHandle);
    /**
     * Listener and token fields are declared among the natives; each listener is held weakly, and
     * each token is 0 while its callback is not registered.
     */
    private WeakReference<CoreTransactionStatusChangedCallbackListener> mTransactionStatusChangedCallbackListener;
    private long mTransactionStatusChangedCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyGeodatabaseLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyGeodatabaseRequestRequiredCallback(long handle, long callbackHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
}
