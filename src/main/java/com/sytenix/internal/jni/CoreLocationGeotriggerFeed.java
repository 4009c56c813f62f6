/*
 * Wraps a native location-based geotrigger feed, keeping its handle in the inherited mHandle.
 * Either constructor creates a native object, while the factory adopts a handle that native code
 * already made. The getters and setters then send that handle to native code together with the
 * handle of a filter or a location data source, and a null argument is sent as 0.
 */
package com.sytenix.internal.jni;

public class CoreLocationGeotriggerFeed extends CoreGeotriggerFeed {
    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocationGeotriggerFeed createCoreLocationGeotriggerFeedFromHandle(long handle) {
        CoreLocationGeotriggerFeed result = null;
        if (handle != 0) {
            result = new CoreLocationGeotriggerFeed();
            // The public no-argument constructor has just created a native object, so its handle
            // goes to nativeDestroy before the field is overwritten; otherwise nothing would still
            // refer to it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreLocationGeotriggerFeed(CoreLocationDataSource locationDataSource) {
        mHandle = nativeCreateWithLocationDataSource(locationDataSource != null ? locationDataSource.getHandle() : 0);
    }

    public CoreLocationGeotriggerFeed() {
        mHandle = nativeCreate();
    }

    public CoreArcadeExpression getFilter() {
        // Each call wraps the handle native code returns in a new expression object.
        return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetFilter(getHandle()));
    }

    public void setFilter(CoreArcadeExpression filter) {
        nativeSetFilter(getHandle(), filter != null ? filter.getHandle() : 0);
    }

    public CoreLocationDataSource getLocationDataSource() {
        return CoreLocationDataSource.createFromHandle(nativeGetLocationDataSource(getHandle()));
    }

    public void setLocationDataSource(CoreLocationDataSource locationDataSource) {
        nativeSetLocationDataSource(getHandle(), locationDataSource != null ? locationDataSource.getHandle() : 0);
    }

    private static native long nativeCreateWithLocationDataSource(long locationDataSource);

    private static native long nativeCreate();

    private static native long nativeGetFilter(long handle);

    private static native void nativeSetFilter(long handle, long filter);

    private static native long nativeGetLocationDataSource(long handle);

    private static native void nativeSetLocationDataSource(long handle, long locationDataSource);

}
