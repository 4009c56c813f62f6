package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRequest implements Closeable {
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

    public CoreArray getBody() {
        return CoreArray.createFromHandle(nativeGetBody(getHandle()));
    }

    public CoreArray getAttachments() {
        return CoreArray.createFromHandle(nativeGetAttachments(getHandle()));
    }

    public CoreDictionary getParameters() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetParameters(getHandle()));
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
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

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
        ArcGISEnvironment.initialize();
    }
}
