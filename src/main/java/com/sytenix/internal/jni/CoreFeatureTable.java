/*
 * Java side of a native feature table: it forwards its queries, edits, popup settings and load
 * control to static native methods and wraps the handles they return in CoreTask, CoreFeature,
 * CoreField and similar wrappers. createFromHandle first asks native code for the table's type, so
 * a handle gets the wrapper subclass for its concrete kind. Edits and queries return a CoreTask
 * rather than a result value. For load completion, load status changes and required requests,
 * native code is handed this object. The listeners for these events are held only through weak
 * references.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native FeatureTable handle; the wrapper owns the handle it adopts.
 */
public class CoreFeatureTable implements Closeable, CoreInstanceId, CorePopupSource, CoreLoadable {

    static {
        // Runs once when the class initializes, before any factory or native method here can run.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Cached native instance id. It is volatile, so a value written on one thread is seen on
     * others without another native call. It stays set after dispose.
     */
    private volatile Long mInstanceId;

    /**
     * Protected so subclasses can call it. The table types built in createFromHandle are returned
     * as CoreFeatureTable, so they must be subclasses.
     */
    protected CoreFeatureTable() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreFeatureTable createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        // fromValue throws UnsupportedOperationException for any integer outside -1 to 7, before
        // the switch is reached. For example, native type 1 maps to SERVICEFEATURETABLE and gets a
        // CoreServiceFeatureTable wrapper.
        CoreFeatureTableType objectType = CoreFeatureTableType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case FEATURECOLLECTIONTABLE:
                return CoreFeatureCollectionTable.createCoreFeatureCollectionTableFromHandle(handle);
            case GEOPACKAGEFEATURETABLE:
                return CoreGeoPackageFeatureTable.createCoreGeoPackageFeatureTableFromHandle(handle);
            case GEODATABASEFEATURETABLE:
                return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(handle);
            case OGCFEATURECOLLECTIONTABLE:
                return CoreOGCFeatureCollectionTable.createCoreOGCFeatureCollectionTableFromHandle(handle);
            case SERVICEFEATURETABLE:
                return CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(handle);
            case SHAPEFILEFEATURETABLE:
                return CoreShapefileFeatureTable.createCoreShapefileFeatureTableFromHandle(handle);
            case WFSFEATURETABLE:
                return CoreWFSFeatureTable.createCoreWFSFeatureTableFromHandle(handle);
            // Type 0 is the plain table and is adopted by the base class factory below.
            case FEATURETABLE:
                return createCoreFeatureTableFromHandle(handle);
            // Reached for UNKNOWN (-1), which has no wrapper.
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreFeatureTable createCoreFeatureTableFromHandle(long handle) {
        CoreFeatureTable object = null;
        if (handle != 0) {
            object = new CoreFeatureTable();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // The wrapper now owns the handle. This factory never asks native code for the type,
            // so it always yields the base class, even for a handle of a subclassed table.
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
        // Not fetched yet is marked by null, not by 0, so an id of 0 is cached too.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreTask addFeature(CoreFeature feature) {
        // A null feature is sent to native code as handle 0. The same null-to-0 rule holds for
        // every wrapper argument in this class.
        return CoreTask.createCoreTaskFromHandle(nativeAddFeature(getHandle(), feature != null ? feature.getHandle() : 0));
    }

    public CoreTask addFeatures(CoreVector vector) {
        return CoreTask.createCoreTaskFromHandle(nativeAddFeatures(getHandle(), vector != null ? vector.getHandle() : 0));
    }

    public boolean canAdd() {
        return nativeCanAdd(getHandle());
    }

    public boolean canDelete(CoreFeature feature) {
        return nativeCanDelete(getHandle(), feature != null ? feature.getHandle() : 0);
    }

    public boolean canEditGeometry() {
        return nativeCanEditGeometry(getHandle());
    }

    public boolean canUpdate(CoreFeature feature) {
        return nativeCanUpdate(getHandle(), feature != null ? feature.getHandle() : 0);
    }

    public CoreFeature createFeature() {
        return CoreFeature.createFromHandle(nativeCreateFeature(getHandle()));
    }

    public CoreFeature createFeatureWithAttributes(CoreDictionary dictionary, CoreGeometry geometry) {
        return CoreFeature.createFromHandle(nativeCreateFeatureWithAttributes(getHandle(), dictionary != null ? dictionary.getHandle() : 0, geometry != null ? geometry.getHandle() : 0));
    }

    public CoreTask deleteFeature(CoreFeature feature) {
        return CoreTask.createCoreTaskFromHandle(nativeDeleteFeature(getHandle(), feature != null ? feature.getHandle() : 0));
    }

    public CoreTask deleteFeatures(CoreVector vector) {
        return CoreTask.createCoreTaskFromHandle(nativeDeleteFeatures(getHandle(), vector != null ? vector.getHandle() : 0));
    }

    public String getDisplayName() {
        // Display name and table name come back as UTF-8 byte arrays and are decoded here, and a
        // null array gives null. setDisplayName and getField instead hand a Java String to native
        // code directly.
        byte[] bytes = nativeGetDisplayName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public CoreField getField(String fieldName) {
        return CoreField.createCoreFieldFromHandle(nativeGetField(getHandle(), fieldName));
    }

    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(getHandle()));
    }

    public CoreGeometryType getGeometryType() {
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }

    public boolean getHasGeometry() {
        return nativeGetHasGeometry(getHandle());
    }

    public boolean getHasM() {
        return nativeGetHasM(getHandle());
    }

    public boolean getHasZ() {
        return nativeGetHasZ(getHandle());
    }

    public CoreLayer getLayer() {
        return CoreLayer.createFromHandle(nativeGetLayer(getHandle()));
    }

    public long getNumberOfFeatures() {
        return nativeGetNumberOfFeatures(getHandle());
    }

    public CoreFeatureTableType getObjectType() {
        // Uses the same native call and mapping as createFromHandle. On an existing wrapper, a
        // native type of -1 therefore reports UNKNOWN here instead of throwing.
        return CoreFeatureTableType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public String getTableName() {
        byte[] bytes = nativeGetTableName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean isEditable() {
        return nativeIsEditable(getHandle());
    }

    public CoreTask queryExtent(CoreQueryParameters queryParameters) {
        // Each query returns a wrapped native task handle rather than the extent, count, features
        // or statistics themselves.
        return CoreTask.createCoreTaskFromHandle(nativeQueryExtent(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0));
    }

    public CoreTask queryFeatureCount(CoreQueryParameters queryParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryFeatureCount(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0));
    }

    public CoreTask queryFeatures(CoreQueryParameters queryParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryFeatures(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0));
    }

    public CoreTask queryStatistics(CoreStatisticsQueryParameters statisticsQueryParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryStatistics(getHandle(), statisticsQueryParameters != null ? statisticsQueryParameters.getHandle() : 0));
    }

