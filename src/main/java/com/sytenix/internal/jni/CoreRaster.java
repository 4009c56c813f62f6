package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper owning one native raster handle. The handle is released once, through dispose,
 * close or the finalizer, and the callback registrations are released with it.
 */
public class CoreRaster implements Closeable, CoreLoadable
{
    static {
        // Runs before any native method of this class can be called, so the environment is set up
        // first.
        ArcGISEnvironment.initialize();
    }

    /**
     * Zero means no native object, either because none was adopted or because the wrapper has been
     * disposed.
     */
    protected long mHandle;

    /**
     * Guards disposeInner so the native destroy runs at most once, even if dispose and the
     * finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private long mDoneLoadingCallbackHandle;
    /**
     * Listeners are held weakly. The caller must keep its own strong reference, or callbacks stop
     * reaching it once the listener is collected.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    /**
     * Leaves mHandle at zero; the factory methods fill it in.
     */
    protected CoreRaster() {

    }

    /**
     * Initializes an instance of a Raster  from a raster function.
     *
     * @param coreRasterFunction CoreRasterFunction
     */
    public CoreRaster(CoreRasterFunction coreRasterFunction) {
        // A null function is passed as handle 0.
        mHandle = CoreRaster.nativeCreateWithFunction(coreRasterFunction != null ? coreRasterFunction.getHandle() : 0);
    }

    /**
     * Initializes an instance of a Raster from a file path.
     *
     * @param path String
     */
    public CoreRaster(String path) {
        mHandle = CoreRaster.nativeCreateWithPath(path);
    }

    /**
     * override the function to create java objects based on type of C++ object
     *
     * @param handle long
     * @return appropriate subclass of CoreRaster. (if type is RASTER it will be of type CoreRaster.)
     * otherwise extending subclass
     * @throws UnsupportedOperationException if the type is derived from raster and is not implemented
     */
    public static CoreRaster createFromHandle(long handle)
    {
        // Returns null for a zero handle. Otherwise the native object type picks the wrapper
        // class, so an image service raster comes back as a CoreImageServiceRaster. Any other type
        // throws UnsupportedOperationException and the handle is not adopted.
        CoreRaster instance = null;
        if (handle != 0) {
            CoreRasterType type = CoreRasterType.fromValue(CoreRaster.nativeGetObjectType(handle));
            switch (type) {
                case MOSAICDATASETRASTER:{
                    instance = CoreMosaicDatasetRaster.createCoreMosaicDatasetRasterFromHandle(handle);
                    break;
                }
                case GEOPACKAGERASTER:{
                    instance = CoreGeoPackageRaster.createCoreGeoPackageRasterFromHandle(handle);
                    break;
                }
                case IMAGESERVICERASTER:{
                    instance = CoreImageServiceRaster.createCoreImageServiceRasterFromHandle(handle);
                    break;
                }
                case RASTER:{
                    instance = CoreRaster.createCoreRasterFromHandle(handle);
                    break;
                }
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
            }
        }

        return instance;
    }

    /**
     * wraps the given handle in a CoreRaster
     *
     * @param handle long
     * @return CoreRaster
     */
    public static CoreRaster createCoreRasterFromHandle(long handle)
    {
        // Plain CoreRaster wrapper with no type dispatch. The wrapper adopts the handle and
        // destroys it on dispose. Use createFromHandle when the subclass matters.
        CoreRaster instance = null;
        if (handle != 0) {
            instance = new CoreRaster();
            if (instance.mHandle != 0) {
                CoreRaster.nativeDestroy(instance.mHandle);
            }

            instance.mHandle = handle;
        }

        return instance;
    }

    /**
     * get the handle of this object
     *
     * @return long
     */
    public long getHandle()
    {
        return mHandle;
    }

    /**
     * Gets the raster function.
     *
     * @return CoreRasterFunction
     */
    public CoreRasterFunction getFunction() {
        return CoreRasterFunction.createCoreRasterFunctionFromHandle(CoreRaster.nativeGetFunction(getHandle()));
    }

    /**
     * Gets the load error.
     *
     * @see #setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener)
     * @see #getLoadStatus
     * @see #load()
     * @return CoreError
     */
    @Override
    public CoreError getLoadError()
    {
        return CoreError.createCoreErrorFromHandle(CoreRaster.nativeGetLoadError(getHandle()));
    }

    /**
     * Gets the load status.
     *
     * @see #setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener)
     * @see #getLoadError
     * @see #load()
     * @return CoreLoadStatus
     */
    @Override
    public CoreLoadStatus getLoadStatus()
    {
        return CoreLoadStatus.fromValue(CoreRaster.nativeGetLoadStatus(getHandle()));
    }

    /**
     * Gets the type of the underlying native raster.
     *
     * @see #createFromHandle(long)
     * @return CoreRasterType
     */
    public CoreRasterType getObjectType()
    {
        return CoreRasterType.fromValue(CoreRaster.nativeGetObjectType(getHandle()));
    }

    /**
     * Gets the path of the raster being loaded or was loaded.
     *
     * @return String
     */
    public String getPath() {
        String returnStr = null;

        // The native side returns the path as UTF-8 bytes; a null array yields a null path.
        byte[] buffer = CoreRaster.nativeGetPath(getHandle());
        if (buffer != null) {
            returnStr = new String(buffer, StandardCharsets.UTF_8);
        }

        return returnStr;
    }

    /**
     * Cancels the load.
     *
     * @see #load()
     * @see #retryLoad()
     */
    @Override
    public void cancelLoad()
    {
        CoreRaster.nativeCancelLoad(getHandle());
    }

