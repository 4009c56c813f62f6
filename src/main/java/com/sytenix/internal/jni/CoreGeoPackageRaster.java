package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Shares the handle and disposal of CoreRaster. Instances come only from the factory, since the
 * constructor is private.
 */
public class CoreGeoPackageRaster extends CoreRaster {
    /**
     * Method to create a runtime representation of a CoreGeoPackageRaster from a handle.
     * Takes ownership of the handle.
     */
    public static CoreGeoPackageRaster createCoreGeoPackageRasterFromHandle(long handle) {
        CoreGeoPackageRaster runtimeCore = null;
        // A zero handle gives null, not an empty wrapper.
        if (handle != 0) {
            runtimeCore = new CoreGeoPackageRaster();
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
     * Private; create an instance of CoreGeoPackageRaster
     * using the static createCoreGeoPackageRasterFromHandle method instead.
     */
    private CoreGeoPackageRaster() {
    }

    /**
     * A description of the raster content, and can give information on how to
     * differentiate co-occurring rasters.
     *
     * @return A string containing the description stored on the raster.
     */
    public String getDescription() {
        byte[] descriptionVal = nativeGetDescription(getHandle());
        // Decoded as UTF-8. A null array gives null.
        return descriptionVal != null ? new String(descriptionVal, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets the GeoPackage that contains the raster.
     *
     * @return The GeoPackage that contains the raster.
     */
    public CoreGeoPackage getGeoPackage() {
        // Each call creates a separate CoreGeoPackage owning the returned handle. Dispose each
        // one. The result is null for a zero handle.
        return CoreGeoPackage.createCoreGeoPackageFromHandle(nativeGetGeoPackage(getHandle()));
    }

    /**
     * A description of the raster content, and can give information on how to
     * differentiate co-occurring rasters.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return A string containing the description stored on the raster.
     */
    private static native byte[] nativeGetDescription(long handle);

    /**
     * Gets the GeoPackage that contains the raster.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The GeoPackage that contains the raster.
     */
    private static native long nativeGetGeoPackage(long handle);
}
