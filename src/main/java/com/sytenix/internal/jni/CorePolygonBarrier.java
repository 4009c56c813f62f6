package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native polygon-barrier handle. Release it with close or dispose; finalize is only a
 * fallback.
 */
public class CorePolygonBarrier implements Closeable
{

    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class is loaded, before any constructor or native call in this class.
        ArcGISEnvironment.initialize();
    }

    protected CorePolygonBarrier() {
        // No-op - mHandle should be assigned before use.
    }

    public CorePolygonBarrier(CorePolygon geometry) {
        // A null polygon is passed as handle 0.
        mHandle = nativeCreateWithPolygon((geometry != null) ? geometry.getHandle() : 0);
    }

    /**
     * Wraps an existing native handle; returns null for a 0 handle.
     */
    public static CorePolygonBarrier createCorePolygonBarrierFromHandle(long handlePtr) {
        CorePolygonBarrier retVal = null;
        if (handlePtr != 0) {
            retVal = new CorePolygonBarrier();
            if (retVal.mHandle != 0) {
                nativeDestroy(retVal.mHandle);
            }
            // The wrapper now owns handlePtr, and disposing it destroys that handle.
            retVal.mHandle = handlePtr;
        }

        return retVal;
    }

    public long getHandle() {
        return mHandle;
    }

    public int getBarrierId() {
        return nativeGetBarrierId(getHandle());
    }

    public void setBarrierId(int value) {
        nativeSetBarrierId(getHandle(), value);
    }

    public CorePolygon getGeometry() {
        // Builds a new CorePolygon wrapper on every call. The result is null when native code
        // returns 0.
        CorePolygon retVal = CorePolygon.createCorePolygonFromHandle(nativeGetGeometry(getHandle()));

        return retVal;
    }

    public void setGeometry(CorePolygon value) {
        nativeSetGeometry(getHandle(), (value != null) ? value.getHandle() : 0);
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        // Native code returns the name as UTF-8 bytes. A null array becomes a null String.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8): null;
    }

    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    public CoreBarrierType getType() {
        return CoreBarrierType.fromValue(nativeGetType(getHandle()));
    }

    public void setType(CoreBarrierType value) {
        // A null value throws NullPointerException before the native call.
        nativeSetType(getHandle(), value.getValue());
    }

    public CorePolygonBarrier clone() {
        // The copy has its own wrapper and handle, which must be disposed separately. The result
        // is null if native code returns 0.
        CorePolygonBarrier retVal = CorePolygonBarrier.createCorePolygonBarrierFromHandle(nativeClone(getHandle()));

        return retVal;
    }

    /**
     * Scale factors are stored per cost name, so each name has its own value.
     */
    public double getScaleFactorForCost(String costName) {
        return nativeGetScaleFactorForCost(getHandle(), costName);
    }

    public void setScaleFactorForCost(String costName, double value) {
        nativeSetScaleFactorForCost(getHandle(), costName, value);
    }

    /**
     * Clones the barrier.
     *
     * @param nativeBarrierCopySource the CorePolygonBarrier to copy.
     * @return handle of the clone of the CorePolygonBarrier.
     */
    private static native long nativeClone(long nativeBarrierCopySource);

    /**
     * Creates a PolygonBarrier object from the given polygon.
     *
     * @param nativePolygonHandle handle of the CorePolygon to use as the barrier, or 0.
     */
    private static native long nativeCreateWithPolygon(long nativePolygonHandle);

    protected static native void nativeDestroy(long nativeHandle);

    /**
     * Gets the scale factor applied to the named cost.
     *
     * @param nativeHandle handle of the PolygonBarrier object
     * @param costName     the name of the cost that the scale factor is applied on.
     * @return the scale factor.
     */
    private static native double nativeGetScaleFactorForCost(long nativeHandle, String costName);

    private static native int nativeGetBarrierId(long nativeHandle);

    private static native long nativeGetGeometry(long nativeHandle);

    private static native byte[] nativeGetName(long nativeHandle);


    /**
     * Sets the scale factor applied to the named cost.
     *
     * @param nativeHandle handle of the PolygonBarrier object
     * @param costName     the name of the cost that the scale factor is applied on.
     * @param scaleFactor  the scale factor to set.
     */
    private static native void nativeSetScaleFactorForCost(long nativeHandle, String costName, double scaleFactor);

    private static native int nativeGetType(long nativeHandle);

    private static native void nativeSetBarrierId(long nativeHandle, int a);

    private static native void nativeSetGeometry(long nativeHandle, long a);

    private static native void nativeSetName(long nativeHandle, String a);

    private static native void nativeSetType(long nativeHandle, int a);

    @Override
    protected void finalize() throws Throwable {
        // A failure during disposal is logged and swallowed so the finalizer never throws, and
        // super.finalize still runs in the finally block.
        try {
            disposeInner();
        } catch(Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CorePolygonBarrier.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Natively disposes of this object's pointed-to resources.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets nativeDestroy run at most once, even when close, dispose and finalize
        // repeat or overlap.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Zeroing the handle makes later getHandle calls return 0 instead of a destroyed
            // pointer.
            mHandle = 0;
        }
    }
}
