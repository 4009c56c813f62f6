package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native polyline-barrier handle. Release it with close or dispose; finalize is only a
 * fallback.
 */
public class CorePolylineBarrier implements Closeable
{

    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class is loaded, before any constructor or native call in this class.
        ArcGISEnvironment.initialize();
    }

    protected CorePolylineBarrier() {
        // No-op - mHandle should be assigned before use.
    }

    public CorePolylineBarrier(CorePolyline geometry) {
        // A null polyline is passed as handle 0.
        mHandle = nativeCreateWithPolyline((geometry != null) ? geometry.getHandle() : 0);
    }

    /**
     * Wraps an existing native handle; returns null for a 0 handle.
     */
    public static CorePolylineBarrier createCorePolylineBarrierFromHandle(long handlePtr) {
        CorePolylineBarrier retVal = null;
        if (handlePtr != 0) {
            retVal = new CorePolylineBarrier();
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

    public CorePolyline getGeometry() {
        // Builds a new CorePolyline wrapper on every call. The result is null when native code
        // returns 0.
        CorePolyline retVal = CorePolyline.createCorePolylineFromHandle(nativeGetGeometry(getHandle()));

        return retVal;
    }

    public void setGeometry(CorePolyline value) {
        nativeSetGeometry(getHandle(), (value != null) ? value.getHandle() : 0);
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        // Native code returns the name as UTF-8 bytes. A null array becomes a null String.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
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

    public CorePolylineBarrier clone() {
        // The copy has its own wrapper and handle, which must be disposed separately. The result
        // is null if native code returns 0.
        CorePolylineBarrier retVal = CorePolylineBarrier.createCorePolylineBarrierFromHandle(nativeClone(getHandle()));

        return retVal;
    }

    public double getScaleFactorForCost(String costName)
    {
        // Scale factors are stored per cost name, so each name has its own value.
        return nativeGetScaleFactorForCost(getHandle(), costName);
    }

    public void setScaleFactorForCost(String costName, double value)
    {
        nativeSetScaleFactorForCost(getHandle(), costName, value);
    }

    /**
     * Clones the barrier.
     *
     * @param nativeBarrierCopySource the CorePolylineBarrier to copy.
     * @return handle of the clone of the CorePolylineBarrier.
     */
    private static native long nativeClone(long nativeBarrierCopySource);

    /**
     * Creates a PolylineBarrier object from the given polyline.
     *
     * @param nativePolylineHandle handle of the CorePolyline to use as the barrier, or 0.
     */
    private static native long nativeCreateWithPolyline(long nativePolylineHandle);

    protected static native void nativeDestroy(long nativeHandle);

    /**
     * Gets the scale factor applied to the named cost.
     *
     * @param nativeHandle handle of the PolylineBarrier object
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
     * @param nativeHandle handle of the PolylineBarrier object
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
            System.err.println("Error - exception thrown in finalizer of CorePolylineBarrier.\n" + ex.getMessage());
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
