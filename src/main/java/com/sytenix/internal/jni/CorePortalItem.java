/*
 * Wraps a native portal item held by the long handle mHandle, inherited from CoreItem: the
 * constructors and fromJSON get the handle from native create calls, and each getter, setter and
 * load action passes it back to a static native method. Text values come back as byte arrays that
 * are decoded as UTF-8, and a null array becomes a null String. There are three callback slots
 * (done loading, load status changed, request required), and each pairs a native callback handle
 * with a weak reference to a listener. The protected on-methods forward native error, status and
 * request values to whichever listener is still reachable. dispose and finalize both remove the
 * callbacks at most once, while mHandle is still set, before handing off to the superclass.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents an item in the Portal.
 * <p>
 * An item can be created from a portal, from a portal and an item type, from a portal and an item ID, from a URL
 * or from JSON. Call {@link CorePortalItem#load} to load it.
 * <p>
 * Use {@link CorePortalItem#getType} to obtain the type of item.
 * <p>
 * {@link CorePortalItem#getServiceURL} and {@link CorePortalItem#getURL} both return URLs related to the item.
 */
public class CorePortalItem extends CoreItem implements CoreJSONSerializable, CoreLoadable {
    /**
     * Set by compareAndSet in disposeInner, so callback teardown runs once even when dispose and
     * finalize both run, or two threads dispose at the same time.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Native handle of the registered done-loading callback; 0 means nothing is registered, and
     * disposeDoneLoadingCallback checks this before destroying it.
     */
    private long mDoneLoadingCallbackHandle;
    /**
     * Weak, so registering a listener does not keep it alive. If the listener has been collected,
     * onDoneLoading finds null and disposes the error itself.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * Same pairing as the done-loading fields: 0 means no load-status callback is registered.
     */
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    /**
     * Same pairing for the request-required callback: 0 means none is registered.
     */
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    /**
     * Used only by createCorePortalItemFromHandle, which sets mHandle right after construction.
     */
    private CorePortalItem() {
    }

