/*
 * Extends the service tiled-layer wrapper with culture, key, portal and style values, each read
 * from or written to native code through the inherited mHandle. An instance is created from a
 * portal or from text, each together with a style, from clone, or by adopting a handle. One
 * optional key-portal-created callback lets native code call onKeyPortalCreated through this
 * object, which passes the new portal to a weakly held listener or disposes it. dispose
 * unregisters that callback and then hands release to the superclass.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

/**
 * Wraps a native BingMapsLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreBingMapsLayer extends CoreServiceImageTiledLayer implements CoreInstanceId  {
    /**
     * The weakly held listener and its native registration handle, set together when a callback is
     * registered and cleared together when it is removed.
     */
    private WeakReference<CorePortalCreatedCallbackListener> mKeyPortalCreatedCallbackListener;
    private long mKeyPortalCreatedCallbackHandle;

    /**
     * mHandle is inherited, so it stays for the factory to assign.
     */
    private CoreBingMapsLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreBingMapsLayer createCoreBingMapsLayerFromHandle(long handle) {
        CoreBingMapsLayer object = null;
        // A 0 handle gives null instead of an empty wrapper.
        if (handle != 0) {
            object = new CoreBingMapsLayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here this wrapper owns the adopted handle.
            object.mHandle = handle;
        }
        return object;
    }

    /**
     * A null portal is sent as handle 0, but a null style throws NullPointerException at getValue.
     */
    public CoreBingMapsLayer(CorePortal portal, CoreBingMapsLayerStyle bingMapsLayerStyle) {
        mHandle = nativeCreateWithPortalBingMapsLayerStyle(portal != null ? portal.getHandle() : 0, bingMapsLayerStyle.getValue());
    }

    public CoreBingMapsLayer(String text, CoreBingMapsLayerStyle bingMapsLayerStyle) {
        mHandle = nativeCreateWithTextBingMapsLayerStyle(text, bingMapsLayerStyle.getValue());
    }

    /**
     * The copy is a separate wrapper with its own handle, and its callback fields start unset.
     */
    public CoreBingMapsLayer clone() {
        return CoreBingMapsLayer.createCoreBingMapsLayerFromHandle(nativeClone(getHandle()));
    }

    public String getCulture() {
        // Decoded from UTF-8, and null stays null; getKey reads its value the same way.
        byte[] bytes = nativeGetCulture(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getKey() {
        byte[] bytes = nativeGetKey(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CorePortal getPortal() {
        return CorePortal.createCorePortalFromHandle(nativeGetPortal(getHandle()));
    }

    public CoreBingMapsLayerStyle getStyle() {
        return CoreBingMapsLayerStyle.fromValue(nativeGetStyle(getHandle()));
    }

    /**
     * The setters send Java Strings, while the matching getters decode UTF-8 bytes.
     */
    public void setCulture(String value) {
        nativeSetCulture(getHandle(), value);
    }

    public void setKey(String value) {
        nativeSetKey(getHandle(), value);
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onKeyPortalCreated(long portalHandle) {
        // The portal is wrapped before the listener is looked up, so it has an owner on every
        // path: the listener receives it, or it is disposed here; a null wrapper needs nothing.
        CorePortal portal = CorePortal.createCorePortalFromHandle(portalHandle);
        CorePortalCreatedCallbackListener listener = mKeyPortalCreatedCallbackListener != null ? mKeyPortalCreatedCallbackListener.get() : null;
        if (listener != null) {
            listener.portalCreated(portal);
        } else if (portal != null) {
            portal.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setKeyPortalCreatedCallback(CorePortalCreatedCallbackListener listener) {
        disposeKeyPortalCreatedCallback();
        if (listener != null) {
            mKeyPortalCreatedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mKeyPortalCreatedCallbackHandle = nativeSetKeyPortalCreatedCallback(mHandle, this);
        }
    }

    /**
     * Releases the callbacks of this wrapper before the native object.
     */
    @Override
    public void dispose() {
        // Runs before super.dispose, so the registration is removed while mHandle still holds the
        // value it was registered with.
        disposeKeyPortalCreatedCallback();
        super.dispose();
    }

    private void disposeKeyPortalCreatedCallback() {
        if (mKeyPortalCreatedCallbackHandle != 0) {
            // Needs both the object handle and the registration handle; zeroing afterwards makes a
            // repeated call do nothing.
            nativeDestroyBingMapsLayerKeyPortalCreatedCallback(mHandle, mKeyPortalCreatedCallbackHandle);
            mKeyPortalCreatedCallbackHandle = 0;
            mKeyPortalCreatedCallbackListener = null;
        }
    }

    private static native long nativeCreateWithPortalBingMapsLayerStyle(long portal, int bingMapsLayerStyle);
    private static native long nativeCreateWithTextBingMapsLayerStyle(String text, int bingMapsLayerStyle);
    private static native long nativeClone(long handle);
    private static native byte[] nativeGetCulture(long handle);
    private static native byte[] nativeGetKey(long handle);
    private static native long nativeGetPortal(long handle);
    private static native int nativeGetStyle(long handle);
    private static native void nativeSetCulture(long handle, String value);
    private static native void nativeSetKey(long handle, String value);
    /**
     * The callback argument is the wrapper itself, which native code uses to reach
     * onKeyPortalCreated.
     */
    private static native long nativeSetKeyPortalCreatedCallback(long handle, Object callback);
    private static native void nativeDestroyBingMapsLayerKeyPortalCreatedCallback(long handle, long callbackHandle);
}
