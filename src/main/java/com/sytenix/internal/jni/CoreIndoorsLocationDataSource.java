package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native indoors location data source and relays its four native callbacks to Java
 * listeners. The native side is handed this object, not the listener. Listeners are held only
 * weakly, so the caller must keep its own strong reference or events are silently dropped.
 */
public class CoreIndoorsLocationDataSource extends CoreLocationDataSource implements CoreInstanceId 
{
	/**
	 * Each callback has a native registration handle paired with a weak listener reference. A
	 * handle of 0 means nothing is registered for that event.
	 */
	private long mRequestDisableSensorCallbackHandle;
	private WeakReference<CoreDisableSensorRequestCallbackListener> mRequestDisableSensorCallbackListener;

	private long mRequestEnableSensorCallbackHandle;
	private WeakReference<CoreEnableSensorRequestCallbackListener> mRequestEnableSensorCallbackListener;

	private long mStartFinishedCallbackHandle;
	private WeakReference<CoreStartFinishedCallbackListener> mStartFinishedCallbackListener;

	private long mWarningChangedCallbackHandle;
	private WeakReference<CoreWarningChangedCallbackListener> mWarningChangedCallbackListener;

	/**
	 * Makes callback teardown run once, whether dispose and finalize both run or dispose is called
	 * twice.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Used only by the handle factory, which then replaces whatever handle this leaves behind.
	 */
	private CoreIndoorsLocationDataSource() {
	}

	/**
	 * Creates a new indoors location data source from a path.
	 * 
	 * @param path A java.lang.String containing a path to the IPS used in this indoor location data source.
	 **/
	public CoreIndoorsLocationDataSource(String path)
	{
		mHandle = nativeCreateWithPath(path);
	}

	/**
	 * Creates a new indoors location data source from a positioning feature table.
	 * 
	 * @param positioningTable The {@link CoreFeatureTable} storing the fingerprint data.
	 * @param pathwaysTable The {@link CoreArcGISFeatureTable} storing the data describing the feature network.
	 **/
	public CoreIndoorsLocationDataSource(CoreFeatureTable positioningTable, CoreArcGISFeatureTable pathwaysTable)
	{
		// A null table is sent to native code as handle 0.
		mHandle = nativeCreateWithPositioningTable(positioningTable != null ? positioningTable.getHandle() : 0, pathwaysTable != null ? pathwaysTable.getHandle() : 0);
	}

	/**
	 * Creates a new indoors location data source from a positioning feature table, pathways feature table, levels feature table and positioning ID.
	 * 
	 * @param positioningTable The {@link CoreFeatureTable} storing the fingerprint data.
	 * @param pathwaysTable The {@link CoreArcGISFeatureTable} storing the data describing the feature network.
	 * @param levelsTable The {@link CoreArcGISFeatureTable} storing the availability of levels in a building.
	 * @param positioningId The {@link CoreGUID} which identifies a particular IPS from within the positioning table.
	 **/
	public CoreIndoorsLocationDataSource(CoreFeatureTable positioningTable, CoreArcGISFeatureTable pathwaysTable, CoreArcGISFeatureTable levelsTable, CoreGUID positioningId)
	{
		mHandle = nativeCreateWithPositioningTableAndLevelsTableAndPositioningId(positioningTable != null ? positioningTable.getHandle() : 0, pathwaysTable != null ? pathwaysTable.getHandle() : 0, levelsTable != null ? levelsTable.getHandle() : 0, positioningId != null ? positioningId.getHandle() : 0);
	}

	/**
	 * Creates a new indoors location data source from a positioning feature table, pathways feature table and positioning ID.
	 * 
	 * @param positioningTable The {@link CoreFeatureTable} storing the fingerprint data.
	 * @param pathwaysTable The {@link CoreArcGISFeatureTable} storing the data describing the feature network.
	 * @param positioningId The {@link CoreGUID} which identifies a particular IPS from within the positioning table.
	 **/
	public CoreIndoorsLocationDataSource(CoreFeatureTable positioningTable, CoreArcGISFeatureTable pathwaysTable, CoreGUID positioningId)
	{
		mHandle = nativeCreateWithPositioningTableAndPositioningId(positioningTable != null ? positioningTable.getHandle() : 0, pathwaysTable != null ? pathwaysTable.getHandle() : 0, positioningId != null ? positioningId.getHandle() : 0);
	}

	/**
	 * Adopts an existing native handle. Returns null for 0. If the no-arg construction produced a
	 * native object, it is destroyed before the handle is replaced, so it does not leak.
	 */
	public static CoreIndoorsLocationDataSource createCoreIndoorsLocationDataSourceFromHandle(long handle)
	{
		CoreIndoorsLocationDataSource ret = null;
		if (handle != 0) {
			ret = new CoreIndoorsLocationDataSource();
			if (ret.mHandle != 0)
				nativeDestroy(ret.mHandle);
			ret.mHandle = handle;
		}
		return ret;
	}

