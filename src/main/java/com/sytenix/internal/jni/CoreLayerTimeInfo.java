/*
 * Exposes read-only time settings of a layer held by native code: start, end and track-id field
 * names, interval, time extent, time reference, and whether the data is live. Instances come only
 * from the handle-adopting factory, because the no-argument constructor is protected and there is
 * no public one. Field names arrive as UTF-8 bytes and are decoded, with null staying null.
 * Object-valued settings are returned through their own classes' handle factories.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLayerTimeInfo implements Closeable {
    /**
     * Owned native handle. The first release sets it to 0, and after that the getters pass 0 to
     * native code.
     */
    protected long mHandle;

    protected CoreLayerTimeInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLayerTimeInfo createCoreLayerTimeInfoFromHandle(long handle) {
        CoreLayerTimeInfo result = null;
        if (handle != 0) {
            result = new CoreLayerTimeInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getEndTimeField() {
        byte[] bytes = nativeGetEndTimeField(getHandle());
        // Decodes as UTF-8. A null byte array from native code gives a null field name rather than
        // an exception.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean getHasLiveData() {
        return nativeGetHasLiveData(getHandle());
    }

    public CoreTimeValue getInterval() {
        // Each call fetches the handle from native code again and wraps it with CoreTimeValue's
        // factory; nothing is cached here.
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetInterval(getHandle()));
    }

    public String getStartTimeField() {
        byte[] bytes = nativeGetStartTimeField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreTimeExtent getTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
    }

    public CoreTimeReference getTimeReference() {
        return CoreTimeReference.createCoreTimeReferenceFromHandle(nativeGetTimeReference(getHandle()));
    }

    public String getTrackIdField() {
        byte[] bytes = nativeGetTrackIdField(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLayerTimeInfo.\n" + e.getMessage());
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

    private static native byte[] nativeGetEndTimeField(long handle);

    private static native boolean nativeGetHasLiveData(long handle);

    private static native long nativeGetInterval(long handle);

    private static native byte[] nativeGetStartTimeField(long handle);

    private static native long nativeGetTimeExtent(long handle);

    private static native long nativeGetTimeReference(long handle);

    private static native byte[] nativeGetTrackIdField(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Class initialisation runs this before any factory or native method of this class is
        // used.
        ArcGISEnvironment.initialize();
    }
}
