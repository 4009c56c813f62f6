/*
 * Base wrapper for every native KML node. It holds the native handle, exposes the properties all
 * node kinds share, and createFromHandle picks the concrete subclass for a raw handle. Strings
 * come back from native code as UTF-8 bytes, and object values come back as handles wrapped in new
 * Java objects. Two native callbacks, for icon updates and for refresh status changes, are
 * registered against this wrapper, which passes them on to weakly held listeners. disposeInner
 * unregisters those callbacks and then frees the native object, once, on whichever of close,
 * dispose or the finalizer comes first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native KMLNode handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLNode implements Closeable, CoreInstanceId {

    static {
        // Runs when the class loads, so the environment is set up before any native method here or
        // in a subclass is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Shared with subclasses, which assign it in their constructors and factories. A value of 0
     * means there is no native object, either because none was assigned or because it was
     * released.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Null until getInstanceId first asks native code. Volatile, so the cached value is seen
     * across threads.
     */
    private volatile Long mInstanceId;
    /**
     * Non-null only while an icon-update callback is registered. It is weak so that this node does
     * not keep the listener alive.
     */
    private WeakReference<CoreIconUpdatedCallbackCallbackListener> mIconUpdateCallbackListener;
    /**
     * The handle returned by nativeSetIconUpdateCallback, or 0 if none is registered.
     * disposeIconUpdateCallback needs it to unregister.
     */
    private long mIconUpdateCallbackHandle;
    /**
     * Non-null only while a refresh-status callback is registered, and held weakly for the same
     * reason.
     */
    private WeakReference<CoreRefreshStatusChangedCallbackCallbackListener> mRefreshStatusChangedEventCallbackListener;
    /**
     * The handle returned by nativeSetRefreshStatusChangedEventCallback, or 0 if none is
     * registered.
     */
    private long mRefreshStatusChangedEventCallbackHandle;

    /**
     * Protected so that subclass constructors and factories can build the wrapper and then set
     * mHandle themselves.
     */
    protected CoreKMLNode() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreKMLNode createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        // The type is read from the raw handle before any wrapper exists. For example, a handle
        // whose native type is KMLFOLDER comes back as a CoreKMLFolder, so callers can downcast
        // it.
        CoreKMLNodeType objectType = CoreKMLNodeType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case KMLDOCUMENT:
                return CoreKMLDocument.createCoreKMLDocumentFromHandle(handle);
            case KMLFOLDER:
                return CoreKMLFolder.createCoreKMLFolderFromHandle(handle);
            case KMLGROUNDOVERLAY:
                return CoreKMLGroundOverlay.createCoreKMLGroundOverlayFromHandle(handle);
            case KMLNETWORKLINK:
                return CoreKMLNetworkLink.createCoreKMLNetworkLinkFromHandle(handle);
            case KMLPHOTOOVERLAY:
                return CoreKMLPhotoOverlay.createCoreKMLPhotoOverlayFromHandle(handle);
            case KMLPLACEMARK:
                return CoreKMLPlacemark.createCoreKMLPlacemarkFromHandle(handle);
            case KMLSCREENOVERLAY:
                return CoreKMLScreenOverlay.createCoreKMLScreenOverlayFromHandle(handle);
            case KMLTOUR:
                return CoreKMLTour.createCoreKMLTourFromHandle(handle);
            default:
                // A type with no case above throws instead of falling back to a plain CoreKMLNode.
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLNode createCoreKMLNodeFromHandle(long handle) {
        // Unlike createFromHandle, this always builds a plain CoreKMLNode and never checks the
        // native type, so subclass methods cannot be reached from the result.
        CoreKMLNode object = null;
        if (handle != 0) {
            object = new CoreKMLNode();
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
            // Two threads may both fetch before either one stores. Each stores whatever native
            // code returned, and the last write wins.
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public String getAddress() {
        byte[] bytes = nativeGetAddress(getHandle());
        // Native code returns UTF-8 bytes. Null gives null, not an empty string, and the other
        // string getters below follow the same rule.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreColor getBalloonBackgroundColor() {
        // Each call wraps a new native handle, so the results of repeated calls are separate
        // objects.
        return CoreColor.createFromHandle(nativeGetBalloonBackgroundColor(getHandle()));
    }

    public String getBalloonContent() {
        byte[] bytes = nativeGetBalloonContent(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public CoreKMLStyle getHighlightStyle() {
        return CoreKMLStyle.createCoreKMLStyleFromHandle(nativeGetHighlightStyle(getHandle()));
    }

    public String getId() {
        byte[] bytes = nativeGetId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreKMLNodeType getObjectType() {
        // This is the same native type query that createFromHandle uses to pick the subclass.
        return CoreKMLNodeType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreKMLNode getParentNode() {
        // Goes through createFromHandle, so the parent comes back as its concrete subclass. A 0
        // handle gives null.
        return CoreKMLNode.createFromHandle(nativeGetParentNode(getHandle()));
    }

    public CoreError getRefreshError() {
        return CoreError.createCoreErrorFromHandle(nativeGetRefreshError(getHandle()));
    }

    public CoreKMLRefreshStatus getRefreshStatus() {
        // The status can also be watched through setRefreshStatusChangedEventCallback instead of
        // being polled here.
        return CoreKMLRefreshStatus.fromValue(nativeGetRefreshStatus(getHandle()));
    }

    public String getSnippet() {
        byte[] bytes = nativeGetSnippet(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public int getSnippetMaxLines() {
        return nativeGetSnippetMaxLines(getHandle());
    }

    public CoreKMLStyle getStyle() {
        return CoreKMLStyle.createCoreKMLStyleFromHandle(nativeGetStyle(getHandle()));
    }

    public CoreTimeExtent getTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
    }

    public CoreImage getUxIcon() {
        return CoreImage.createCoreImageFromHandle(nativeGetUxIcon(getHandle()));
    }

    public CoreColor getUxIconColor() {
        return CoreColor.createFromHandle(nativeGetUxIconColor(getHandle()));
    }

    public int getUxIconId() {
        return nativeGetUxIconId(getHandle());
    }

    public CoreKMLViewpoint getViewpoint() {
        return CoreKMLViewpoint.createCoreKMLViewpointFromHandle(nativeGetViewpoint(getHandle()));
    }

    public boolean isHighlighted() {
        return nativeIsHighlighted(getHandle());
    }

    public boolean isVisible() {
        return nativeIsVisible(getHandle());
    }

    public CoreTask saveAsAsync(String filePath) {
        // The path goes to native code unchanged, and the returned handle is wrapped as a
        // CoreTask.
        return CoreTask.createCoreTaskFromHandle(nativeSaveAsAsync(getHandle(), filePath));
    }

    public void setAddress(String value) {
        nativeSetAddress(getHandle(), value);
    }

    public void setDescription(String value) {
        nativeSetDescription(getHandle(), value);
    }

    public void setHighlightStyle(CoreKMLStyle value) {
        // Null is sent as handle 0. This node keeps no reference to the Java style wrapper.
        nativeSetHighlightStyle(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setHighlighted(boolean value) {
        nativeSetHighlighted(getHandle(), value);
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onIconUpdate() {
        // The listener is read again on each event, so it stops receiving events once it is
        // collected. The native registration, however, stays until it is replaced or disposed.
        CoreIconUpdatedCallbackCallbackListener listener = mIconUpdateCallbackListener != null ? mIconUpdateCallbackListener.get() : null;
        if (listener != null) {
            listener.iconUpdatedCallback();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setIconUpdateCallback(CoreIconUpdatedCallbackCallbackListener listener) {
        disposeIconUpdateCallback();
        if (listener != null) {
            // The weak reference is set before native registration, so the listener is already in
            // place for any event that follows registration.
            mIconUpdateCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mIconUpdateCallbackHandle = nativeSetIconUpdateCallback(mHandle, this);
        }
    }

    public void setId(String value) {
        nativeSetId(getHandle(), value);
    }

    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onRefreshStatusChangedEvent() {
        CoreRefreshStatusChangedCallbackCallbackListener listener = mRefreshStatusChangedEventCallbackListener != null ? mRefreshStatusChangedEventCallbackListener.get() : null;
        if (listener != null) {
            listener.refreshStatusChangedCallback();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setRefreshStatusChangedEventCallback(CoreRefreshStatusChangedCallbackCallbackListener listener) {
        disposeRefreshStatusChangedEventCallback();
        if (listener != null) {
            // The order matches setIconUpdateCallback: the listener is stored first, then native
            // code is given this wrapper.
            mRefreshStatusChangedEventCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mRefreshStatusChangedEventCallbackHandle = nativeSetRefreshStatusChangedEventCallback(mHandle, this);
        }
    }

    public void setSnippet(String value) {
        nativeSetSnippet(getHandle(), value);
    }

    public void setSnippetMaxLines(int value) {
        nativeSetSnippetMaxLines(getHandle(), value);
    }

    public void setStyle(CoreKMLStyle value) {
        // Null is sent as handle 0. Only the handle is passed, and the Java wrapper is not kept.
        nativeSetStyle(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setTimeExtent(CoreTimeExtent value) {
        // Null is sent as handle 0. Only the handle is passed, and the Java wrapper is not kept.
        nativeSetTimeExtent(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setViewpoint(CoreKMLViewpoint value) {
        // Null is sent as handle 0. Only the handle is passed, and the Java wrapper is not kept.
        nativeSetViewpoint(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setVisible(boolean value) {
        nativeSetVisible(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The exception is printed and swallowed, so the finalizer does not throw.
            // super.finalize still runs in the finally block.
            System.err.println("Error - exception thrown in finalizer of CoreKMLNode.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Because close forwards here, try-with-resources on any node wrapper releases both
        // callbacks and the native object.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are released first, while the handle is still valid.
            disposeIconUpdateCallback();
            disposeRefreshStatusChangedEventCallback();

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Once mHandle is zeroed, later getters pass 0. Later dispose calls do nothing,
            // because the flag has already been set.
            mHandle = 0;
        }
    }

    private void disposeIconUpdateCallback() {
        // A callback handle of 0 means nothing is registered. That makes calling this from both
        // setIconUpdateCallback and disposeInner, or twice, do nothing extra.
        if (mIconUpdateCallbackHandle != 0) {
            nativeDestroyKMLNodeIconUpdateCallback(mHandle, mIconUpdateCallbackHandle);
            mIconUpdateCallbackHandle = 0;
            // With the listener cleared, onIconUpdate finds no listener and does nothing.
            mIconUpdateCallbackListener = null;
        }
    }

    private void disposeRefreshStatusChangedEventCallback() {
        // A callback handle of 0 means nothing is registered, so repeated calls do nothing extra.
        if (mRefreshStatusChangedEventCallbackHandle != 0) {
            nativeDestroyKMLNodeRefreshStatusChangedEventCallback(mHandle, mRefreshStatusChangedEventCallbackHandle);
            mRefreshStatusChangedEventCallbackHandle = 0;
            // With the listener cleared, onRefreshStatusChangedEvent finds no listener and does
            // nothing.
            mRefreshStatusChangedEventCallbackListener = null;
        }
    }

    private static native byte[] nativeGetAddress(long handle);
    private static native long nativeGetBalloonBackgroundColor(long handle);
    private static native byte[] nativeGetBalloonContent(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetExtent(long handle);
    private static native long nativeGetHighlightStyle(long handle);
    private static native byte[] nativeGetId(long handle);
    private static native byte[] nativeGetName(long handle);
    /**
     * Called on a raw handle by createFromHandle and on mHandle by getObjectType.
     */
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetParentNode(long handle);
    private static native long nativeGetRefreshError(long handle);
    private static native int nativeGetRefreshStatus(long handle);
    private static native byte[] nativeGetSnippet(long handle);
    private static native int nativeGetSnippetMaxLines(long handle);
    private static native long nativeGetStyle(long handle);
    private static native long nativeGetTimeExtent(long handle);
    private static native long nativeGetUxIcon(long handle);
    private static native long nativeGetUxIconColor(long handle);
    private static native int nativeGetUxIconId(long handle);
    private static native long nativeGetViewpoint(long handle);
    private static native boolean nativeIsHighlighted(long handle);
    private static native boolean nativeIsVisible(long handle);
    private static native long nativeSaveAsAsync(long handle, String filePath);
    private static native void nativeSetAddress(long handle, String value);
    private static native void nativeSetDescription(long handle, String value);
    private static native void nativeSetHighlightStyle(long handle, long value);
    private static native void nativeSetHighlighted(long handle, boolean value);
    /**
     * Takes this wrapper as an Object so that native code can call onIconUpdate on it. It returns
     * the registration handle.
     */
    private static native long nativeSetIconUpdateCallback(long handle, Object callback);
    private static native void nativeDestroyKMLNodeIconUpdateCallback(long handle, long callbackHandle);
    private static native void nativeSetId(long handle, String value);
    private static native void nativeSetName(long handle, String value);
    /**
     * Takes this wrapper as an Object so that native code can call onRefreshStatusChangedEvent on
     * it. It returns the registration handle.
     */
    private static native long nativeSetRefreshStatusChangedEventCallback(long handle, Object callback);
    private static native void nativeDestroyKMLNodeRefreshStatusChangedEventCallback(long handle, long callbackHandle);
    private static native void nativeSetSnippet(long handle, String value);
    private static native void nativeSetSnippetMaxLines(long handle, int value);
    private static native void nativeSetStyle(long handle, long value);
    private static native void nativeSetTimeExtent(long handle, long value);
    private static native void nativeSetViewpoint(long handle, long value);
    private static native void nativeSetVisible(long handle, boolean value);
    private static native long nativeGetInstanceId(long handle);
    /**
     * Protected so that subclass factories, such as CoreKMLNetworkLink's, can reach it through
     * inheritance.
     */
    protected static native void nativeDestroy(long handle);
}
