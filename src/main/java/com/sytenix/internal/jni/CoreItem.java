/*
 * Wraps a native item handle and exposes its metadata through native getters and setters, plus
 * fetchData, which returns a task wrapper. There are two factories: createFromHandle asks native
 * code for the item type and builds the matching subclass wrapper, while createCoreItemFromHandle
 * builds a plain CoreItem for any nonzero handle. Text goes out as Java strings and comes back as
 * UTF-8 byte arrays, and setters taking an object send 0 for null. The instance id is fetched
 * lazily and cached, and disposal destroys the native object once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Item handle; the wrapper owns the handle it adopts.
 */
public class CoreItem implements Closeable, CoreInstanceId {

    static {
        // Loading the class sets up the environment before any native call, including the static
        // nativeGetObjectType used by createFromHandle.
        ArcGISEnvironment.initialize();
    }

    /**
     * Protected so the subclass wrappers returned by createFromHandle can use it. 0 means no
     * native object.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Volatile so that an id cached by one thread is seen by other threads. null means the id has
     * not been fetched yet.
     */
    private volatile Long mInstanceId;

    /**
     * Protected rather than private so that subclasses can extend CoreItem.
     */
    protected CoreItem() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreItem createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        // nativeGetObjectType is static and takes the raw handle, so the type can be read before
        // any wrapper exists.
        CoreItemType objectType = CoreItemType.fromValue(nativeGetObjectType(handle));
        // Example: native type 1 maps to LOCALITEM and yields a CoreLocalItem, and 0 yields a
        // CorePortalItem. UNKNOWN, which is -1, falls to default and throws. An int other than 0,
        // 1 or -1 already throws inside fromValue, before the switch.
        switch (objectType) {
            case LOCALITEM:
                return CoreLocalItem.createCoreLocalItemFromHandle(handle);
            case PORTALITEM:
                return CorePortalItem.createCorePortalItemFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreItem createCoreItemFromHandle(long handle) {
        CoreItem object = null;
        if (handle != 0) {
            object = new CoreItem();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // Unlike createFromHandle, this does not check the native type, so the result is a
            // plain CoreItem even when the native object is a portal or local item.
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
        // Two threads can both see null and both call native code; each then stores the id of the
        // same handle. Once cached, the id is still returned after dispose, because disposal does
        // not clear it.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreTask fetchData() {
        return CoreTask.createCoreTaskFromHandle(nativeFetchData(getHandle()));
    }

    public String getAccessInformation() {
        byte[] bytes = nativeGetAccessInformation(getHandle());
        // Each string getter here decodes the native bytes as UTF-8 and turns a null array into
        // null.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDateTime getCreated() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetCreated(getHandle()));
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public String getItemId() {
        byte[] bytes = nativeGetItemId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDateTime getModified() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetModified(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreItemType getObjectType() {
        // The type is read from native code on every call; unlike the instance id, it is not
        // cached.
        return CoreItemType.fromValue(nativeGetObjectType(getHandle()));
    }

    public String getSnippet() {
        byte[] bytes = nativeGetSnippet(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getSpatialReferenceName() {
        byte[] bytes = nativeGetSpatialReferenceName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVector getTags() {
        return CoreVector.createCoreVectorFromHandle(nativeGetTags(getHandle()));
    }

    public String getTermsOfUse() {
        byte[] bytes = nativeGetTermsOfUse(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreLoadableImage getThumbnail() {
        return CoreLoadableImage.createCoreLoadableImageFromHandle(nativeGetThumbnail(getHandle()));
    }

    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVector getTypeKeywords() {
        return CoreVector.createCoreVectorFromHandle(nativeGetTypeKeywords(getHandle()));
    }

    public void setAccessInformation(String value) {
        nativeSetAccessInformation(getHandle(), value);
    }

    public void setDescription(String value) {
        nativeSetDescription(getHandle(), value);
    }

    public void setExtent(CoreEnvelope value) {
        // A null envelope is sent as handle 0.
        nativeSetExtent(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setItemId(String value) {
        nativeSetItemId(getHandle(), value);
    }

    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    public void setSnippet(String value) {
        nativeSetSnippet(getHandle(), value);
    }

    public void setTermsOfUse(String value) {
        nativeSetTermsOfUse(getHandle(), value);
    }

    public void setThumbnailWithImage(CoreImage text) {
        // A null image is sent as handle 0.
        nativeSetThumbnailWithImage(getHandle(), text != null ? text.getHandle() : 0);
    }

    public void setTitle(String value) {
        nativeSetTitle(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Does nothing if close or dispose came first.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreItem.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs in finally whether or not disposal threw.
            super.finalize();
        }
    }

    @Override
    public void close() {
        // close and dispose do the same thing, so the wrapper works with try-with-resources or can
        // be released by hand.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // Skips destroy when there is no native object.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so later calls see no handle. mInstanceId is left unchanged.
            mHandle = 0;
        }
    }

    private static native long nativeFetchData(long handle);
    private static native byte[] nativeGetAccessInformation(long handle);
    private static native long nativeGetCreated(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetExtent(long handle);
    private static native byte[] nativeGetItemId(long handle);
    private static native long nativeGetModified(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native byte[] nativeGetSnippet(long handle);
    private static native byte[] nativeGetSpatialReferenceName(long handle);
    private static native long nativeGetTags(long handle);
    private static native byte[] nativeGetTermsOfUse(long handle);
    private static native long nativeGetThumbnail(long handle);
    private static native byte[] nativeGetTitle(long handle);
    private static native long nativeGetTypeKeywords(long handle);
    private static native void nativeSetAccessInformation(long handle, String value);
    private static native void nativeSetDescription(long handle, String value);
    private static native void nativeSetExtent(long handle, long value);
    private static native void nativeSetItemId(long handle, String value);
    private static native void nativeSetName(long handle, String value);
    private static native void nativeSetSnippet(long handle, String value);
    private static native void nativeSetTermsOfUse(long handle, String value);
    private static native void nativeSetThumbnailWithImage(long handle, long text);
    private static native void nativeSetTitle(long handle, String value);
    /**
     * Backs getInstanceId and is called once per wrapper, unless two threads race on the first
     * call.
     */
    private static native long nativeGetInstanceId(long handle);
    /**
     * Protected, so other code in this package, including the subclass wrappers, can destroy a
     * handle.
     */
    protected static native void nativeDestroy(long handle);
}
