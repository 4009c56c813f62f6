package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Shares the handle and disposal of CoreFeatureTable. Instances come only from the factory, since
 * the constructor is private.
 */
public class CoreGeoPackageFeatureTable extends CoreFeatureTable {
    /**
     * Method to create a runtime representation of a CoreGeoPackageFeatureTable from a handle.
     * Takes ownership of the handle.
     */
    public static CoreGeoPackageFeatureTable createCoreGeoPackageFeatureTableFromHandle(long handle) {
        CoreGeoPackageFeatureTable runtimeCore = null;
        // A zero handle gives null, not an empty wrapper.
        if (handle != 0) {
            runtimeCore = new CoreGeoPackageFeatureTable();
            // if mHandle was somehow already attached to a runtime object destroy that
            // also use the nativeDestroy so we don't remove listeners and lose ownership of mHandle
            if (runtimeCore.mHandle != 0) {
                nativeDestroy(runtimeCore.mHandle);
            }
            // This wrapper now owns the handle and the inherited disposal releases it.
            runtimeCore.mHandle = handle;
        }
        return runtimeCore;
    }

    /**
     * Private; create an instance of CoreGeoPackageFeatureTable
     * using the static createCoreGeoPackageFeatureTableFromHandle method instead.
     */
    private CoreGeoPackageFeatureTable() {
    }

    /**
     * Descriptions provide additional information about the content of the table
     * and can give information on how to differentiate co-occurring tables.
     *
     * @return A string containing the description stored on the table.
     */
    public String getDescription() {
        byte[] descriptionVal = nativeGetDescription(getHandle());
        // Decoded as UTF-8. A null array gives null, not an empty string.
        return descriptionVal != null ? new String(descriptionVal, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the GeoPackage that contains the feature table.
     *
     * @return The GeoPackage that contains the feature table.
     */
    public CoreGeoPackage getGeoPackage() {
        // Every call returns a new CoreGeoPackage that owns the returned handle, so each one needs
        // its own dispose. The result is null if the native side returns 0.
        return CoreGeoPackage.createCoreGeoPackageFromHandle(nativeGetGeoPackage(getHandle()));
    }

    /**
     * Descriptions provide additional information about the content of the table
     * and can give information on how to differentiate co-occurring tables.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return A string containing the description stored on the table.
     */
    private static native byte[] nativeGetDescription(long handle);

    /**
     * Gets the GeoPackage that contains the feature table.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The GeoPackage that contains the feature table.
     */
    private static native long nativeGetGeoPackage(long handle);
}
