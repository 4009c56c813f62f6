package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native KMLTourController handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLTourController implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private WeakReference<CoreCreateAudioPlayerCallbackCallbackListener> mCreateAudioPlayerCallbackListener;
    private long mCreateAudioPlayerCallbackHandle;
    private WeakReference<CoreCurrentPositionChangedCallbackCallbackListener> mCurrentPositionChangedCallbackListener;
    private long mCurrentPositionChangedCallbackHandle;
    private WeakReference<CoreTotalDurationChangedCallbackCallbackListener> mTotalDurationChangedCallbackListener;
    private long mTotalDurationChangedCallbackHandle;

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLTourController createCoreKMLTourControllerFromHandle(long handle) {
        CoreKMLTourController object = null;
        if (handle != 0) {
            object = new CoreKMLTourController();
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

    public CoreKMLTourController() {
        mHandle = nativeCreate();
    }

    public String getCurrentPosition() {
        byte[] bytes = nativeGetCurrentPosition(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getTotalDuration() {
        byte[] bytes = nativeGetTotalDuration(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void pause() {
        nativePause(getHandle());
    }

    public void play() {
        nativePlay(getHandle());
    }

    public void registerAudioPlayer(CoreKMLAudioPlayer kmlAudioPlayer) {
        nativeRegisterAudioPlayer(getHandle(), kmlAudioPlayer != null ? kmlAudioPlayer.getHandle() : 0);
    }

    public void reset() {
        nativeReset(getHandle());
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onCreateAudioPlayer(long audioPlayerHandle) {
        CoreKMLAudioPlayer audioPlayer = CoreKMLAudioPlayer.createCoreKMLAudioPlayerFromHandle(audioPlayerHandle);
        CoreCreateAudioPlayerCallbackCallbackListener listener = mCreateAudioPlayerCallbackListener != null ? mCreateAudioPlayerCallbackListener.get() : null;
        if (listener != null) {
            listener.createAudioPlayerCallback(audioPlayer);
        } else if (audioPlayer != null) {
            audioPlayer.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setCreateAudioPlayerCallback(CoreCreateAudioPlayerCallbackCallbackListener listener) {
        disposeCreateAudioPlayerCallback();
        if (listener != null) {
            mCreateAudioPlayerCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mCreateAudioPlayerCallbackHandle = nativeSetCreateAudioPlayerCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onCurrentPositionChanged(double currentPosition) {
        CoreCurrentPositionChangedCallbackCallbackListener listener = mCurrentPositionChangedCallbackListener != null ? mCurrentPositionChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.currentPositionChangedCallback(currentPosition);
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setCurrentPositionChangedCallback(CoreCurrentPositionChangedCallbackCallbackListener listener) {
        disposeCurrentPositionChangedCallback();
        if (listener != null) {
            mCurrentPositionChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mCurrentPositionChangedCallbackHandle = nativeSetCurrentPositionChangedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onTotalDurationChanged(double value) {
        CoreTotalDurationChangedCallbackCallbackListener listener = mTotalDurationChangedCallbackListener != null ? mTotalDurationChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.totalDurationChangedCallback(value);
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setTotalDurationChangedCallback(CoreTotalDurationChangedCallbackCallbackListener listener) {
        disposeTotalDurationChangedCallback();
        if (listener != null) {
            mTotalDurationChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mTotalDurationChangedCallbackHandle = nativeSetTotalDurationChangedCallback(mHandle, this);
        }
    }

    public void setTour(CoreKMLTour kmlTour) {
        nativeSetTour(getHandle(), kmlTour != null ? kmlTour.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLTourController.\n" + e.getMessage());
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
            // Callbacks are released first, while the handle is still valid.
            disposeCreateAudioPlayerCallback();
            disposeCurrentPositionChangedCallback();
            disposeTotalDurationChangedCallback();

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposeCreateAudioPlayerCallback() {
        if (mCreateAudioPlayerCallbackHandle != 0) {
            nativeDestroyKMLTourControllerCreateAudioPlayerCallback(mHandle, mCreateAudioPlayerCallbackHandle);
            mCreateAudioPlayerCallbackHandle = 0;
            mCreateAudioPlayerCallbackListener = null;
        }
    }

    private void disposeCurrentPositionChangedCallback() {
        if (mCurrentPositionChangedCallbackHandle != 0) {
            nativeDestroyKMLTourControllerCurrentPositionChangedCallback(mHandle, mCurrentPositionChangedCallbackHandle);
            mCurrentPositionChangedCallbackHandle = 0;
            mCurrentPositionChangedCallbackListener = null;
        }
    }

    private void disposeTotalDurationChangedCallback() {
        if (mTotalDurationChangedCallbackHandle != 0) {
            nativeDestroyKMLTourControllerTotalDurationChangedCallback(mHandle, mTotalDurationChangedCallbackHandle);
            mTotalDurationChangedCallbackHandle = 0;
            mTotalDurationChangedCallbackListener = null;
        }
    }

    private static native long nativeCreate();
    private static native byte[] nativeGetCurrentPosition(long handle);
    private static native byte[] nativeGetTotalDuration(long handle);
    private static native void nativePause(long handle);
    private static native void nativePlay(long handle);
    private static native void nativeRegisterAudioPlayer(long handle, long kmlAudioPlayer);
    private static native void nativeReset(long handle);
    private static native long nativeSetCreateAudioPlayerCallback(long handle, Object callback);
    private static native void nativeDestroyKMLTourControllerCreateAudioPlayerCallback(long handle, long callbackHandle);
    private static native long nativeSetCurrentPositionChangedCallback(long handle, Object callback);
    private static native void nativeDestroyKMLTourControllerCurrentPositionChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetTotalDurationChangedCallback(long handle, Object callback);
    private static native void nativeDestroyKMLTourControllerTotalDurationChangedCallback(long handle, long callbackHandle);
    private static native void nativeSetTour(long handle, long kmlTour);
    protected static native void nativeDestroy(long handle);
}
