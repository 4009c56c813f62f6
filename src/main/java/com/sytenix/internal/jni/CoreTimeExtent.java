/*
 * Wraps a native time extent, held as a long handle in mHandle. The extent is built from one
 * instant, built from a start and an end time, or adopted from an existing handle by
 * createCoreTimeExtentFromHandle. The getters read the start and end back from native code as
 * CoreDateTime wrappers. close, dispose and the finalizer all go through disposeInner, so the
 * native object is destroyed once, and afterwards the handle reads as zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTimeExtent implements Closeable {

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreTimeExtent() {
    }

    /**
     * A null instant is sent to native code as handle zero. Only the CoreDateTime's handle value
     * is passed; this extent keeps no reference to the Java object.
     */
    public CoreTimeExtent(CoreDateTime timeInstant) {
        long timeInstantHandle = 0;
        if (timeInstant != null) {
            timeInstantHandle = timeInstant.getHandle();
        }
        mHandle = nativeCreateWithTimeInstant(timeInstantHandle);
    }

    /**
     * Each null bound becomes handle zero on its own, so a start without an end, or an end without
     * a start, is passed through unchanged.
     */
    public CoreTimeExtent(CoreDateTime startTime, CoreDateTime endTime) {
        long startTimeHandle = 0;
        if (startTime != null) {
            startTimeHandle = startTime.getHandle();
        }
        long endTimeHandle = 0;
        if (endTime != null) {
            endTimeHandle = endTime.getHandle();
        }
        mHandle = nativeCreateWithStartAndEndTime(startTimeHandle, endTimeHandle);
    }

    /**
     * Returns null for a zero handle. Otherwise the returned wrapper owns the handle and destroys
     * it when disposed or finalized.
     */
    public static CoreTimeExtent createCoreTimeExtentFromHandle(long handle) {
        if (handle != 0) {
            CoreTimeExtent result = new CoreTimeExtent();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreDateTime getEndTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEndTime(getHandle()));
    }

    public CoreDateTime getStartTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    /**
     * An exception from disposal is printed rather than rethrown, and super.finalize still runs in
     * the finally block.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTimeExtent.\n" + ex.getMessage());
            ex.printStackTrace();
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

    /**
     * compareAndSet lets only the first caller through, so a handle already released by close is
     * not destroyed again by the finalizer. Zeroing mHandle makes later getters pass zero.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithTimeInstant(long timeInstant);

    private static native long nativeCreateWithStartAndEndTime(long startTime, long endTime);

    protected static native void nativeDestroy(long mHandle);

    private static native long nativeGetEndTime(long thisHandle);

    private static native long nativeGetStartTime(long thisHandle);
}
