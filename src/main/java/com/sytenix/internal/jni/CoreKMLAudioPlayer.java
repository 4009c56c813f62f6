package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native KMLAudioPlayer handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLAudioPlayer implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private WeakReference<CorePlayCallbackCallbackListener> mPlayCallbackListener;
    private long mPlayCallbackHandle;
    private WeakReference<CorePauseCallbackCallbackListener> mPauseCallbackListener;
    private long mPauseCallbackHandle;
    private WeakReference<CoreDestroyCallbackCallbackListener> mDestroyCallbackListener;
    private long mDestroyCallbackHandle;
    private WeakReference<CoreCurrentPositionCallbackCallbackListener> mGetCurrentPositionCallbackListener;
    private long mGetCurrentPositionCallbackHandle;
    private WeakReference<CoreTotalDurationCallbackCallbackListener> mGetTotalDurationCallbackListener;
    private long mGetTotalDurationCallbackHandle;

    private CoreKMLAudioPlayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLAudioPlayer createCoreKMLAudioPlayerFromHandle(long handle) {
        CoreKMLAudioPlayer object = null;
        if (handle != 0) {
            object = new CoreKMLAudioPlayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreKMLAudioPlayer(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public double getCurrentPosition() {
        return nativeGetCurrentPosition(getHandle());
    }

    public String getSource() {
        byte[] bytes = nativeGetSource(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getTotalDuration() {
        return nativeGetTotalDuration(getHandle());
    }

    public void setCurrentPosition(double value) {
        nativeSetCurrentPosition(getHandle(), value);
    }

    public void setTotalDuration(double value) {
        nativeSetTotalDuration(getHandle(), value);
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the call is
     * dropped.
     */
    protected void onPlay() {
        CorePlayCallbackCallbackListener listener = mPlayCallbackListener != null ? mPlayCallbackListener.get() : null;
        if (listener != null) {
            listener.playCallback();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setPlayCallback(CorePlayCallbackCallbackListener listener) {
        disposePlayCallback();
        if (listener != null) {
            mPlayCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mPlayCallbackHandle = nativeSetPlayCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the call is
     * dropped.
     */
    protected void onPause() {
        CorePauseCallbackCallbackListener listener = mPauseCallbackListener != null ? mPauseCallbackListener.get() : null;
        if (listener != null) {
            listener.pauseCallback();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setPauseCallback(CorePauseCallbackCallbackListener listener) {
        disposePauseCallback();
        if (listener != null) {
            mPauseCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mPauseCallbackHandle = nativeSetPauseCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the call is
     * dropped.
     */
    protected void onDestroy() {
        CoreDestroyCallbackCallbackListener listener = mDestroyCallbackListener != null ? mDestroyCallbackListener.get() : null;
        if (listener != null) {
            listener.destroyCallback();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setDestroyCallback(CoreDestroyCallbackCallbackListener listener) {
        disposeDestroyCallback();
        if (listener != null) {
            mDestroyCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mDestroyCallbackHandle = nativeSetDestroyCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the call is
     * dropped.
     */
    protected void onGetCurrentPosition() {
        CoreCurrentPositionCallbackCallbackListener listener = mGetCurrentPositionCallbackListener != null ? mGetCurrentPositionCallbackListener.get() : null;
        if (listener != null) {
            listener.currentPositionCallback();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setGetCurrentPositionCallback(CoreCurrentPositionCallbackCallbackListener listener) {
        disposeGetCurrentPositionCallback();
        if (listener != null) {
            mGetCurrentPositionCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mGetCurrentPositionCallbackHandle = nativeSetGetCurrentPositionCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the call is
     * dropped.
     */
    protected void onGetTotalDuration() {
        CoreTotalDurationCallbackCallbackListener listener = mGetTotalDurationCallbackListener != null ? mGetTotalDurationCallbackListener.get() : null;
        if (listener != null) {
            listener.totalDurationCallback();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setGetTotalDurationCallback(CoreTotalDurationCallbackCallbackListener listener) {
        disposeGetTotalDurationCallback();
        if (listener != null) {
            mGetTotalDurationCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mGetTotalDurationCallbackHandle = nativeSetGetTotalDurationCallback(mHandle, this);
        }
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLAudioPlayer.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // The callbacks are released before the native object.
            disposePlayCallback();
            disposePauseCallback();
            disposeDestroyCallback();
            disposeGetCurrentPositionCallback();
            disposeGetTotalDurationCallback();
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposePlayCallback() {
        if (mPlayCallbackHandle != 0) {
            nativeDestroyKMLAudioPlayerPlayCallback(mHandle, mPlayCallbackHandle);
            mPlayCallbackHandle = 0;
            mPlayCallbackListener = null;
        }
    }

    private void disposePauseCallback() {
        if (mPauseCallbackHandle != 0) {
            nativeDestroyKMLAudioPlayerPauseCallback(mHandle, mPauseCallbackHandle);
            mPauseCallbackHandle = 0;
            mPauseCallbackListener = null;
        }
    }

    private void disposeDestroyCallback() {
        if (mDestroyCallbackHandle != 0) {
            nativeDestroyKMLAudioPlayerDestroyCallback(mHandle, mDestroyCallbackHandle);
            mDestroyCallbackHandle = 0;
            mDestroyCallbackListener = null;
        }
    }

    private void disposeGetCurrentPositionCallback() {
        if (mGetCurrentPositionCallbackHandle != 0) {
            nativeDestroyKMLAudioPlayerGetCurrentPositionCallback(mHandle, mGetCurrentPositionCallbackHandle);
            mGetCurrentPositionCallbackHandle = 0;
            mGetCurrentPositionCallbackListener = null;
        }
    }

    private void disposeGetTotalDurationCallback() {
        if (mGetTotalDurationCallbackHandle != 0) {
            nativeDestroyKMLAudioPlayerGetTotalDurationCallback(mHandle, mGetTotalDurationCallbackHandle);
            mGetTotalDurationCallbackHandle = 0;
            mGetTotalDurationCallbackListener = null;
        }
    }

    private static native long nativeCreateWithText(String text);
    private static native double nativeGetCurrentPosition(long handle);
    private static native byte[] nativeGetSource(long handle);
    private static native double nativeGetTotalDuration(long handle);
    private static native void nativeSetCurrentPosition(long handle, double value);
    private static native void nativeSetTotalDuration(long handle, double value);
    private static native long nativeSetPlayCallback(long handle, Object callback);
    private static native void nativeDestroyKMLAudioPlayerPlayCallback(long handle, long callbackHandle);
    private static native long nativeSetPauseCallback(long handle, Object callback);
    private static native void nativeDestroyKMLAudioPlayerPauseCallback(long handle, long callbackHandle);
    private static native long nativeSetDestroyCallback(long handle, Object callback);
    private static native void nativeDestroyKMLAudioPlayerDestroyCallback(long handle, long callbackHandle);
    private static native long nativeSetGetCurrentPositionCallback(long handle, Object callback);
    private static native void nativeDestroyKMLAudioPlayerGetCurrentPositionCallback(long handle, long callbackHandle);
    private static native long nativeSetGetTotalDurationCallback(long handle, Object callback);
    private static native void nativeDestroyKMLAudioPlayerGetTotalDurationCallback(long handle, long callbackHandle);
    protected static native void nativeDestroy(long handle);
}