	private static native long nativeCreateWithPath(String path);

	private static native long nativeCreateWithPositioningTable(long positioningTable, long pathwaysTable);

	private static native long nativeCreateWithPositioningTableAndLevelsTableAndPositioningId(long positioningTable, long pathwaysTable, long levelsTable, long positioningId);

	private static native long nativeCreateWithPositioningTableAndPositioningId(long positioningTable, long pathwaysTable, long positioningId);

	/**
	 * Returns the {@link CoreArcGISFeatureTable} storing the availability of levels in a building.
	 * 
	 * @return The {@link CoreArcGISFeatureTable} storing the availability of levels in a building.
	 */
	public CoreArcGISFeatureTable getLevelsTable()
	{
		// The factory's declared return type is wider than this getter's, so the cast depends on
		// the native side returning an ArcGIS feature table.
		return (CoreArcGISFeatureTable) CoreArcGISFeatureTable.createFromHandle(nativeGetLevelsTable(getHandle()));
	}

	private static native long nativeGetLevelsTable(long thisHandle);

	/**
	 * Returns the {@link CoreArcGISFeatureTable} storing the data describing the feature network.
	 * 
	 * @return The {@link CoreArcGISFeatureTable} storing the data describing the feature network.
	 */
	public CoreArcGISFeatureTable getPathwaysTable()
	{
		return (CoreArcGISFeatureTable) CoreArcGISFeatureTable.createFromHandle(nativeGetPathwaysTable(getHandle()));
	}

	private static native long nativeGetPathwaysTable(long thisHandle);

	/**
	 * The {@link CoreGUID} which identifies a particular IPS from within the positioning table.
	 */
	public CoreGUID getPositioningId()
	{
		return CoreGUID.createCoreGUIDFromHandle(nativeGetPositioningId(getHandle()));
	}

	private static native long nativeGetPositioningId(long thisHandle);

	/**
	 * Returns the {@link CoreFeatureTable} storing the fingerprint data.
	 * 
	 * @return The {@link CoreFeatureTable} storing the fingerprint data.
	 */
	public CoreFeatureTable getPositioningTable()
	{
		return CoreFeatureTable.createFromHandle(nativeGetPositioningTable(getHandle()));
	}

	private static native long nativeGetPositioningTable(long thisHandle);

	/**
	 * Returns the warning from indoors positioning.
	 * 
	 * @return The warning from indoors positioning.
	 */
	public CoreError getWarning()
	{
		return CoreError.createCoreErrorFromHandle(nativeGetWarning(getHandle()));
	}

	private static native long nativeGetWarning(long thisHandle);

	/**
	 * Handle a disable sensor request.
	 **/
	public void handleDisableSensorRequest(CoreSensorType sensorType, Object request)
	{
		// sensorType must not be null because its value is read here. request is passed to native
		// code unchanged.
		nativeHandleDisableSensorRequest(getHandle(), sensorType.getValue(), request);
	}

	private static native void nativeHandleDisableSensorRequest(long thisHandle, int sensorType, Object request);

	/**
	 * Handle an enable sensor request.
	 **/
	public void handleEnableSensorRequest(CoreSensorType sensorType, Object request)
	{
		nativeHandleEnableSensorRequest(getHandle(), sensorType.getValue(), request);
	}

	private static native void nativeHandleEnableSensorRequest(long thisHandle, int sensorType, Object request);

	/**
	 * Target of the registration made in setRequestDisableSensorCallback. Does nothing if no
	 * listener was set or if the listener has already been garbage collected.
	 */
	protected void onRequestDisableSensor(int sensorType)
	{
		CoreDisableSensorRequestCallbackListener listener = null;
		if (mRequestDisableSensorCallbackListener != null)
			listener = mRequestDisableSensorCallbackListener.get();
		if (listener != null)
			listener.disableSensorRequest(CoreSensorType.fromValue(sensorType));
	}

	protected void onRequestEnableSensor(int sensorType)
	{
		CoreEnableSensorRequestCallbackListener listener = null;
		if (mRequestEnableSensorCallbackListener != null)
			listener = mRequestEnableSensorCallbackListener.get();
		if (listener != null)
			listener.enableSensorRequest(CoreSensorType.fromValue(sensorType));
	}

