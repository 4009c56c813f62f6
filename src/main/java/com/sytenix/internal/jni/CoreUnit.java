/*
 * Wraps a native unit of measure through a long handle and offers read-only properties such as
 * WKID, unit id, names and abbreviation. createFromHandle reads the native object type and hands
 * the handle to the linear, area or angular unit factory, so fromUnitId and fromWKID return the
 * wrapper that matches the type. Disposal via close, dispose or the finalizer destroys the native
 * unit once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"JavaJniMissingFunction","RedundantSuppression"})
public class CoreUnit implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    // Allocates nothing, so mHandle stays 0 until a factory stores an adopted handle.
    protected CoreUnit() {
    }

    public static CoreUnit createFromHandle(long handle)
    {
        CoreUnit value = null;
        if(handle != 0) {
            // The native object is asked for its type before any wrapper exists, so the choice of
            // wrapper depends only on the handle.
            CoreUnitType type = CoreUnitType.fromValue(nativeGetObjectType(handle));
            switch (type) {
                case LINEARUNIT:
                    value = CoreLinearUnit.createCoreLinearUnitFromHandle(handle);
                    break;
                case AREAUNIT:
                    value = CoreAreaUnit.createCoreAreaUnitFromHandle(handle);
                    break;
                case ANGULARUNIT:
                    value = CoreAngularUnit.createCoreAngularUnitFromHandle(handle);
                    break;
                // Any type other than the three unit kinds throws UnsupportedOperationException,
                // with the type in the message, instead of returning a base wrapper.
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
            }
        }
        return value;
    }

    // Builds a plain CoreUnit without checking the type. The protected constructor allocates
    // nothing, so the destroy branch is skipped and the handle is simply stored.
    public static CoreUnit createCoreUnitFromHandle(long handle) {
        CoreUnit value = null;
        if (handle != 0) {
            value = new CoreUnit();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
        }
        return value;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    public long getHandle() { return mHandle; }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUnit.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close() { dispose(); }

    public void dispose() { disposeInner(); }

    private void disposeInner() {
        // Only the first call destroys the handle; later calls, including the one from the
        // finalizer, do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long jHandle);

    public int getWKID() { return nativeGetWKID(getHandle()); }
    private static native int nativeGetWKID(long jHandle);
    public String getAbbreviation() {
        byte[] value = nativeGetAbbreviation(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetAbbreviation(long jHandle);
    public String getDisplayName() {
        byte[] value = nativeGetDisplayName(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetDisplayName(long jHandle);
    public String getName() {
        byte[] value = nativeGetName(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetName(long jHandle);
    public CoreUnitType getObjectType() { return CoreUnitType.fromValue(nativeGetObjectType(getHandle())); }
    private static native int nativeGetObjectType(long jHandle);
    public String getPluralDisplayName() {
        byte[] value = nativeGetPluralDisplayName(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetPluralDisplayName(long jHandle);
    public int getUnitId() { return nativeGetUnitId(getHandle()); }
    private static native int nativeGetUnitId(long jHandle);
    public static CoreUnit fromUnitId(int unitId)
    {
        // A lookup that returns handle 0 gives null. Otherwise the result is the CoreLinearUnit,
        // CoreAreaUnit or CoreAngularUnit wrapper chosen by createFromHandle.
        return createFromHandle(nativeFromUnitId(unitId));
    }
    private static native long nativeFromUnitId(int unitId);
    public static CoreUnit fromWKID(int wkid)
    {
        // Same dispatch as fromUnitId, but starting from a well-known id.
        return createFromHandle(nativeFromWKID(wkid));
    }
    private static native long nativeFromWKID(int wkid);
}
