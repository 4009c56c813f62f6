/*
 * Holds editable item metadata in a native object reached through a handle: title, description,
 * snippet, access information, terms of use, tags and thumbnail. It has a public constructor that
 * creates the native object. Its setters push Java strings or an image handle straight to native
 * code. Getters decode UTF-8 bytes or wrap returned handles. The first close, dispose or finalize
 * frees the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapItemInfo implements Closeable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOfflineMapItemInfo createCoreOfflineMapItemInfoFromHandle(long handle) {
        CoreOfflineMapItemInfo result = null;
        if (handle != 0) {
            // The no-argument constructor here is public and calls nativeCreate, so the new
            // instance already owns a native object. The next two lines destroy that object before
            // the given handle is adopted.
            result = new CoreOfflineMapItemInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreOfflineMapItemInfo() {
        // The result is stored without a check, so if native code returns 0, the instance's
        // getters later pass 0.
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public String getAccessInformation() {
        byte[] bytes = nativeGetAccessInformation(getHandle());
        // Null bytes give null; any other array is decoded as UTF-8.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setAccessInformation(String accessInformation) {
        // The value is passed as a Java String, while the matching getter reads it back as bytes
        // decoded as UTF-8.
        nativeSetAccessInformation(getHandle(), accessInformation);
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setDescription(String description) {
        nativeSetDescription(getHandle(), description);
    }

    public String getSnippet() {
        byte[] bytes = nativeGetSnippet(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setSnippet(String snippet) {
        nativeSetSnippet(getHandle(), snippet);
    }

    public CoreVector getTags() {
        // This class has no tag setter. Tags are only read, as a vector wrapper built from a
        // native handle on each call.
        return CoreVector.createCoreVectorFromHandle(nativeGetTags(getHandle()));
    }

    public String getTermsOfUse() {
        byte[] bytes = nativeGetTermsOfUse(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setTermsOfUse(String termsOfUse) {
        nativeSetTermsOfUse(getHandle(), termsOfUse);
    }

    public CoreImage getThumbnail() {
        // Each call wraps the returned image handle in a new image object.
        return CoreImage.createCoreImageFromHandle(nativeGetThumbnail(getHandle()));
    }

    public void setThumbnail(CoreImage thumbnail) {
        // A null thumbnail is sent as handle 0.
        nativeSetThumbnail(getHandle(), thumbnail != null ? thumbnail.getHandle() : 0);
    }

    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setTitle(String title) {
        nativeSetTitle(getHandle(), title);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapItemInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // After disposal, setters and getters pass 0 to native code instead of the value of a
            // freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native byte[] nativeGetAccessInformation(long handle);

    private static native void nativeSetAccessInformation(long handle, String accessInformation);

    private static native byte[] nativeGetDescription(long handle);

    private static native void nativeSetDescription(long handle, String description);

    private static native byte[] nativeGetSnippet(long handle);

    private static native void nativeSetSnippet(long handle, String snippet);

    private static native long nativeGetTags(long handle);

    private static native byte[] nativeGetTermsOfUse(long handle);

    private static native void nativeSetTermsOfUse(long handle, String termsOfUse);

    private static native long nativeGetThumbnail(long handle);

    private static native void nativeSetThumbnail(long handle, long thumbnail);

    private static native byte[] nativeGetTitle(long handle);

    private static native void nativeSetTitle(long handle, String title);

    /**
     * Shared by close, dispose and finalize, so the native destroy runs only for the first of
     * them.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs the environment initializer before nativeCreate or any other native method of this
        // class is reached.
        ArcGISEnvironment.initialize();
    }
}