	/**
	 * The error is wrapped before the listener is looked up. It then goes either to the listener
	 * or is disposed here, so its native object is never left unowned. It may be null.
	 */
	protected void onStartFinished(long errorHandle)
	{
		CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
		CoreStartFinishedCallbackListener listener = null;
		if (mStartFinishedCallbackListener != null)
			listener = mStartFinishedCallbackListener.get();
		if (listener != null)
			listener.startFinished(error);
		else if (error != null)
			error.dispose();
	}

	/**
	 * Same ownership rule as onStartFinished: the listener receives the error, or it is disposed
	 * here.
	 */
	protected void onWarningChanged(long errorHandle)
	{
		CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
		CoreWarningChangedCallbackListener listener = null;
		if (mWarningChangedCallbackListener != null)
			listener = mWarningChangedCallbackListener.get();
		if (listener != null)
			listener.warningChanged(error);
		else if (error != null)
			error.dispose();
	}

	/**
	 * Push an accelerometer reading along the x, y and z axes to the data source.
	 * 
	 * @param timestamp {@link CoreDateTime} when the sensor reading was taken.
	 * @param x Acceleration along the x-axis.
	 * @param y Acceleration along the y-axis.
	 * @param z Acceleration along the z-axis.
	 **/
	public void pushAccelerometerReading(CoreDateTime timestamp, double x, double y, double z)
	{
		// A null timestamp is sent as handle 0. The same applies to every push method below.
		nativePushAccelerometerReading(getHandle(), timestamp != null ? timestamp.getHandle() : 0, x, y, z);
	}

	private static native void nativePushAccelerometerReading(long thisHandle, long timestamp, double x, double y, double z);

	/**
	 * Push a gps reading to the data source.
	 * 
	 * @param location A {@link CoreLocation} describing the reading to push.
	 **/
	public void pushGPSLocation(CoreLocation location)
	{
		nativePushGPSLocation(getHandle(), location != null ? location.getHandle() : 0);
	}

	private static native void nativePushGPSLocation(long thisHandle, long location);

	/**
	 * Push a gyroscope reading around the x, y and z axes to the data source.
	 * 
	 * @param timestamp {@link CoreDateTime} when the sensor reading was taken.
	 * @param x Rotation around the x-axis.
	 * @param y Rotation around the y-axis.
	 * @param z Rotation around the z-axis.
	 **/
	public void pushGyroscopeReading(CoreDateTime timestamp, double x, double y, double z)
	{
		nativePushGyroscopeReading(getHandle(), timestamp != null ? timestamp.getHandle() : 0, x, y, z);
	}

	private static native void nativePushGyroscopeReading(long thisHandle, long timestamp, double x, double y, double z);

	/**
	 * Push a magnetometer reading along the x, y and z axes to the data source.
	 * 
	 * @param timestamp {@link CoreDateTime} when the sensor reading was taken.
	 * @param x Magnetic field strength of the x-axis.
	 * @param y Magnetic field strength of the y-axis.
	 * @param z Magnetic field strength of the z-axis.
	 **/
	public void pushMagnetometerReading(CoreDateTime timestamp, double x, double y, double z)
	{
		nativePushMagnetometerReading(getHandle(), timestamp != null ? timestamp.getHandle() : 0, x, y, z);
	}

	private static native void nativePushMagnetometerReading(long thisHandle, long timestamp, double x, double y, double z);

	/**
	 * Push a wifi scan to the data source.
	 * 
	 * @param timestamp {@link CoreDateTime} of the scan.
	 * @param scan The {@link CoreArray} holding the scan results.
	 **/
	public void pushWifiScan(CoreDateTime timestamp, CoreArray scan)
	{
		// A null scan is sent as handle 0.
		nativePushWifiScan(getHandle(), timestamp != null ? timestamp.getHandle() : 0, scan != null ? scan.getHandle() : 0);
	}

	private static native void nativePushWifiScan(long thisHandle, long timestamp, long scan);

	/**
	 * Push an iBeacon reading to the data source.
	 * 
	 * @param timestamp {@link CoreDateTime} of the reading.
	 * @param indoorsBeaconId The identifier of the beacon.
	 * @param rssi The received signal strength of the beacon.
	 **/
	public void pushiBeaconReading(CoreDateTime timestamp, String indoorsBeaconId, int rssi)
	{
		nativePushiBeaconReading(getHandle(), timestamp != null ? timestamp.getHandle() : 0, indoorsBeaconId, rssi);
	}

	private static native void nativePushiBeaconReading(long thisHandle, long timestamp, String indoorsBeaconId, int rssi);

	/**
	 * Removes any earlier registration first, so at most one native registration exists per event.
	 * Passing null only unregisters. The listener is stored before native registration so that an
	 * immediate callback can find it.
	 */
	public void setRequestDisableSensorCallback(CoreDisableSensorRequestCallbackListener listener)
	{
		disposeRequestDisableSensorCallback();
		if (listener != null) {
			mRequestDisableSensorCallbackListener = new WeakReference<>(listener);
			// Registers this object rather than the listener, so the weak reference decides
			// whether events are delivered.
			mRequestDisableSensorCallbackHandle = nativeSetRequestDisableSensorCallback(mHandle, this);
		}
	}

