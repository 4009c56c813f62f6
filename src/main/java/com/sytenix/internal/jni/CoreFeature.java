/*
 * Wraps a native feature, which carries attribute values, geometry, the table it belongs to and an
 * object type. createFromHandle reads the object type of a raw handle and builds the matching Java
 * wrapper class. Accessors forward the handle to static native methods and wrap any returned
 * handles in their own wrapper types. The instance id is fetched once and then cached. Disposal
 * works as in the other wrappers, releasing the peer at most once through an AtomicBoolean guard.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeature implements Closeable, CoreGeoElement, CoreInstanceId {

    static {
        // Environment initialization runs when the class loads, before any of this class's native
        // methods can be called.
        ArcGISEnvironment.initialize();
    }

    // Tracks if the instance has been closed or not
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Handle to the native peer
    protected long mHandle;

    // The cached instance Id
    private volatile Long mInstanceId;

    // Protected constructor for purpose of super class
    protected CoreFeature() {
    }

    /**
     * Asks native code for the object type of the handle and dispatches on it. ARCGISFEATURE goes
     * to the subclass factory and FEATURE goes to a plain CoreFeature wrapper. Any other type
     * throws UnsupportedOperationException, and a handle of 0 returns null without a type lookup.
     */
    public static CoreFeature createFromHandle(long handle) {
        CoreFeature object = null;
        if (handle != 0) {
            CoreFeatureObjectType concreteType = CoreFeatureObjectType.fromValue(
                nativeGetObjectType(handle));
            switch (concreteType) {
                case ARCGISFEATURE:
                    object = CoreArcGISFeature.createCoreArcGISFeatureFromHandle(handle);
                    break;
                case FEATURE:
                    object = createCoreFeatureFromHandle(handle);
                    break;
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + concreteType.toString());
            }
        }
        return object;
    }

    /**
     * Always builds a plain CoreFeature, whatever the native type is. Use createFromHandle when
     * the handle could belong to a subclass.
     */
    public static CoreFeature createCoreFeatureFromHandle(long handle) {
        CoreFeature object = null;
        if (handle != 0) {
            object = new CoreFeature();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    // Getter for the native handle
    public long getHandle() {
        return mHandle;
    }

    public CoreDictionary getAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(
            nativeGetAttributes(getHandle())
        );
    }

    public CoreFeatureTable getFeatureTable() {
        return CoreFeatureTable.createFromHandle(
            nativeGetFeatureTable(getHandle())
        );
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(
            nativeGetGeometry(getHandle())
        );
    }

    public void setGeometry(CoreGeometry geometry) {
        // Passing a null geometry sends handle 0 to native code.
        nativeSetGeometry(
            getHandle(),
            (geometry != null ? geometry.getHandle() : 0)
        );
    }

    /**
     * Only the first call reaches native code. Two threads can both find the cache null and both
     * fetch the id, and the last write is the one kept.
     */
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public boolean getIsAddedToTable() {
        return nativeGetIsAddedToTable(getHandle());
    }

    public CoreFeatureObjectType getObjectType() {
        return CoreFeatureObjectType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Each null argument is sent as handle 0, and the returned handle is wrapped as a point.
     */
    public CorePoint computeCalloutLocation(
        CorePoint hitTestResult,
        CoreMapView mapView) {

        return CorePoint.createCorePointFromHandle(
            nativeComputeCalloutLocation(
                getHandle(),
                (hitTestResult != null ? hitTestResult.getHandle() : 0),
                (mapView != null ? mapView.getHandle() : 0)
            )
        );
    }

    public boolean refresh() {
        return nativeRefresh(getHandle());
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        try {
            this.disposeInner();
        }
        catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeature.\n"
                                + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose() {
        this.disposeInner();
    }

    /**
     * The AtomicBoolean guard allows exactly one release, however many times close, dispose or the
     * finalizer run.
     */
    private void disposeInner() {
        // dispose the mHandle only once
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0){
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeGetAttributes(long handle);

    private static native long nativeGetFeatureTable(long handle);

    private static native long nativeGetGeometry(long handle);

    private static native void nativeSetGeometry(long handle, long geometryHandle);

    private static native long nativeGetInstanceId(long handle);

    private static native boolean nativeGetIsAddedToTable(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeComputeCalloutLocation(long handle, long hitTestResultHandle,long mapViewHandle);

    private static native boolean nativeRefresh(long handle);

    protected static native void nativeDestroy(long handle);
}
