/*
 * Wraps native settings for how a track is drawn: a maximum duration, a maximum observation count,
 * whether previous observations and the track line are shown, and a renderer for each of the two.
 * No Java field stores these values. Every getter and setter forwards to native code with the
 * handle, so a setter's change is seen by the matching getter only through the native object.
 * Instances come only from an adopted handle, which the wrapper destroys once through
 * disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTrackDisplayProperties implements Closeable {

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreTrackDisplayProperties() {
    }

    /**
     * Null for a zero handle; otherwise a wrapper that owns the handle.
     */
    public static CoreTrackDisplayProperties createCoreTrackDisplayPropertiesFromHandle(long handle) {
        if (handle != 0) {
            CoreTrackDisplayProperties result = new CoreTrackDisplayProperties();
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

    /**
     * Read back from native code on each call rather than from a cached Java value.
     */
    public double getMaximumDuration() {
        return nativeGetMaximumDuration(getHandle());
    }

    public void setMaximumDuration(double maximumDuration) {
        nativeSetMaximumDuration(getHandle(), maximumDuration);
    }

    public int getMaximumObservations() {
        return nativeGetMaximumObservations(getHandle());
    }

    /**
     * No range check is made in Java; the int is passed to native code as is.
     */
    public void setMaximumObservations(int maximumObservations) {
        nativeSetMaximumObservations(getHandle(), maximumObservations);
    }

    /**
     * The native renderer handle is wrapped by CoreRenderer.createFromHandle.
     */
    public CoreRenderer getPreviousObservationRenderer() {
        return CoreRenderer.createFromHandle(nativeGetPreviousObservationRenderer(getHandle()));
    }

    /**
     * A null renderer is passed as handle zero. Only the handle value crosses to native code, and
     * no reference to the Java renderer object is kept here.
     */
    public void setPreviousObservationRenderer(CoreRenderer value) {
        long valueHandle = 0;
        if (value != null) {
            valueHandle = value.getHandle();
        }
        nativeSetPreviousObservationRenderer(getHandle(), valueHandle);
    }

    public boolean getShowPreviousObservations() {
        return nativeGetShowPreviousObservations(getHandle());
    }

    public void setShowPreviousObservations(boolean showPreviousObservations) {
        nativeSetShowPreviousObservations(getHandle(), showPreviousObservations);
    }

    public boolean getShowTrackLine() {
        return nativeGetShowTrackLine(getHandle());
    }

    public void setShowTrackLine(boolean showTrackLine) {
        nativeSetShowTrackLine(getHandle(), showTrackLine);
    }

    /**
     * Same path as the previous-observation renderer, but it reads the track-line slot.
     */
    public CoreRenderer getTrackLineRenderer() {
        return CoreRenderer.createFromHandle(nativeGetTrackLineRenderer(getHandle()));
    }

    /**
     * Same pattern as setPreviousObservationRenderer: null becomes handle zero and no Java
     * reference is kept.
     */
    public void setTrackLineRenderer(CoreRenderer value) {
        long valueHandle = 0;
        if (value != null) {
            valueHandle = value.getHandle();
        }
        nativeSetTrackLineRenderer(getHandle(), valueHandle);
    }

    /**
     * Disposal errors are printed to stderr, and super.finalize still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTrackDisplayProperties.\n" + ex.getMessage());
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
     * compareAndSet lets only the first of close, dispose and finalize destroy the handle; mHandle
     * is zeroed afterwards.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long mHandle);

    private static native double nativeGetMaximumDuration(long thisHandle);

    private static native int nativeGetMaximumObservations(long thisHandle);

    private static native long nativeGetPreviousObservationRenderer(long thisHandle);

    private static native boolean nativeGetShowPreviousObservations(long thisHandle);

    private static native boolean nativeGetShowTrackLine(long thisHandle);

    private static native long nativeGetTrackLineRenderer(long thisHandle);

    private static native void nativeSetMaximumDuration(long thisHandle, double value);

    private static native void nativeSetMaximumObservations(long thisHandle, int value);

    private static native void nativeSetPreviousObservationRenderer(long thisHandle, long value);

    private static native void nativeSetShowPreviousObservations(long thisHandle, boolean value);

    private static native void nativeSetShowTrackLine(long thisHandle, boolean value);

    private static native void nativeSetTrackLineRenderer(long thisHandle, long value);
}
