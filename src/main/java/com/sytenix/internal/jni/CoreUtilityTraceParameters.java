/*
 * Wraps native trace parameters and owns their handle. One constructor starts from a named trace
 * configuration with a CoreArray of starting locations; the other starts from a trace type with a
 * CoreVector. Both pass 0 for a null object. The getters forward the handle to native calls to
 * fetch barriers, filter barriers, result types and starting locations as CoreVector wrappers,
 * plus the trace configuration and type. Only the trace configuration has a setter here.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityTraceParameters implements Closeable {
    protected long mHandle;

    protected CoreUtilityTraceParameters() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreUtilityTraceParameters createCoreUtilityTraceParametersFromHandle(long handle) {
        CoreUtilityTraceParameters result = null;
        if (handle != 0) {
            result = new CoreUtilityTraceParameters();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreUtilityTraceParameters(CoreUtilityNamedTraceConfiguration namedTraceConfiguration, CoreArray startingLocations) {
        // Only the handles of the arguments are passed on; this object keeps no Java reference to
        // the configuration or locations.
        mHandle = nativeCreateWithNamedTraceConfigurationStartingLocations(namedTraceConfiguration != null ? namedTraceConfiguration.getHandle() : 0, startingLocations != null ? startingLocations.getHandle() : 0);
    }

    public CoreUtilityTraceParameters(CoreUtilityTraceType traceType, CoreVector startingLocations) {
        // traceType must not be null, because getValue is called on it.
        mHandle = nativeCreateWithTraceTypeStartingLocations(traceType.getValue(), startingLocations != null ? startingLocations.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreVector getBarriers() {
        // Each call wraps the returned handle in a new CoreVector, which frees it when closed, so
        // callers should close what they fetch; a handle of 0 gives null.
        return CoreVector.createCoreVectorFromHandle(nativeGetBarriers(getHandle()));
    }

    public CoreVector getFilterBarriers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFilterBarriers(getHandle()));
    }

    public CoreVector getResultTypes() {
        return CoreVector.createCoreVectorFromHandle(nativeGetResultTypes(getHandle()));
    }

    public CoreVector getStartingLocations() {
        return CoreVector.createCoreVectorFromHandle(nativeGetStartingLocations(getHandle()));
    }

    public CoreUtilityTraceConfiguration getTraceConfiguration() {
        return CoreUtilityTraceConfiguration.createCoreUtilityTraceConfigurationFromHandle(nativeGetTraceConfiguration(getHandle()));
    }

    public void setTraceConfiguration(CoreUtilityTraceConfiguration traceConfiguration) {
        // A null configuration is sent as handle 0.
        nativeSetTraceConfiguration(getHandle(), traceConfiguration != null ? traceConfiguration.getHandle() : 0);
    }

    public CoreUtilityTraceType getTraceType() {
        // The native int goes through fromValue, so 6 yields SHORTESTPATH; an int outside 0 to 6
        // throws UnsupportedOperationException.
        return CoreUtilityTraceType.fromValue(nativeGetTraceType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceParameters.\n" + e.getMessage());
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
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // After this, getHandle returns 0 and every getter passes 0 to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreateWithNamedTraceConfigurationStartingLocations(long namedTraceConfiguration, long startingLocations);

    private static native long nativeCreateWithTraceTypeStartingLocations(int traceType, long startingLocations);

    private static native long nativeGetBarriers(long handle);

    private static native long nativeGetFilterBarriers(long handle);

    private static native long nativeGetResultTypes(long handle);

    private static native long nativeGetStartingLocations(long handle);

    private static native long nativeGetTraceConfiguration(long handle);

    private static native void nativeSetTraceConfiguration(long handle, long traceConfiguration);

    private static native int nativeGetTraceType(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is initialized, before any of its constructors or native methods.
        ArcGISEnvironment.initialize();
    }
}
