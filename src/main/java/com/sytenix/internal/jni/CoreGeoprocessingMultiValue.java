/*
 * Wraps a native multi-value parameter: a CoreVector of values plus the parameter type those
 * values share. It is either adopted from a handle or built from a type and a vector. Both parts
 * are read back from native code on every call.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native GeoprocessingMultiValue handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingMultiValue extends CoreGeoprocessingParameter {

    /**
     * Private, so callers outside the class build an instance only through the factory or the
     * type-and-vector constructor.
     */
    private CoreGeoprocessingMultiValue() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingMultiValue createCoreGeoprocessingMultiValueFromHandle(long handle) {
        CoreGeoprocessingMultiValue object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingMultiValue();
            // Any handle present right after construction is destroyed before being replaced, so
            // the wrapper ends up holding only the adopted one.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeoprocessingMultiValue(CoreGeoprocessingParameterType geoprocessingParameterType, CoreVector vector) {
        // geoprocessingParameterType must be non-null, because getValue is called on it; a null
        // vector is sent as handle 0 instead.
        mHandle = nativeCreateWithGeoprocessingParameterTypeVector(geoprocessingParameterType.getValue(), vector != null ? vector.getHandle() : 0);
    }

    public CoreGeoprocessingParameterType getValueParameterType() {
        // fromValue throws if native code returns a code outside 0 to 10.
        return CoreGeoprocessingParameterType.fromValue(nativeGetValueParameterType(getHandle()));
    }

    public CoreVector getValues() {
        return CoreVector.createCoreVectorFromHandle(nativeGetValues(getHandle()));
    }

    private static native long nativeCreateWithGeoprocessingParameterTypeVector(int geoprocessingParameterType, long vector);
    private static native int nativeGetValueParameterType(long handle);
    private static native long nativeGetValues(long handle);
}
