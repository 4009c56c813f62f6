/*
 * Wraps a native point barrier behind a long handle, and each property read or write passes that
 * handle to a static native method. Instances come from the geometry constructor, from a handle
 * adopted by createCorePointBarrierFromHandle, or from clone. Release goes through close, dispose
 * or the finalizer, which all end in disposeInner, so the native object is destroyed at most once
 * and the handle reads 0 afterwards. Enum properties cross the boundary as integer codes, and the
 * name comes back as UTF-8 bytes.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePointBarrier implements Closeable
{

    /**
     * Native pointer stored as a long; 0 means no native object, either never assigned or already
     * destroyed.
     */
    protected long mHandle;

    /**
     * Shared by dispose and the finalizer so that whichever runs first destroys the handle and the
     * other does nothing.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // A static initializer runs before any constructor or static method of this class, so the
        // environment is set up before the first native call here.
        ArcGISEnvironment.initialize();
    }

    protected CorePointBarrier() {
        // No-op - mHandle should be assigned before use.
    }

    public CorePointBarrier(CorePoint geometry) {
        // A null geometry is passed to native code as handle 0.
        mHandle = nativeCreateWithPoint((geometry != null) ? geometry.getHandle() : 0);
    }

    /**
     * Wraps an existing native handle; returns null for a 0 handle.
     */
    public static CorePointBarrier createCorePointBarrierFromHandle(long handlePtr) {
        CorePointBarrier retVal = null;
        // A 0 handle yields null rather than a wrapper around nothing.
        if (handlePtr != 0) {
            retVal = new CorePointBarrier();
            if (retVal.mHandle != 0) {
                nativeDestroy(retVal.mHandle);
            }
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

    public CoreCurbApproach getCurbApproach() {
        // The native integer code is mapped back to the enum through fromValue.
        return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
    }

    public void setCurbApproach(CoreCurbApproach value) {
        // A null value throws NullPointerException on getValue before any native call is made.
        nativeSetCurbApproach(getHandle(), value.getValue());
    }

    public CorePoint getGeometry() {
        // Each call builds a new CorePoint wrapper, or returns null when native code gives back 0.
        CorePoint retVal = CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));

        return retVal;
    }

    public void setGeometry(CorePoint value) {
        nativeSetGeometry(getHandle(), (value != null) ? value.getHandle() : 0);
    }

    public CoreLocationStatus getLocationStatus() {
        return CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        // Null bytes map to a null name, not an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8): null;
    }

    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    public CoreBarrierType getType() {
        return CoreBarrierType.fromValue(nativeGetType(getHandle()));
    }

    public void setType(CoreBarrierType value) {
        nativeSetType(getHandle(), value.getValue());
    }

    public CorePointBarrier clone() {
        // The clone wraps its own handle with its own disposal flag, so closing one does not
        // dispose the other.
        CorePointBarrier retVal = CorePointBarrier.createCorePointBarrierFromHandle(nativeClone(getHandle()));

        return retVal;
    }

    public double getAddedCost(String networkName) {
        return nativeGetAddedCost(getHandle(), networkName);
    }

    public void setAddedCost(String networkName, double addedCost) {
        nativeSetAddedCost(getHandle(), networkName, addedCost);
    }

    private static native long nativeClone(long nativeHandle);

    private static native long nativeCreateWithPoint(long geometryHandle);

    protected static native void nativeDestroy(long nativeHandle);

    private static native double nativeGetAddedCost(long nativeHandle, String networkName);

    private static native int nativeGetBarrierId(long nativeHandle);

    private static native int nativeGetCurbApproach(long nativeHandle);

    private static native long nativeGetGeometry(long nativeHandle);

    private static native int nativeGetLocationStatus(long nativeHandle);

    private static native byte[] nativeGetName(long nativeHandle);

    private static native int nativeGetType(long nativeHandle);

    private static native void nativeSetAddedCost(long nativeHandle, String networkName, double addedCost);

    private static native void nativeSetBarrierId(long nativeHandle, int a);

    private static native void nativeSetCurbApproach(long nativeHandle, int a);

    private static native void nativeSetGeometry(long nativeHandle, long a);

    private static native void nativeSetName(long nativeHandle, String a);

    private static native void nativeSetType(long nativeHandle, int a);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch(Exception ex) {
            // The catch keeps the exception from leaving finalize, and the finally still runs
            // super.finalize.
            System.err.println("Error - exception thrown in finalizer of CorePointBarrier.\n" + ex.getMessage());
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
        // compareAndSet lets only the first caller through; for example, close followed later by
        // the finalizer finds the flag already true and skips the destroy.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Reset even when the handle was already 0, so getHandle reads 0 after disposal.
            mHandle = 0;
        }
    }
}
