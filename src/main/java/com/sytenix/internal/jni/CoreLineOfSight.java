package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adds a target-visibility callback to the analysis. This class releases only that callback
 * registration and leaves the rest of disposal to the superclass.
 */
public class CoreLineOfSight extends CoreAnalysis {

    protected CoreLineOfSight() {
    }

    private long mTargetVisibilityChangedCallbackHandle;
    private WeakReference<CoreTargetVisibilityChangedCallbackListener> mTargetVisibilityChangedCallbackListener;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Returns null for a zero handle. Otherwise the wrapper takes the given handle.
     */
    public static CoreLineOfSight createCoreLineOfSightFromHandle(long handle) {
        CoreLineOfSight result = null;
        if (handle != 0) {
            result = new CoreLineOfSight();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);

            result.mHandle = handle;
        }

        return result;
    }

    /**
     * Returns the visibility status of the targets.
     *
     */
    public CoreLineOfSightTargetVisibility getTargetVisibility() {
        return CoreLineOfSightTargetVisibility.fromValue(nativeGetTargetVisibility(this.getHandle()));
    }

    private final static native int nativeGetTargetVisibility(long thisHandle);

    /**
     * Returns the width of the line representing the part of the sightline which is visible.
     *
     */
    public static float getLineWidth() {
        return nativeGetLineWidth();
    }

    private final static native float nativeGetLineWidth();

    /**
     * Returns the color of the line representing the part of the sightline which is obstructed.
     *
     */
    public static CoreColor getObstructedColor() {
        return CoreColor.createFromHandle(nativeGetObstructedColor());
    }

    private final static native long nativeGetObstructedColor();

    /**
     * Returns the color of the line representing the part of the sightline which is visible.
     *
     */
    public static CoreColor getVisibleColor() {
        return CoreColor.createFromHandle(nativeGetVisibleColor());
    }

    private final static native long nativeGetVisibleColor();

    /**
     * Called from native with the raw visibility int. The listener is held weakly, so once it is
     * collected the event is dropped without notice.
     */
    protected void onTargetVisibilityChanged(int visibility) {
        final CoreTargetVisibilityChangedCallbackListener l = mTargetVisibilityChangedCallbackListener != null ? mTargetVisibilityChangedCallbackListener.get() : null;
        if (l != null) {
          CoreLineOfSightTargetVisibility convertedVisibility = CoreLineOfSightTargetVisibility.fromValue(visibility);
          l.targetVisibilityChanged(convertedVisibility);
        }
    }

    /**
     * Sets the width of the line representing the part of the sightline which is visible.
     *
     */
    public static void setLineWidth(float lineWidthDIPs) {
        nativeSetLineWidth(lineWidthDIPs);
    }

    private final static native void nativeSetLineWidth(float thisHandle);

    /**
     * Sets the color of the line representing the part of the sightline which is obstructed.
     *
     */
    public static void setObstructedColor(CoreColor color) {
        // A null color is sent as handle 0.
        nativeSetObstructedColor(color != null ? color.getHandle() : 0);
    }

    private final static native void nativeSetObstructedColor(long thisHandle);

    /**
     * Set a callback to be notified when the targetVisibility property is changed.
     *
     * @param l The callback listener, or null to clear the listener.
     */
    public void setTargetVisibilityChangedCallback(CoreTargetVisibilityChangedCallbackListener l) {
      // Any earlier registration is released first, so each instance holds at most one native
      // callback. A null listener just clears it.
      disposeTargetVisibilityChangedCallback();
      if (l == null) {
        return;
      }

      mTargetVisibilityChangedCallbackListener = new WeakReference<CoreTargetVisibilityChangedCallbackListener>(l);
      // Passing this lets native code call back into onTargetVisibilityChanged. The returned
      // handle is the only way to unregister later.
      mTargetVisibilityChangedCallbackHandle = nativeSetTargetVisibilityChangedCallback(this.mHandle, this);
    }

    private static native long nativeSetTargetVisibilityChangedCallback(long thisHandle, Object self);

    /**
     * Sets the color of the line representing the part of the sightline which is visible.
     *
     */
    public static void setVisibleColor(CoreColor color) {
        nativeSetVisibleColor(color != null ? color.getHandle() : 0);
    }

    private final static native void nativeSetVisibleColor(long thisHandle);

    @Override
    protected void finalize() throws Throwable {
        // The finalizer releases only the callback. super.finalize still runs in the finally block
        // even if that release throws.
        try {
            disposeInner();
        } catch (Exception e) {
            // Swallow exceptions, which are ignored by the finalizer anyway.
            // Write message to std err instead.
            System.err.println("Error - exception thrown in finalizer of CoreLineOfSight.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
           super.finalize();
        }
    }

    public void dispose() {
        try {
            // The callback is unregistered with this.mHandle before super.dispose runs. The
            // finally block makes sure the superclass is disposed even if this step throws.
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        // This flag guards only the callback release. The superclass tracks its own disposal.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {

        disposeTargetVisibilityChangedCallback();
    }

    private void disposeTargetVisibilityChangedCallback() {
        // A zero callback handle means nothing is registered. Clearing both fields makes later
        // calls do nothing.
        if (mTargetVisibilityChangedCallbackHandle != 0) {
            nativeDestroyLineOfSightTargetVisibilityChangedCallback(this.mHandle, mTargetVisibilityChangedCallbackHandle);
            mTargetVisibilityChangedCallbackHandle = 0;
            mTargetVisibilityChangedCallbackListener = null;
        }
    }

    private static native void nativeDestroyLineOfSightTargetVisibilityChangedCallback(long thisHandle, long callbackHandle);
}
