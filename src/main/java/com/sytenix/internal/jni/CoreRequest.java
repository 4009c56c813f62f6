/*
 * Wraps a native HTTP request: its URI, headers, operation, content type, body, attachments,
 * parameters and a context object are read from native code, and handleResponse passes the
 * response back through the same handle. A cancel listener can be attached. The request holds that
 * listener only weakly and registers itself with native code, and onCancelRequest forwards to the
 * listener if it is still reachable. Disposal first removes any cancel registration while the
 * handle is still valid, then destroys the native request and zeroes the handle, once only.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRequest implements Closeable {
    /**
     * Native handle used by every call; 0 after disposal.
     */
    protected long mHandle;

    protected CoreRequest() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreRequest createCoreRequestFromHandle(long handle) {
        CoreRequest result = null;
        if (handle != 0) {
            result = new CoreRequest();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreRequest createFromHandle(long handle) {
        if (handle == 0)
            return null;
        // Only TILEREQUEST has a subclass wrapper; any other known type reaches default and
        // throws, and an unknown int throws inside fromValue.
        CoreRequestType objectType = CoreRequestType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case TILEREQUEST:
                return CoreTileRequest.createCoreTileRequestFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreRequestType getObjectType() {
        // Read from native code on every call, not cached.
        return CoreRequestType.fromValue(nativeGetObjectType(getHandle()));
    }

    public String getUri() {
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDictionary getHeaders() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetHeaders(getHandle()));
    }

    public CoreHTTPOperation getHttpOperation() {
        return CoreHTTPOperation.fromValue(nativeGetHttpOperation(getHandle()));
    }

    public String getContentType() {
        byte[] bytes = nativeGetContentType(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreBuffer getBody() {
        return CoreBuffer.createCoreBufferFromHandle(nativeGetBody(getHandle()));
    }

    public CoreArray getAttachments() {
        return CoreArray.createFromHandle(nativeGetAttachments(getHandle()));
    }

    /**
     * The object native code keeps as this request's context, or null when none is set.
     */
    public Object getRequestContext() {
        return nativeGetRequestContext(getHandle());
    }

    public CoreDictionary getParameters() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetParameters(getHandle()));
    }

    /**
     * Hands the HTTP response to native code; the error is null for a successful response.
     */
    public void handleResponse(byte[] data, String eTag, String contentType, int statusCode, Throwable error) {
        // The data, eTag, content type, status code and error go to native code unchanged, and no
        // Java state is touched.
        nativeHandleResponse(getHandle(), data, eTag, contentType, statusCode, error);
    }

    public void setCancelRequestCallback(CoreCancelRequestCallbackListener listener) {
        // Any earlier registration is removed first, so at most one cancel callback is registered
        // per request, and a null listener only clears it.
        disposeCancelRequestCallback();
        if (listener != null) {
            // Held weakly, so the caller must keep its own reference to the listener; once the
            // listener is collected, cancellation reaches no one.
            mCancelRequestCallbackListener = new WeakReference<>(listener);
            // The request itself, not the listener, is handed to native code, and the returned
            // callback handle is kept so the registration can be removed later.
            mCancelRequestCallbackHandle = nativeSetCancelRequestCallback(getHandle(), this);
        }
    }

    protected void onCancelRequest() {
        // A listener that was never set, was cleared, or was collected gives null here, and the
        // call then does nothing.
        CoreCancelRequestCallbackListener listener = mCancelRequestCallbackListener != null ? mCancelRequestCallbackListener.get() : null;
        if (listener != null) {
            listener.cancelRequest();
        }
    }

    private void disposeCancelRequestCallback() {
        // A 0 callback handle means nothing is registered, so repeated calls do nothing.
        if (mCancelRequestCallbackHandle != 0) {
            nativeDestroyRequestCancelRequestCallback(getHandle(), mCancelRequestCallbackHandle);
            mCancelRequestCallbackHandle = 0;
            mCancelRequestCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRequest.\n" + e.getMessage());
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
            // Runs before nativeDestroy because removing the callback passes getHandle(), which
            // still holds the live handle only at this point.
            disposeCancelRequestCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // After this, getters pass 0 to native code instead of the freed handle.
            mHandle = 0;
        }
    }

    private static native void nativeHandleResponse(long handle, byte[] data, String eTag, String contentType, int statusCode, Throwable error);
    private static native Object nativeGetRequestContext(long handle);
    protected static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native byte[] nativeGetUri(long handle);

    private static native long nativeGetHeaders(long handle);

    private static native int nativeGetHttpOperation(long handle);

    private static native byte[] nativeGetContentType(long handle);

    private static native long nativeGetBody(long handle);

    private static native long nativeGetAttachments(long handle);

    private static native long nativeGetParameters(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any static native method of this class can be
        // invoked.
        ArcGISEnvironment.initialize();
    }
    private static native long nativeSetCancelRequestCallback(long handle, Object wrapper);
    private static native void nativeDestroyRequestCancelRequestCallback(long handle, long callbackHandle);
    /**
     * Weak link to the listener set through setCancelRequestCallback; null when none is
     * registered.
     */
    private WeakReference<CoreCancelRequestCallbackListener> mCancelRequestCallbackListener;
    /**
     * Native id of the cancel registration; 0 means none is registered.
     */
    private long mCancelRequestCallbackHandle;
}
