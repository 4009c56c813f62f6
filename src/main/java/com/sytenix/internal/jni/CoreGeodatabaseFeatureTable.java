/*
 * Adds geodatabase-specific calls to a feature table wrapper whose mHandle, getHandle and
 * nativeDestroy come from CoreArcGISFeatureTable. An instance either adopts an existing handle
 * through the factory or creates a new native table from another geodatabase feature table and a
 * relationship info.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native GeodatabaseFeatureTable handle; the wrapper owns the handle it adopts.
 */
public class CoreGeodatabaseFeatureTable extends CoreArcGISFeatureTable {

    private CoreGeodatabaseFeatureTable() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeodatabaseFeatureTable createCoreGeodatabaseFeatureTableFromHandle(long handle) {
        CoreGeodatabaseFeatureTable object = null;
        if (handle != 0) {
            object = new CoreGeodatabaseFeatureTable();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeodatabaseFeatureTable(CoreGeodatabaseFeatureTable geodatabaseFeatureTable, CoreRelationshipInfo relationshipInfo) {
        // Null arguments are sent as handle 0, and the new native handle is stored in the
        // inherited mHandle field.
        mHandle = nativeCreateWithGeodatabaseFeatureTableRelationshipInfo(geodatabaseFeatureTable != null ? geodatabaseFeatureTable.getHandle() : 0, relationshipInfo != null ? relationshipInfo.getHandle() : 0);
    }

    public CoreGeodatabase getGeodatabase() {
        return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetGeodatabase(getHandle()));
    }

    public boolean hasLocalEditsSince(CoreDateTime dateTime) {
        // A null dateTime is passed as 0, and the answer comes straight from native code with
        // nothing cached in Java.
        return nativeHasLocalEditsSince(getHandle(), dateTime != null ? dateTime.getHandle() : 0);
    }

    private static native long nativeCreateWithGeodatabaseFeatureTableRelationshipInfo(long geodatabaseFeatureTable, long relationshipInfo);
    private static native long nativeGetGeodatabase(long handle);
    private static native boolean nativeHasLocalEditsSince(long handle, long dateTime);
}
