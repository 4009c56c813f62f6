/*
 * Wraps a native feature collection table, which extends the generic feature table wrapper with a
 * layer info, a renderer, a title and symbol overrides for each feature. The four public
 * constructors build the peer from a field vector with a geometry type and spatial reference
 * (optionally with Z and M flags), from a JSON element, or from field and alias vectors. Every
 * accessor passes the inherited handle to a static native method and wraps any returned handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreFeatureCollectionTable extends CoreFeatureTable implements CoreFeatureSet {

    /**
     * A handle of 0 returns null. Otherwise the wrapper adopts the handle and frees any peer the
     * superclass constructor may have created first.
     */
    public static CoreFeatureCollectionTable createCoreFeatureCollectionTableFromHandle(long handle) {
        CoreFeatureCollectionTable object = null;
        if (handle != 0) {
            object = new CoreFeatureCollectionTable();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    private CoreFeatureCollectionTable() {
    }

    /**
     * geometryType_ is dereferenced before native code runs, so passing null throws
     * NullPointerException. The null vector or spatial reference is instead sent as handle 0.
     */
    public CoreFeatureCollectionTable(
        CoreVector fields,
        CoreGeometryType geometryType_,
        CoreSpatialReference spatialReference_) {

        mHandle = nativeCreateWith(
            (fields != null ? fields.getHandle() : 0),
            geometryType_.getValue(),
            (spatialReference_ != null ? spatialReference_.getHandle() : 0) 
        );
    }

    /**
     * The JSON element reaches native code as a handle, and a null element is sent as 0.
     */
    public CoreFeatureCollectionTable(CoreElement json) {
        mHandle = nativeCreateWithFeatureSet(
            (json != null ? json.getHandle() : 0)
        );
    }

    public CoreFeatureCollectionTable(
        CoreVector fields,
        CoreVector aliases) {

        mHandle = nativeCreateWithGeoElements(
            (fields != null ? fields.getHandle() : 0),
            (aliases != null ? aliases.getHandle() : 0)
        );
    }

    /**
     * Same as the three-argument constructor, plus the hasZ and hasM flags. geometryType_ must
     * likewise not be null.
     */
    public CoreFeatureCollectionTable(
        CoreVector fields,
        CoreGeometryType geometryType_,
        CoreSpatialReference spatialReference_,
        boolean hasZ,
        boolean hasM) {

        mHandle = nativeCreateWithZM(
            (fields != null ? fields.getHandle() : 0),
            geometryType_.getValue(),
            (spatialReference_ != null ? spatialReference_.getHandle() : 0),
            hasZ,
            hasM
        );
    }

    public CoreArcGISFeatureLayerInfo getLayerInfo() {
        return CoreArcGISFeatureLayerInfo.createCoreArcGISFeatureLayerInfoFromHandle(
            nativeGetLayerInfo(getHandle())
        );
    }

    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(
            nativeGetRenderer(getHandle())
        );
    }

    public void setRenderer(CoreRenderer renderer) {
        nativeSetRenderer(
            getHandle(),
            (renderer != null ? renderer.getHandle() : 0)
        );
    }

    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The title String goes to native code as is, and null is not checked here.
     */
    public void setTitle(String title) {
        nativeSetTitle(
            getHandle(),
            title
        );
    }

    /**
     * Reads the symbol override stored for a single feature, and a null feature is sent as handle
     * 0.
     */
    public CoreSymbol getSymbolOverride(CoreFeature feature) {
        return CoreSymbol.createFromHandle(
            nativeGetSymbolOverride(
                getHandle(),
                (feature != null ? feature.getHandle() : 0)
            )
        );
    }
    
    /**
     * Each call returns a new iterator wrapper around a separate native handle.
     */
    public CoreIterator iterator() {
        return CoreIterator.createCoreIteratorFromHandle(
            nativeIterator(getHandle())
        );
    }

    /**
     * A null symbol is sent as handle 0 for the given feature.
     */
    public void setSymbolOverride(
        CoreFeature feature,
        CoreSymbol symbol) {

        nativeSetSymbolOverride(
            getHandle(),
            (feature != null ? feature.getHandle() : 0),
            (symbol != null ? symbol.getHandle() : 0)
        );
    }

    private static native long nativeCreateWith(long fieldsHandle, int geometryType, long spatialReferenceHandle);

    private static native long nativeCreateWithFeatureSet(long jsonHandle);

    private static native long nativeCreateWithGeoElements(long fieldsHandle, long aliasesHandle);

    private static native long nativeCreateWithZM(long fieldsHandle, int geometryType, long spatialReferenceHandle, boolean hasZ, boolean hasM);

    private static native long nativeGetLayerInfo(long handle);

    private static native long nativeGetRenderer(long handle);

    private static native void nativeSetRenderer(long handle, long rendererHandle);

    private static native byte[] nativeGetTitle(long handle);

    private static native void nativeSetTitle(long handle, String title);

    private static native long nativeGetSymbolOverride(long handle, long featureHandle);

    private static native long nativeIterator(long handle);

    private static native void nativeSetSymbolOverride(long handle, long featureHandle, long symbolHandle);
}