	private static native long nativeSetRequestDisableSensorCallback(long handle, Object listener);

	public void setRequestEnableSensorCallback(CoreEnableSensorRequestCallbackListener listener)
	{
		disposeRequestEnableSensorCallback();
		if (listener != null) {
			mRequestEnableSensorCallbackListener = new WeakReference<>(listener);
			mRequestEnableSensorCallbackHandle = nativeSetRequestEnableSensorCallback(mHandle, this);
		}
	}

	private static native long nativeSetRequestEnableSensorCallback(long handle, Object listener);

	public void setStartFinishedCallback(CoreStartFinishedCallbackListener listener)
	{
		disposeStartFinishedCallback();
		if (listener != null) {
			mStartFinishedCallbackListener = new WeakReference<>(listener);
			mStartFinishedCallbackHandle = nativeSetStartFinishedCallback(mHandle, this);
		}
	}

	private static native long nativeSetStartFinishedCallback(long handle, Object listener);

	public void setWarningChangedCallback(CoreWarningChangedCallbackListener listener)
	{
		disposeWarningChangedCallback();
		if (listener != null) {
			mWarningChangedCallbackListener = new WeakReference<>(listener);
			mWarningChangedCallbackHandle = nativeSetWarningChangedCallback(mHandle, this);
		}
	}

	private static native long nativeSetWarningChangedCallback(long handle, Object listener);

	/**
	 * Fallback for when dispose was never called. Exceptions are logged rather than thrown, and
	 * super.finalize always runs so the base can release its own resources.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		try {
			disposeInner();
		}
		catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreIndoorsLocationDataSource.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	/**
	 * Callbacks are removed before super.dispose because the destroy calls still pass mHandle.
	 * They must run while that handle is valid.
	 */
	@Override
	public void dispose()
	{
		try {
			disposeInner();
		}
		finally {
			super.dispose();
		}
	}

	private void disposeInner()
	{
		// Only the first caller to flip the flag tears down the callbacks.
		if (mDisposed.compareAndSet(false, true)) {
			disposeCallbacks();
		}
	}

	private void disposeCallbacks()
	{
		disposeRequestDisableSensorCallback();
		disposeRequestEnableSensorCallback();
		disposeStartFinishedCallback();
		disposeWarningChangedCallback();
	}

	private void disposeRequestDisableSensorCallback()
	{
		// The listener and handle are cleared after destroying, so a repeated call does nothing.
		if (mRequestDisableSensorCallbackHandle != 0) {
			nativeDestroyIndoorsLocationDataSourceRequestDisableSensorCallback(mHandle, mRequestDisableSensorCallbackHandle);
			mRequestDisableSensorCallbackListener = null;
			mRequestDisableSensorCallbackHandle = 0;
		}
	}

	private static native void nativeDestroyIndoorsLocationDataSourceRequestDisableSensorCallback(long ndsHandle, long callbackHandle);

	private void disposeRequestEnableSensorCallback()
	{
		if (mRequestEnableSensorCallbackHandle != 0) {
			nativeDestroyIndoorsLocationDataSourceRequestEnableSensorCallback(mHandle, mRequestEnableSensorCallbackHandle);
			mRequestEnableSensorCallbackListener = null;
			mRequestEnableSensorCallbackHandle = 0;
		}
	}

	private static native void nativeDestroyIndoorsLocationDataSourceRequestEnableSensorCallback(long ndsHandle, long callbackHandle);

	private void disposeStartFinishedCallback()
	{
		if (mStartFinishedCallbackHandle != 0) {
			nativeDestroyIndoorsLocationDataSourceStartFinishedCallback(mHandle, mStartFinishedCallbackHandle);
			mStartFinishedCallbackListener = null;
			mStartFinishedCallbackHandle = 0;
		}
	}

	private static native void nativeDestroyIndoorsLocationDataSourceStartFinishedCallback(long ndsHandle, long callbackHandle);

	private void disposeWarningChangedCallback()
	{
		if (mWarningChangedCallbackHandle != 0) {
			nativeDestroyIndoorsLocationDataSourceWarningChangedCallback(mHandle, mWarningChangedCallbackHandle);
			mWarningChangedCallbackListener = null;
			mWarningChangedCallbackHandle = 0;
		}
	}

	private static native void nativeDestroyIndoorsLocationDataSourceWarningChangedCallback(long ndsHandle, long callbackHandle);

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
