package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only wrapper over a native result. It has no setters, and instances are built from handles.
 */
public class CoreGeocodeResult implements Closeable {
    protected long mHandle;

    /**
     * Ensures the native handle is destroyed once, whichever of close, dispose or the finalizer
     * runs first.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Method to create a runtime representation of a CoreGeocodeResult from a handle.
     * Takes ownership of the handle.
     */
    public static CoreGeocodeResult createCoreGeocodeResultFromHandle(long handle) {
        CoreGeocodeResult runtimeCore = null;
        // A zero handle gives null, not a wrapper.
        if (handle != 0) {
            runtimeCore = new CoreGeocodeResult();
            // if mHandle was somehow already attached to a runtime object destroy that
            // also use the nativeDestroy so we don't remove listeners and lose ownership of mHandle
            if (runtimeCore.mHandle != 0) {
                nativeDestroy(runtimeCore.mHandle);
            }
            // This wrapper now owns the handle and must release it.
            runtimeCore.mHandle = handle;
        }
        return runtimeCore;
    }

    /**
     * Returns the handle for this object
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the attributes returned from the geocode service as part of the candidate result.
     * The key value pair are the field name of the attribute and its corresponding value.
     *
     * @return The attributes returned from the geocode service as part of the candidate result.
     * The key value pair are the field name of the attribute and its corresponding value.
     */
    public CoreDictionary getAttributes() {
        // Each call returns a new dictionary wrapper that owns its handle and must be disposed.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
    }

    /**
     * Gets a location to be used when displaying the geocoded point on a map.
     *
     * @return A location to be used when displaying the geocoded point on a map.
     */
    public CorePoint getDisplayLocation() {
        // A new CorePoint per call. Dispose each one.
        return CorePoint.createCorePointFromHandle(nativeGetDisplayLocation(getHandle()));
    }

    /**
     * Gets an envelope representing the extent to use when zooming to a geocoded result.
     *
     * @return An envelope representing the extent to use when zooming to a geocoded result.
     */
    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    /**
     * Gets the location used as input for the geocoded result.
     *
     * @return The location used as input for the geocoded result.
     */
    public CorePoint getInputLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetInputLocation(getHandle()));
    }

    /**
     * Gets a string representing the result address.
     *
     * @return A string representing the result address.
     */
    public String getLabel() {
        byte[] labelVal = nativeGetLabel(getHandle());
        // Decoded as UTF-8. A null array is returned as null.
        return labelVal != null ? new String(labelVal, StandardCharsets.UTF_8) : null;
    }

    /**
     * Gets an alternative location to a routing location.
     *
     * @return An alternative location to a routing location.
     */
    public CorePoint getRouteLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetRouteLocation(getHandle()));
    }

    /**
     * Gets the score of the result geocode candidate.
     *
     * @return The score of the result geocode candidate.
     */
    public double getScore() {
        // Returned exactly as the native side reports it. No scaling or clamping is done here.
        return nativeGetScore(getHandle());
    }

    /**
     * call dispose to prevent resource leaks
     */
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            // Does nothing if the result was already closed or disposed.
            disposeInner();
        }
        catch (Exception e)
        {
            System.err.println("Error - exception thrown in finalizer of CoreGeocodeResult.\n" +
                                       e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    @Override
    public void close()
    {
        // Shares dispose's path, so closing twice or after dispose is harmless.
        dispose();
    }
    public void dispose()
    {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller wins the flag and destroys the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zero marks the result as released. Later getters pass 0 to the native side.
            mHandle = 0;
        }
    }

    // Static initializer - ensure the ArcGIS environment is initialized
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves mHandle at 0 until the factory assigns a handle.
     */
    protected CoreGeocodeResult() {
    }

    /**
     * Native destroy method
     * all fields controlled by the native counterpart are deleted
     * There should be no need to call request directly
     *
     * @param nativeHandle handle to the native counterpart
     */
    protected static native void nativeDestroy(long nativeHandle);

    /**
     * Gets the attributes returned from the geocode service as part of the candidate result.
     * The key value pair are the field name of the attribute and its corresponding value.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The attributes returned from the geocode service as part of the candidate result.
     * The key value pair are the field name of the attribute and its corresponding value.
     */
    private static native long nativeGetAttributes(long handle);

    /**
     * Gets a location to be used when displaying the geocoded point on a map.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return A location to be used when displaying the geocoded point on a map.
     */
    private static native long nativeGetDisplayLocation(long handle);

    /**
     * Gets an envelope representing the extent to use when zooming to a geocoded result.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return An envelope representing the extent to use when zooming to a geocoded result.
     */
    private static native long nativeGetExtent(long handle);

    /**
     * Gets the location used as input for the geocoded result.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The location used as input for the geocoded result.
     */
    private static native long nativeGetInputLocation(long handle);

    /**
     * Gets a string representing the result address.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return A string representing the result address.
     */
    private static native byte[] nativeGetLabel(long handle);

    /**
     * Gets an alternative location to a routing location.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return An alternative location to a routing location.
     */
    private static native long nativeGetRouteLocation(long handle);

    /**
     * Gets the score of the result geocode candidate.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The score of the result geocode candidate.
     */
    private static native double nativeGetScore(long handle);
}