    /**
     * handle the response to a request
     *
     * @param taskHandle long
     * @param inputData byte[]
     * @param downloadedObject Object
     */
    public void handleResponse(final long taskHandle, final byte[] inputData, final Object downloadedObject)
    {
        CoreRaster.nativeHandleResponse(getHandle(), taskHandle, inputData, downloadedObject);
    }

    /**
     * Starts loading the object.
     *
     * @see #cancelLoad()
     * @see #setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener)
     * @see #getLoadStatus
     * @see #getLoadError
     */
    @Override
    public void load()
    {
        CoreRaster.nativeLoad(getHandle());
    }

    /**
     * core callback for done loading
     *
     * @param handle long
     */
    protected void onDoneLoading(long handle)
    {
        // Ownership of the error passes to the listener. If there is none, or it has been
        // collected, the error is disposed here so its native object is not leaked. A zero handle
        // gives a null error.
        CoreError coreError = CoreError.createCoreErrorFromHandle(handle);

        CoreDoneLoadingCallbackListener listener = null;
        if (mDoneLoadingCallbackListener != null) {
             listener = mDoneLoadingCallbackListener.get();
        }

        if (listener != null) {
            listener.doneLoading(coreError);
        }
        else {
            if (coreError != null) {
                coreError.dispose();
            }
        }
    }

    /**
     * core callback for load status changed
     *
     * @param loadStatus int
     */
    protected void onLoadStatusChanged(int loadStatus)
    {
        CoreLoadStatusChangedCallbackListener listener = null;
        if (mLoadStatusChangedCallbackListener != null) {
            listener = mLoadStatusChangedCallbackListener.get();
        }

        if (listener != null) {
            // With no live listener the status change is dropped.
            listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
        }
    }

    /**
     * core callback for request required
     *
     * @param handle long
     */
    protected void onRequestRequired(long handle)
    {
        // Same ownership rule as onDoneLoading: the listener takes the request, otherwise it is
        // disposed here.
        CoreRequest coreRequest = CoreRequest.createFromHandle(handle);

        CoreRequestRequiredCallbackListener listener = null;
        if (mRequestRequiredCallbackListener != null) {
            listener = mRequestRequiredCallbackListener.get();
        }

        if (listener != null) {
            listener.requestRequired(coreRequest);
        }
        else {
            if (coreRequest != null) {
                coreRequest.dispose();
            }
        }
    }

    /**
     * Tries loading again.
     *
     * @see #setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener)
     * @see #getLoadStatus
     * @see #getLoadError
     * @see #load()
     */
    @Override
    public void retryLoad()
    {
        CoreRaster.nativeRetryLoad(getHandle());
    }

    /**
     * when done loading callback is set
     *
     * @param listener CoreDoneLoadingCallbackListener
     */
    @Override
    public void setDoneLoadingCallback(final CoreDoneLoadingCallbackListener listener)
    {
        // Releases any earlier registration first, so at most one native callback exists per kind.
        // Passing null only clears the callback.
        disposeDoneLoadingCallback();

        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // The native side is given this raster, not the listener, and calls back into
            // onDoneLoading. The returned handle is kept to unregister later.
            mDoneLoadingCallbackHandle = CoreRaster.nativeSetDoneLoadingCallback(mHandle, CoreRaster.this);
        }
    }

    /**
     * when load status changed callback is set
     *
     * @param listener CoreLoadStatusChangedCallbackListener
     */
    @Override
    public void setLoadStatusChangedCallback(final CoreLoadStatusChangedCallbackListener listener)
    {
        // Same replace-then-register rule as setDoneLoadingCallback.
        disposeLoadStatusChangedCallback();

        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            mLoadStatusChangedCallbackHandle = CoreRaster.nativeSetLoadStatusChangedCallback(mHandle, CoreRaster.this);
        }
    }

    /**
     * when request required callback is set
     *
     * @param listener CoreRequestRequiredCallbackListener
     */
    @Override
    public void setRequestRequiredCallback(final CoreRequestRequiredCallbackListener listener)
    {
        // Same replace-then-register rule as setDoneLoadingCallback.
        disposeRequestRequiredCallback();

        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = CoreRaster.nativeSetRequestRequiredCallback(mHandle, CoreRaster.this);
        }
    }

    private static native long nativeCreateWithFunction(long rasterFunction);
    private static native long nativeCreateWithPath(String path);

    private static native long nativeGetFunction(long handle);
    private static native byte[] nativeGetPath(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native int nativeGetObjectType(long handle);

    private static native void nativeCancelLoad(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeHandleResponse(long handle, long taskHandle, byte[] inputData, Object downloadedObject);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);

    private static native void nativeDestroyRasterDoneLoadingCallback(long handle, long doneLoadingCallbackHandle);
    private static native void nativeDestroyRasterLoadStatusChangedCallback(long handle, long loadStatusChangedCallbackHandle);
    private static native void nativeDestroyRasterRequestRequiredCallback(long handle, long requestRequiredCallbackHandle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object listener);
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object listener);
    private static native long nativeSetRequestRequiredCallback(long handle, Object listener);

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are reported rather than rethrown so super.finalize still runs.
            disposeInner();
        }
        catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRaster.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * used for automatic resource management; the same as dispose function
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * dispose the object
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller proceed; later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks go first because unregistering them passes mHandle, which must still be
            // valid.
            disposeCallbacks();

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    private void disposeCallbacks()
    {
        disposeDoneLoadingCallback();

        disposeLoadStatusChangedCallback();

        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // Zero means nothing is registered. Resetting to zero makes repeated calls harmless.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyRasterDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyRasterLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyRasterRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

}
