package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ArcGIS service time info.
 */
public class CoreServiceTimeInfo implements Closeable {
    protected CoreServiceTimeInfo() {
		super();
	}
	static {
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;

	/**
	 * The wrapper takes ownership of the handle, and disposing it destroys the native object. A
	 * zero handle returns null.
	 */
	public static CoreServiceTimeInfo createCoreServiceTimeInfoFromHandle(final long nativeHandle) {
        if (nativeHandle != 0) {
            CoreServiceTimeInfo classObject = new CoreServiceTimeInfo();
            if (classObject.mHandle != 0) {
                nativeDestroy(classObject.mHandle);
            }
            classObject.mHandle = nativeHandle;
            return classObject;
        }
        return null;
    }

    /**
     * Guards against destroying the native object twice when close, dispose and finalize overlap.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the default interval.
     */
    public CoreTimeValue getDefaultInterval() {
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetDefaultInterval(getHandle()));
    }

    private static native long nativeGetDefaultInterval(long handle);

    /**
     * Gets the time interval per step for automatic time history playback.
     */
    public int getDefaultTimeInterval() {
        // This returns a plain int step count. Its unit comes separately from
        // getDefaultTimeIntervalUnit.
        return nativeGetDefaultTimeInterval(getHandle());
    }

    private static native int nativeGetDefaultTimeInterval(long handle);

    /**
     * Gets the time units per step for automatic time history playback.
     */
    public CoreTimeUnit getDefaultTimeIntervalUnit() {
        return CoreTimeUnit.fromValue(nativeGetDefaultTimeIntervalUnit(getHandle()));
    }

    private static native int nativeGetDefaultTimeIntervalUnit(long handle);

    /**
     * Gets the default time window.
     */
    public int getDefaultTimeWindow() {
        return nativeGetDefaultTimeWindow(getHandle());
    }

    private static native int nativeGetDefaultTimeWindow(long handle);

    /**
     * Gets a value indicating whether the map or layer contains live data.
     */
    public boolean getHasLiveData() {
        return nativeGetHasLiveData(getHandle());
    }

    private static native boolean nativeGetHasLiveData(long handle);

    /**
     * Gets the extent of the temporal data.
     */
    public CoreTimeExtent getTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
    }

    private static native long nativeGetTimeExtent(long handle);

    /**
     * Gets the time reference.
     */
    public CoreTimeReference getTimeReference() {
        return CoreTimeReference.createCoreTimeReferenceFromHandle(nativeGetTimeReference(getHandle()));
    }

    private static native long nativeGetTimeReference(long handle);

    /**
     * Gets an enum describing how the temporal data is related to the associated time stops.
     */
    public CoreTimeRelation getTimeRelation() {
        return CoreTimeRelation.fromValue(nativeGetTimeRelation(getHandle()));
    }

    private static native int nativeGetTimeRelation(long handle);

    /**
     * Gets the time window.
     */
    public CoreTimeValue getTimeWindow() {
        return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeWindow(getHandle()));
    }

    private static native long nativeGetTimeWindow(long handle);

    /**
     * This overloads Object.equals and does not override it, so collections still compare by
     * identity. Equality is decided natively, and null is passed as handle 0.
     */
    public boolean equals(CoreServiceTimeInfo serviceTimeInfo) {
        return nativeEquals(getHandle(), (serviceTimeInfo != null) ? serviceTimeInfo.getHandle() : 0);
    }

    private static native boolean nativeEquals(long handle, long serviceTimeInfo);

    /**
     * Not hashCode. It has no effect on hash-based collections.
     */
    public long hash() {
        return nativeHash(getHandle());
    }

    private static native long nativeHash(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceTimeInfo.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes the C++ object associated with this instance.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Runs once only. Zeroing mHandle afterwards means any later getter passes handle 0 to
        // native code.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
}