    public void setDisplayName(String value) {
        nativeSetDisplayName(getHandle(), value);
    }

    public CoreTask updateFeature(CoreFeature feature) {
        return CoreTask.createCoreTaskFromHandle(nativeUpdateFeature(getHandle(), feature != null ? feature.getHandle() : 0));
    }

    public CoreTask updateFeatures(CoreVector vector) {
        return CoreTask.createCoreTaskFromHandle(nativeUpdateFeatures(getHandle(), vector != null ? vector.getHandle() : 0));
    }

    public boolean getIsPopupEnabled() {
        // Popup state lives in native code. These calls read and write it directly, with no
        // Java-side cache.
        return nativeGetIsPopupEnabled(getHandle());
    }

    public void setIsPopupEnabled(boolean value) {
        nativeSetIsPopupEnabled(getHandle(), value);
    }

    public CorePopupDefinition getPopupDefinition() {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
    }

    public void setPopupDefinition(CorePopupDefinition popupDefinition) {
        nativeSetPopupDefinition(getHandle(), popupDefinition != null ? popupDefinition.getHandle() : 0);
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    /**
     * Load status and load error are read from native code on each call; nothing about loading is
     * cached in Java.
     */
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
        // Removing the old registration first means the table has at most one done-loading
        // callback, and passing null only removes the current one.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // Held weakly, so the table does not keep the listener alive. The caller must keep its
            // own reference, or later events find get() null and are dropped.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code receives this wrapper rather than the listener. The returned callback
            // handle is what disposeDoneLoadingCallback later passes back to unregister it.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    protected void onDoneLoading(long errorHandle) {
        // get() returns null once the listener has been garbage collected, which is treated the
        // same as no listener.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error wrapper is made whether or not a listener exists, so that with no listener its
        // native error can be disposed at once below. With a listener, the wrapper is handed over
        // and not disposed here.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    private void disposeDoneLoadingCallback() {
        // A 0 callback handle means nothing is registered, so calling this before any
        // registration, or twice, does nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyFeatureTableDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            // Clearing the listener together with the handle means a late onDoneLoading call finds
            // no listener and disposes the error itself.
            mDoneLoadingCallbackListener = null;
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
        // fromValue runs before the listener check, so an unknown native status throws even when
        // no listener is set. No disposal is needed because the value is an enum constant.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyFeatureTableLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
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
            nativeDestroyFeatureTableRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // Same pattern as onDoneLoading: with no live listener, the CoreRequest wrapper is
        // disposed at once; otherwise it is handed to the listener.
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
            // Only Exception is caught and logged. super.finalize runs in finally whether or not
            // disposal threw.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureTable.\n" + e.getMessage());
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
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing after destroy means later native calls receive 0 instead of the released
            // handle.
            mHandle = 0;
        }
    }

    /**
     * The native entry points are static and take the table handle explicitly, so each Java method
     * passes getHandle() along with any argument handles as longs.
     */
    private static native long nativeAddFeature(long handle, long feature);
    private static native long nativeAddFeatures(long handle, long vector);
    private static native boolean nativeCanAdd(long handle);
    private static native boolean nativeCanDelete(long handle, long feature);
    private static native boolean nativeCanEditGeometry(long handle);
    private static native boolean nativeCanUpdate(long handle, long feature);
    private static native long nativeCreateFeature(long handle);
    private static native long nativeCreateFeatureWithAttributes(long handle, long dictionary, long geometry);
    private static native long nativeDeleteFeature(long handle, long feature);
    private static native long nativeDeleteFeatures(long handle, long vector);
    private static native byte[] nativeGetDisplayName(long handle);
    private static native long nativeGetExtent(long handle);
    private static native long nativeGetField(long handle, String fieldName);
    private static native long nativeGetFields(long handle);
    private static native int nativeGetGeometryType(long handle);
    private static native boolean nativeGetHasGeometry(long handle);
    private static native boolean nativeGetHasM(long handle);
    private static native boolean nativeGetHasZ(long handle);
    private static native long nativeGetLayer(long handle);
    private static native long nativeGetNumberOfFeatures(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native byte[] nativeGetTableName(long handle);
    private static native boolean nativeIsEditable(long handle);
    private static native long nativeQueryExtent(long handle, long queryParameters);
    private static native long nativeQueryFeatureCount(long handle, long queryParameters);
    private static native long nativeQueryFeatures(long handle, long queryParameters);
    private static native long nativeQueryStatistics(long handle, long statisticsQueryParameters);
    private static native void nativeSetDisplayName(long handle, String value);
    private static native long nativeUpdateFeature(long handle, long feature);
    private static native long nativeUpdateFeatures(long handle, long vector);
    private static native long nativeGetInstanceId(long handle);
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
    private static native void nativeDestroyFeatureTableDoneLoadingCallback(long handle, long callbackHandle);
    /**
     * Each of the three callbacks has a native set/destroy pair plus a weak listener field and a
     * callback handle field. The handle is 0 while unregistered.
     */
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyFeatureTableLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyFeatureTableRequestRequiredCallback(long handle, long callbackHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
}