    /**
     * Returns null for handle 0; otherwise the new wrapper takes over the given native handle.
     */
    public static CorePortalItem createCorePortalItemFromHandle(long handle) {
        CorePortalItem instance = null;
        if (handle != 0) {
            instance = new CorePortalItem();
            // If superclass construction already set a handle, it is destroyed first so that
            // replacing it does not leak it.
            if (instance.mHandle != 0) {
                CorePortalItem.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }
        return instance;
    }

    // --------------------------------------------------------------------------
    // Constructors
    public CorePortalItem(CorePortal portal) {
        // A null portal is passed as handle 0; the native side decides what an item without a
        // portal means.
        mHandle = nativeCreateWithPortal(portal != null ? portal.getHandle() : 0);
    }

    public CorePortalItem(CorePortal portal, CorePortalItemType portalItemType) {
        // portalItemType must not be null, because getValue() on null throws NullPointerException
        // before any native call.
        mHandle = nativeCreateWithPortalAndType(portal != null ? portal.getHandle() : 0, portalItemType.getValue());
    }

    public CorePortalItem(CorePortal portal, String guid) {
        // The guid string is passed as the native item ID.
        mHandle = nativeCreateWithPortalAndItemId(portal != null ? portal.getHandle() : 0, guid);
    }

    public CorePortalItem(String url) {
        mHandle = nativeCreateWithURL(url);
    }

    public CorePortalItem(String json, CorePortal portal) {
        mHandle = nativeCreateWithJSON(json, portal != null ? portal.getHandle() : 0);
    }

    // --------------------------------------------------------------------------
    // Public methods
    public String getGUID() {
        byte[] bytes = nativeGetGUID(getHandle());
        // A null byte array from native is returned as null rather than as an empty string.
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getURL() {
        byte[] bytes = nativeGetURL(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CorePortalAccess getAccess() {
        // Converts the native integer back to the CorePortalAccess constant.
        return CorePortalAccess.fromValue(nativeGetAccess(getHandle()));
    }

    public void setAccess(CorePortalAccess access) {
        // access must not be null, since its getValue() supplies the native integer.
        nativeSetAccess(getHandle(), access.getValue());
    }

    public String getAccessAndUseConstraintsHTML() {
        byte[] bytes = nativeGetAccessAndUseConstraintsHTML(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setAccessAndUseConstraintsHTML(String accessAndUseConstraintsHTML) {
        nativeSetAccessAndUseConstraintsHTML(getHandle(), accessAndUseConstraintsHTML);
    }

    public float getAverageRating() {
        return nativeGetAverageRating(getHandle());
    }

    public void setAverageRating(float averageRating) {
        nativeSetAverageRating(getHandle(), averageRating);
    }

    public int getCommentCount() {
        return nativeGetCommentCount(getHandle());
    }

    public void setCommentCount(int commentCount) {
        nativeSetCommentCount(getHandle(), commentCount);
    }

    public boolean getCommentsEnabled() {
        return nativeGetCommentsEnabled(getHandle());
    }

    public String getCulture() {
        byte[] bytes = nativeGetCulture(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getFolderId() {
        byte[] bytes = nativeGetFolderId(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setFolderId(String folderId) {
        nativeSetFolderId(getHandle(), folderId);
    }

    @Override
    public CoreError getLoadError() {
        // The returned error wraps whatever native error handle the item currently reports.
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public String getOwner() {
        byte[] bytes = nativeGetOwner(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setOwner(String owner) {
        nativeSetOwner(getHandle(), owner);
    }

    public CorePortal getPortal() {
        // Wraps the native portal handle through CorePortal's factory.
        return CorePortal.createCorePortalFromHandle(nativeGetPortal(getHandle()));
    }

    public int getRatingCount() {
        return nativeGetRatingCount(getHandle());
    }

    public void setRatingCount(int ratingCount) {
        nativeSetRatingCount(getHandle(), ratingCount);
    }

    public String getServiceURL() {
        byte[] bytes = nativeGetServiceURL(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Returned as a long straight from native, with no conversion.
     */
    public long getSize() {
        return nativeGetSize(getHandle());
    }

    public CorePortalItemType getType() {
        // CorePortalItemType.fromValue throws UnsupportedOperationException for an integer with no
        // constant (for example 146); it does not map it to UNKNOWN (-1).
        return CorePortalItemType.fromValue(nativeGetType(getHandle()));
    }

    public void setType(CorePortalItemType typeEnum) {
        // typeEnum must not be null; its integer code, such as 88 for WEBMAP, is what native
        // receives.
        nativeSetType(getHandle(), typeEnum.getValue());
    }

    public String getTypeName() {
        byte[] bytes = nativeGetTypeName(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public  CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public int getViewCount() {
        return nativeGetViewCount(getHandle());
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public static CorePortalItem fromJSON(String json) {
        // Because this goes through createCorePortalItemFromHandle, a native result of 0 makes
        // this return null instead of an item with an empty handle.
        return CorePortalItem.createCorePortalItemFromHandle(nativeFromJSON(json));
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * The error is wrapped before the listener is looked up. If a listener exists, the wrapper
     * goes to it; otherwise it is disposed here so its native side is released.
     */
    protected void onDoneLoading(long errorHandle) {
        final CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        // Both the reference and its target may be null: the reference is null when no callback
        // was set, and the target is null when the listener was collected.
        final CoreDoneLoadingCallbackListener callbackListener = (mDoneLoadingCallbackListener != null) ? mDoneLoadingCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.doneLoading(error);
        } else {
            if (error != null) {
                error.dispose();
            }
        }
    }

    protected void onLoadStatusChanged(int newLoadStatus) {
        final CoreLoadStatusChangedCallbackListener callbackListener = (mLoadStatusChangedCallbackListener != null) ? mLoadStatusChangedCallbackListener.get() : null;
        if (callbackListener != null) {
            // The raw status integer is converted to CoreLoadStatus only when a listener is
            // present to receive it.
            callbackListener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
        }
    }

    protected void onRequestRequired(long requestHandle) {
        // The request is wrapped before the listener check; with no reachable listener it is
        // disposed instead of being left unowned.
        final CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        final CoreRequestRequiredCallbackListener callbackListener = (mRequestRequiredCallbackListener != null) ? mRequestRequiredCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.requestRequired(request);
        } else {
            if (request != null) {
                request.dispose();
            }
        }
    }

    public static CorePortalAccess portalAccessFromString(String access) {
        // Static helper: converts a portal access name to its enum through native parsing, with no
        // item handle involved.
        return CorePortalAccess.fromValue(nativePortalAccessFromString(access));
    }

    public static String portalAccessToString(CorePortalAccess access) {
        // access must not be null; the result is null if native returns no bytes.
        byte[] bytes = nativePortalAccessToString(access.getValue());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static CorePortalItemType portalItemTypeFromString(String itemTypeName) {
        // The integer native returns goes through CorePortalItemType.fromValue and throws for a
        // value with no constant.
        return CorePortalItemType.fromValue(nativePortalItemTypeFromString(itemTypeName));
    }

    public static String portalItemTypeToString(CorePortalItemType itemType) {
        byte[] bytes = nativePortalItemTypeToString(itemType.getValue());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
        // dispose any previous callback
        disposeDoneLoadingCallback();

        // set up the new callback
        if (callback != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(callback);
            // Registers this item, not the listener, with native, so events go through
            // onDoneLoading, which checks the weak reference. It uses mHandle directly rather than
            // getHandle().
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
        // dispose any previous callback
        disposeLoadStatusChangedCallback();

        // set up the new callback
        if (callback != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(callback);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
        // dispose any previous callback
        disposeRequestRequiredCallback();

        // set up the new callback
        if (callback != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(callback);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    @Override
    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        // Exceptions from disposeInner are printed rather than thrown, so super.finalize still
        // runs.
        try {
            // call the dispose method
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CorePortalItem.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            // now call the super's finalize() method for any tidy up
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        // Callback teardown passes mHandle to native, so it runs before super.dispose. The finally
        // still calls super.dispose if teardown throws.
        try {
            // call the dispose method
            disposeInner();
        } finally {
            // now call the super's dispose() method for any tidy up
            super.dispose();
        }
    }

    private void disposeInner() {
        // Only the first call moves mDisposed from false to true; later calls skip teardown.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        // Each of the three removals checks its own handle, so slots that were never set are
        // skipped.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // The 0 check makes repeated calls harmless, because the handle is zeroed once it has been
        // destroyed.
        if (mDoneLoadingCallbackHandle != 0) {
            CorePortalItem.nativeDestroyPortalItemDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            // Clearing both fields lets setDoneLoadingCallback register again afterwards.
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        // Same rule as the done-loading removal: destroy the callback only if one is registered,
        // then clear both fields.
        if (mLoadStatusChangedCallbackHandle != 0) {
            CorePortalItem.nativeDestroyPortalItemLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        // Same rule for the request-required callback; after this, onRequestRequired finds no
        // listener and disposes any request it receives.
        if (mRequestRequiredCallbackHandle != 0) {
            CorePortalItem.nativeDestroyPortalItemRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    // --------------------------------------------------------------------------
    // Native methods
    private static native long nativeCreateWithPortal(long portal);

    private static native long nativeCreateWithPortalAndType(long portal, int portalItemType);

    private static native long nativeCreateWithPortalAndItemId(long portal, String itemID);

    private static native long nativeCreateWithURL(String url);

    private static native long nativeCreateWithJSON(String json, long portal);

    private static native byte[] nativeGetGUID(long handle);

    private static native byte[] nativeGetURL(long handle);

    private static native int nativeGetAccess(long handle);

    private static native void nativeSetAccess(long handle, int portalAccess);

    private static native byte[] nativeGetAccessAndUseConstraintsHTML(long handle);

    private static native void nativeSetAccessAndUseConstraintsHTML(long handle, String accessAndUseConstraintsHTML);

    private static native float nativeGetAverageRating(long handle);

    private static native void nativeSetAverageRating(long handle, float averageRating);

    private static native int nativeGetCommentCount(long handle);

    private static native void nativeSetCommentCount(long handle, int commentCount);

    private static native boolean nativeGetCommentsEnabled(long handle);

    private static native byte[] nativeGetCulture(long handle);

    private static native byte[] nativeGetFolderId(long handle);

    private static native void nativeSetFolderId(long handle, String folderID);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native byte[] nativeGetOwner(long handle);

    private static native void nativeSetOwner(long handle, String owner);

    private static native long nativeGetPortal(long handle);

    private static native int nativeGetRatingCount(long handle);

    private static native void nativeSetRatingCount(long handle, int ratingCount);

    private static native byte[] nativeGetServiceURL(long handle);

    private static native long nativeGetSize(long handle);

    private static native int nativeGetType(long handle);

    private static native void nativeSetType(long handle, int portalItemType);

    private static native byte[] nativeGetTypeName(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native int nativeGetViewCount(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeFromJSON(String json);

    private static native void nativeLoad(long handle);

    private static native int nativePortalAccessFromString(String access);

    private static native byte[] nativePortalAccessToString(int access);

    private static native int nativePortalItemTypeFromString(String itemType);

    private static native byte[] nativePortalItemTypeToString(int itemType);

    private static native void nativeRetryLoad(long handle);

    /**
     * Receives this item as a plain Object; the returned long is stored as the callback handle
     * that the matching destroy method later needs.
     */
    private static native long nativeSetDoneLoadingCallback(long handle, Object listener);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object listener);

    private static native long nativeSetRequestRequiredCallback(long handle, Object listener);

    /**
     * Needs both the item handle and the callback handle, which is why callbacks are removed
     * before the item handle is released.
     */
    private static native void nativeDestroyPortalItemDoneLoadingCallback(long handle, long callbackHandle);

    private static native void nativeDestroyPortalItemLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyPortalItemRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Serializes the item into UTF-8 bytes, which toJSON decodes.
     */
    private static native byte[] nativeToJSON(long handle);

}
