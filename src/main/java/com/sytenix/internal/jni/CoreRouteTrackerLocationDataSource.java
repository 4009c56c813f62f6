/*
 * Wraps a native location data source built from a route tracker and another location data source;
 * the handle and its lifecycle come from CoreLocationDataSource. Instances come either from the
 * public constructor, which creates the native object, or from the factory, which adopts an
 * existing handle. getInstanceId fetches a native identifier once and caches it.
 */
package com.sytenix.internal.jni;

public class CoreRouteTrackerLocationDataSource extends CoreLocationDataSource implements CoreInstanceId  {
    /**
     * A handle of 0 yields null; any other handle is adopted by an instance with no handle of its
     * own.
     */
    public static CoreRouteTrackerLocationDataSource createCoreRouteTrackerLocationDataSourceFromHandle(long handle) {
        CoreRouteTrackerLocationDataSource result = null;
        if (handle != 0) {
            result = new CoreRouteTrackerLocationDataSource();
            if (result.mHandle != 0) {
                CoreRouteTrackerLocationDataSource.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    private CoreRouteTrackerLocationDataSource() {
    }

    /**
     * Null arguments are sent to native code as handle 0.
     */
    public CoreRouteTrackerLocationDataSource(CoreRouteTracker routeTracker, CoreLocationDataSource locationDataSource) {
        mHandle = CoreRouteTrackerLocationDataSource.nativeCreateWithRouteTracker(routeTracker != null ? routeTracker.getHandle() : 0, locationDataSource != null ? locationDataSource.getHandle() : 0);
    }

    /**
     * The first call asks native code for the id and stores it as a Long; later calls return that
     * value without crossing into native code. Because the field is volatile, a value cached by
     * one thread is visible to others.
     */
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithRouteTracker(long routeTrackerHandle, long locationDataSourceHandle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
