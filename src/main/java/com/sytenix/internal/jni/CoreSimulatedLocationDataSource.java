/*
 * Wraps a native location data source that holds a location sequence, a current index into it and
 * an iteration rate, all stored in native code. The sequence is set either as a CoreVector or from
 * a polyline, optionally with CoreSimulationParameters. Every call forwards getHandle() plus
 * argument handles, sending null objects as 0.
 */
package com.sytenix.internal.jni;

public class CoreSimulatedLocationDataSource extends CoreLocationDataSource implements CoreInstanceId  {

  // Static functions to convert from Handle
  public static CoreSimulatedLocationDataSource createCoreSimulatedLocationDataSourceFromHandle(long handle) {
    CoreSimulatedLocationDataSource object = null;
    if (handle != 0) {
      object = new CoreSimulatedLocationDataSource();
      if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
      }
      object.mHandle = handle;
    }

    return object;
  }

  // Constructors
  public CoreSimulatedLocationDataSource() {
    mHandle = nativeCreate();
  }

  // Properties
  public int getCurrentLocationIndex() {
    // The index is a plain int with no bounds check on this side.
    int index = nativeGetCurrentLocationIndex(getHandle());
    return index;
  }
  public void setCurrentLocationIndex(int index) {
    nativeSetCurrentLocationIndex(getHandle(), index);
  }

  public double getIterationRate() {
    double rate = nativeGetIterationRate(getHandle());
    return rate;
  }
  public void setIterationRate(double rate) {
    nativeSetIterationRate(getHandle(), rate);
  }

  public CoreVector getLocations() {
    // Each call wraps the returned native vector handle in a CoreVector through its factory.
    CoreVector vector = CoreVector.createCoreVectorFromHandle(nativeGetLocations(getHandle()));
    return vector;
  }
  public void setLocations(CoreVector vector) {
    nativeSetLocations(getHandle(), vector != null ? vector.getHandle() : 0);
  }

  // Public functions
  public void setLocationsWithPolyline(CorePolyline polyline) {
    // Polyline form without parameters. A null polyline is sent as handle 0.
    nativeSetLocationsWithPolyline(getHandle(), polyline != null ? polyline.getHandle() : 0);
  }

  public void setLocationsWithPolylineAndParameters(CorePolyline polyline, CoreSimulationParameters simulationParameters) {
    // A CoreSimulationParameters that has already been disposed has handle 0, so here it is sent
    // exactly like a null argument.
    nativeSetLocationsWithPolylineAndParameters(getHandle(), polyline != null ? polyline.getHandle() : 0, simulationParameters != null ? simulationParameters.getHandle() : 0);
  }

  // Native functions
  private static native long nativeCreate();
  private static native int nativeGetCurrentLocationIndex(long handle);
  private static native void nativeSetCurrentLocationIndex(long handle, int index);
  private static native double nativeGetIterationRate(long handle);
  private static native void nativeSetIterationRate(long handle, double rate);
  private static native long nativeGetLocations(long handle);
  private static native void nativeSetLocations(long handle, long vector);
  private static native void nativeSetLocationsWithPolyline(long handle, long polyline);
  private static native void nativeSetLocationsWithPolylineAndParameters(long handle, long polyline, long simulationParameters);

    public Long getInstanceId() {
        // Caches the id after the first native lookup.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
