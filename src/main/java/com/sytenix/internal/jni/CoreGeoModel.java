/*
 * Gives Java code access to a native geo model through a long handle: each getter and setter
 * passes the handle to a static native method, and each returned handle is wrapped by the factory
 * of the matching wrapper type. createFromHandle asks native code for the object type and hands
 * the handle to the map or scene factory. createCoreGeoModelFromHandle adopts a handle as a plain
 * CoreGeoModel. One basemap-changed callback can be registered at a time. Native code is given
 * this wrapper and calls onBasemapChanged, which forwards the event to a weakly held listener.
 * Whichever of close, dispose or finalization runs first unregisters that callback, then destroys
 * the native object and sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeoModel handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoModel implements Closeable, CoreInstanceId {

    static {
        // Class initialization runs this before the first static native call made through this
        // class, so the environment is set up by then.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native pointer owned by this wrapper; disposeInner sets it to 0, and from then on getHandle
     * returns 0.
     */
    protected long mHandle;
    /**
     * Only disposeInner changes it, through compareAndSet, so if threads race to dispose, just one
     * of them releases the native object.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Null until getInstanceId first asks native code. It is volatile, so once one thread stores
     * the id, other threads see it.
     */
    private volatile Long mInstanceId;
    /**
     * Held weakly, so registering does not keep the listener alive; it is null while no callback
     * is registered.
     */
    private WeakReference<CoreBasemapChangedCallbackListener> mBasemapChangedCallbackListener;
    /**
     * Registration token returned by native code; 0 means nothing is registered, and
     * disposeBasemapChangedCallback unregisters only when it is nonzero.
     */
    private long mBasemapChangedCallbackHandle;

    protected CoreGeoModel() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreGeoModel createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        // Example: a native type value of 1 maps to SCENE and goes to the scene factory; a value
        // with no constant throws inside fromValue, before the switch runs.
        CoreGeoModelType objectType = CoreGeoModelType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case MAP:
                return CoreMap.createCoreMapFromHandle(handle);
            case SCENE:
                return CoreScene.createCoreSceneFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoModel createCoreGeoModelFromHandle(long handle) {
        CoreGeoModel object = null;
        if (handle != 0) {
            // The handle is adopted without any native call, so it is destroyed when this wrapper
            // is disposed or finalized.
            object = new CoreGeoModel();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            // The field is never reset, so the cached id is still returned after dispose.
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreBasemap getBasemap() {
        // Each call builds a new wrapper around the handle the native getter returns; the getters
        // below follow this pattern, each through its own type's factory.
        return CoreBasemap.createCoreBasemapFromHandle(nativeGetBasemap(getHandle()));
    }

    public CoreVector getBookmarks() {
        return CoreVector.createCoreVectorFromHandle(nativeGetBookmarks(getHandle()));
    }

    public CoreGeoModelFloorDefinition getFloorDefinition() {
        return CoreGeoModelFloorDefinition.createCoreGeoModelFloorDefinitionFromHandle(nativeGetFloorDefinition(getHandle()));
    }

    public CoreFloorManager getFloorManager() {
        return CoreFloorManager.createCoreFloorManagerFromHandle(nativeGetFloorManager(getHandle()));
    }

    public CoreGeotriggersInfo getGeotriggersInfo() {
        return CoreGeotriggersInfo.createCoreGeotriggersInfoFromHandle(nativeGetGeotriggersInfo(getHandle()));
    }

    public CoreViewpoint getInitialViewpoint() {
        return CoreViewpoint.createCoreViewpointFromHandle(nativeGetInitialViewpoint(getHandle()));
    }

    public CoreItem getItem() {
        return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    public CoreLoadSettings getLoadSettings() {
        return CoreLoadSettings.createCoreLoadSettingsFromHandle(nativeGetLoadSettings(getHandle()));
    }

    public CoreGeoModelType getObjectType() {
        // This is the same native query that createFromHandle uses to choose the wrapper type.
        return CoreGeoModelType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreVector getOperationalLayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetOperationalLayers(getHandle()));
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public CoreVector getTables() {
        return CoreVector.createCoreVectorFromHandle(nativeGetTables(getHandle()));
    }

    public CoreArray getTransportationNetworks() {
        return CoreArray.createFromHandle(nativeGetTransportationNetworks(getHandle()));
    }

    public String getVersion() {
        byte[] bytes = nativeGetVersion(getHandle());
        // Native strings arrive as UTF-8 bytes; a null array gives a null string, not an empty
        // one.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setBasemap(CoreBasemap value) {
        // A null basemap is sent as handle 0. This method does not dispose the wrapper passed in,
        // so the caller still holds it.
        nativeSetBasemap(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onBasemapChanged(long basemapHandle) {
        // The basemap is wrapped before the listener check, so a Java object owns the handle
        // whichever branch runs.
        CoreBasemap basemap = CoreBasemap.createCoreBasemapFromHandle(basemapHandle);
        CoreBasemapChangedCallbackListener listener = mBasemapChangedCallbackListener != null ? mBasemapChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.basemapChanged(basemap);
        } else if (basemap != null) {
            // No live listener will receive this wrapper, so it is disposed here rather than left
            // for garbage collection.
            basemap.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setBasemapChangedCallback(CoreBasemapChangedCallbackListener listener) {
        disposeBasemapChangedCallback();
        if (listener != null) {
            // The weak reference is stored before the native registration, so it is already set
            // when native code first calls onBasemapChanged.
            mBasemapChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mBasemapChangedCallbackHandle = nativeSetBasemapChangedCallback(mHandle, this);
        }
    }

    public void setFloorDefinition(CoreGeoModelFloorDefinition value) {
        // As in the other setters, null is sent as handle 0.
        nativeSetFloorDefinition(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setInitialViewpoint(CoreViewpoint value) {
        nativeSetInitialViewpoint(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setItem(CoreItem value) {
        nativeSetItem(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setLoadSettings(CoreLoadSettings value) {
        nativeSetLoadSettings(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoModel.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Placed in finally, so the superclass finalizer runs even after an exception has been
            // caught and printed.
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Both close and dispose lead to disposeInner, so try-with-resources and an explicit
        // dispose have the same effect.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are released first, while the handle is still valid.
            disposeBasemapChangedCallback();

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Set to 0 even when it already was, so getHandle reports 0 after disposal.
            mHandle = 0;
        }
    }

    private void disposeBasemapChangedCallback() {
        if (mBasemapChangedCallbackHandle != 0) {
            // The model handle is passed along with the token. Both fields are cleared afterwards,
            // so a second call does nothing.
            nativeDestroyGeoModelBasemapChangedCallback(mHandle, mBasemapChangedCallbackHandle);
            mBasemapChangedCallbackHandle = 0;
            mBasemapChangedCallbackListener = null;
        }
    }

    /**
     * Instance natives take the handle as their first argument; the long results of the getters
     * are handles for the public methods to wrap, and the one int result is a CoreGeoModelType
     * code.
     */
    private static native long nativeGetBasemap(long handle);
    private static native long nativeGetBookmarks(long handle);
    private static native long nativeGetFloorDefinition(long handle);
    private static native long nativeGetFloorManager(long handle);
    private static native long nativeGetGeotriggersInfo(long handle);
    private static native long nativeGetInitialViewpoint(long handle);
    private static native long nativeGetItem(long handle);
    private static native long nativeGetLoadSettings(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetOperationalLayers(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeGetTables(long handle);
    private static native long nativeGetTransportationNetworks(long handle);
    private static native byte[] nativeGetVersion(long handle);
    private static native void nativeSetBasemap(long handle, long value);
    private static native long nativeSetBasemapChangedCallback(long handle, Object callback);
    private static native void nativeDestroyGeoModelBasemapChangedCallback(long handle, long callbackHandle);
    private static native void nativeSetFloorDefinition(long handle, long value);
    private static native void nativeSetInitialViewpoint(long handle, long value);
    private static native void nativeSetItem(long handle, long value);
    private static native void nativeSetLoadSettings(long handle, long value);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
