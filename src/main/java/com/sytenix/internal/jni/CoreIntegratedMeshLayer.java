package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Lifetime and disposal come from CoreLayer, since this class defines none of its own.
 */
public class CoreIntegratedMeshLayer extends CoreLayer implements CoreRemoteResource, CoreInstanceId 
{
	private CoreIntegratedMeshLayer() {
	}

	/**
	 * Creates an instance of an integrated mesh layer from an item.
	 * 
	 * @param item The arcgis portal item
	 **/
	public CoreIntegratedMeshLayer(CoreItem item)
	{
		// A null item is sent to native code as handle 0.
		mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
	}

	/**
	 * Creates an instance of an integrated mesh layer with uri.
	 * 
	 * @param uri The uri to the ArcGIS scene server.
	 **/
	public CoreIntegratedMeshLayer(String uri)
	{
		mHandle = nativeCreateWithURI(uri);
	}

	/**
	 * Returns null for handle 0. Otherwise any handle set during construction is destroyed and the
	 * given one adopted.
	 */
	public static CoreIntegratedMeshLayer createCoreIntegratedMeshLayerFromHandle(long handle)
	{
		CoreIntegratedMeshLayer ret = null;
		if (handle != 0) {
			ret = new CoreIntegratedMeshLayer();
			if (ret.mHandle != 0)
				nativeDestroy(ret.mHandle);
			ret.mHandle = handle;
		}
		return ret;
	}

	private static native long nativeCreateWithItem(long item);

	private static native long nativeCreateWithURI(String uri);

	/**
	 * The base URI of the REST service from ArcGIS Server.
	 * 
	 * @return The base URI of the REST service from ArcGIS Server.
	 */
	public String getURI()
	{
		// Native code returns UTF-8 bytes. A null array gives a null string, not an empty one.
		byte[] bytes = nativeGetURI(getHandle());
		String ret = null;
		if (bytes != null)
			ret = new String(bytes, StandardCharsets.UTF_8);
		return ret;
	}

	private static native byte[] nativeGetURI(long thisHandle);

	/**
	 * Gets the altitude offset from the altitude returned by polygon geometry.
	 * 
	 * @return The altitude offset from the altitude returned by polygon geometry.
	 */
	public double getAltitudeOffset()
	{
		return nativeGetAltitudeOffset(getHandle());
	}

	/**
	 * Sets the altitude offset from the altitude returned by polygon geometry.
	 * 
	 * @param altitudeOffset The altitude offset from the altitude returned by polygon geometry.
	 */
	public void setAltitudeOffset(double altitudeOffset)
	{
		nativeSetAltitudeOffset(getHandle(), altitudeOffset);
	}

	private static native double nativeGetAltitudeOffset(long thisHandle);

	private static native void nativeSetAltitudeOffset(long thisHandle, double altitudeOffset);

	/**
	 * The units of the vertical values in the polygon features.
	 * 
	 * @return CoreLinearUnit the units of the vertical values in the polygon features.
	 */
	public CoreLinearUnit getAltitudeUnit()
	{
		return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetAltitudeUnit(getHandle()));
	}

	/**
	 * The units of the vertical values in the polygon features.
	 * 
	 * @param altitudeUnit The units of the vertical values in the polygon features.
	 */
	public void setAltitudeUnit(CoreLinearUnit altitudeUnit)
	{
		// A null unit is sent to native code as handle 0.
		nativeSetAltitudeUnit(getHandle(), altitudeUnit != null ? altitudeUnit.getHandle() : 0);
	}

	private static native long nativeGetAltitudeUnit(long thisHandle);

	private static native void nativeSetAltitudeUnit(long thisHandle, long altitudeUnit);

    public CoreIntegratedMeshLayer clone() {
        return CoreIntegratedMeshLayer.createCoreIntegratedMeshLayerFromHandle(nativeClone(getHandle()));
    }
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
