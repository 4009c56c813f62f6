package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Basic information of a GNSS Satellite provided in NMEA sentence.
 */
public class CoreNMEASatelliteInfo implements Closeable {

    /**
     * Ensures nativeDestroy runs at most once across close(), dispose() and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    /**
     * Load all required native libraries and perform any required initialization.
     */
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Allocates nothing and leaves mHandle at 0. Usable instances come from
     * createCoreNMEASatelliteInfoFromHandle.
     */
    protected CoreNMEASatelliteInfo() {
    }

    public static CoreNMEASatelliteInfo createCoreNMEASatelliteInfoFromHandle(long handle) {
        CoreNMEASatelliteInfo result = null;
        // A handle of 0 yields null rather than a wrapper with no native object.
        if (handle != 0) {
            result = new CoreNMEASatelliteInfo();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    private native static double nativeGetAzimuth(long arg1);

    public double getAzimuth() {
        return nativeGetAzimuth(getHandle());
    }

    private native static double nativeGetElevation(long arg1);

    public double getElevation() {
        return nativeGetElevation(getHandle());
    }

    private native static int nativeGetId(long arg1);

    public int getId() {
        return nativeGetId(getHandle());
    }

    private native static boolean nativeGetInUse(long arg1);

    public boolean getInUse() {
        return nativeGetInUse(getHandle());
    }

    private native static int nativeGetSystem(long arg1);

    public CoreNMEAGNSSSystem getSystem() {
        // The native layer returns the system as an int code, which is mapped back to the enum.
        return CoreNMEAGNSSSystem.fromValue(nativeGetSystem(getHandle()));
    }

    /**
     * Invoked when the garbage collector is making a best effort to reclaim this object instance.
     * <p>
     * Diagnostic information is printed to {@link System#err} if an exception is thrown.
     * {@code super.finalize()} is then called.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreNMEASatelliteInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Frees the associated C++ object.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Frees the associated C++ object.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // The first caller destroys the native object. mHandle is then set to 0, so later getters
        // pass 0 to native calls.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected native static void nativeDestroy(long handle);
}
