package com.sytenix.internal.jni;

public class CoreRasterElevationSource extends CoreElevationSource
{
    /**
     * Returns null for a zero handle. The no-argument constructor used here allocates a native
     * object through nativeCreate, so that object is destroyed before the given handle is adopted,
     * otherwise it would leak.
     */
    public static CoreRasterElevationSource createCoreRasterElevationSourceFromHandle(long handle)
    {
        CoreRasterElevationSource instance = null;
        if (handle != 0) {
            instance = new CoreRasterElevationSource();
            if (instance.mHandle != 0) {
                instance.nativeDestroy(instance.mHandle);
            }

            instance.mHandle = handle;
        }

        return instance;
    }

    /**
     * Initializes a new instance of the CoreRasterElevationSource class.
     */
    public CoreRasterElevationSource() {
        mHandle = nativeCreate();
    }

    /**
     * Initializes a new instance of the CoreRasterElevationSource class by specifying the file paths.
     *
     * @param filePaths CoreVector&lt;String&gt; which are paths to raster files.
     */
    public CoreRasterElevationSource(CoreVector filePaths) {
        // filePaths holds String paths; null is passed as handle 0.
        mHandle = nativeCreateWithFilePaths(( (filePaths != null) ? filePaths.getHandle() : 0));
    }

    /**
     * Gets the collection of file paths.
     *
     * @return CoreVector
     */
    public CoreVector getFilePaths() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFilePaths(getHandle()));
    }

    /**
     * Sets the collection of file paths.
     *
     * @param coreVector CoreVector
     */
    public void setFilePaths(CoreVector coreVector) {
        // A null vector is passed to the native setter as handle 0.
        nativeSetFilePaths(getHandle(), coreVector != null ? coreVector.getHandle() : 0);
    }

    /**
     * gets the full Extent of the data set.
     *
     * @return CoreEnvelope
     */
    public CoreEnvelope getFullExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(CoreRasterElevationSource.nativeGetFullExtent(getHandle()));
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithFilePaths(long mHandle);
    private static native long nativeGetFilePaths(long handle);
    private static native void nativeSetFilePaths(long handle, long coreVector);
    private static native long nativeGetFullExtent(long handle);

}
