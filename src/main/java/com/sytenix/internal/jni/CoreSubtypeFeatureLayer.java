/*
 * Java wrapper around a native subtype feature layer. It is built from a feature table, from an
 * item plus a layer id, or by adopting an existing handle. The sublayer accessors convert between
 * Java wrappers and native handles in both directions. The instance id is fetched from native code
 * once and then cached.
 */
package com.sytenix.internal.jni;

public class CoreSubtypeFeatureLayer extends CoreFeatureLayer implements CoreInstanceId  {

    static public CoreSubtypeFeatureLayer createCoreSubtypeFeatureLayerFromHandle(long handle) {
        if( handle == 0) {
            return null;
        }

        CoreSubtypeFeatureLayer obj = new CoreSubtypeFeatureLayer();
        // If constructing left a nonzero handle, it is destroyed first, so the adopted handle is
        // the only one this wrapper owns.
        if (obj.mHandle != 0)
            CoreSubtypeFeatureLayer.nativeDestroy(obj.mHandle);
        obj.mHandle = handle;
        return obj;
    }

    private CoreSubtypeFeatureLayer() {

    }

    public CoreSubtypeFeatureLayer(CoreArcGISFeatureTable table) {
        // A null table is passed to the native constructor as handle 0.
        mHandle = nativeCreateWithFeatureTable(
                table != null ? table.getHandle() : 0);
    }

    public CoreSubtypeFeatureLayer(CoreItem item, long layerId) {
        mHandle = nativeCreateWithItem(
                item != null ? item.getHandle() : 0, layerId);
    }

    public CoreVector getSubtypeSublayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetSubtypeSublayers(getHandle()));
    }

    public void setSubtypeSublayers(CoreVector subtypeFeatureSublayers) {
        nativeSetSubtypeSublayers(getHandle(),
                subtypeFeatureSublayers != null ? subtypeFeatureSublayers.getHandle() : 0);
    }

    public CoreSubtypeSublayer getSublayerWithSubtypeCode(CoreElement subtypeCode) {
        // Returns null when the native lookup yields handle 0, because
        // createCoreSubtypeSublayerFromHandle maps 0 to null.
        return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(nativeGetSublayerWithSubtypeCode(getHandle(),
                subtypeCode != null ? subtypeCode.getHandle() : 0));
    }

    public CoreSubtypeSublayer getSublayerWithSubtypeName(String subtypeName) {
        return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(nativeGetSublayerWithSubtypeName(getHandle(),
                subtypeName));
    }

    public Long getInstanceId() {
        // Lazy cache: the first call queries the native id and later calls reuse it. volatile
        // makes the stored value visible to other threads, though two threads racing on the first
        // call may each query native code.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithFeatureTable(long table);

    private static native long nativeCreateWithItem(long item, long layerId);

    private static native long nativeGetSubtypeSublayers(long mHandle);

    private static native void nativeSetSubtypeSublayers(long mHandle, long subtypeFeatureSublayers);

    private static native long nativeGetSublayerWithSubtypeCode(long mHandle, long subtypeCode);

    private static native long nativeGetSublayerWithSubtypeName(long mHandle, String subtypeName);

    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
