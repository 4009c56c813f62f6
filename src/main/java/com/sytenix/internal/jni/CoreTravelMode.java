/*
 * Wraps a native travel-mode object held through a long handle, and exposes each property as a
 * getter and setter pair that passes the handle to a static native method. A wrapper gets its
 * handle in one of two ways: the public constructor allocates a new native object, and
 * createCoreTravelModeFromHandle adopts one made elsewhere. Strings come back from native code as
 * UTF-8 bytes and are decoded here, and lists come back as handles wrapped by CoreVector. The
 * handle is released once, through close, dispose or the finalizer, and then set to zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTravelMode implements Closeable {
    static {
        // Runs environment setup when the class loads, before any native method here can be
        // called.
        ArcGISEnvironment.initialize();
    }

    /**
     * A zero handle yields null. The no-argument constructor has already allocated its own native
     * object, so that object is destroyed before the field is overwritten. The wrapper then owns
     * only the given handle and releases it on disposal.
     */
    public static CoreTravelMode createCoreTravelModeFromHandle(long handle) {
        CoreTravelMode value = null;
        if (handle != 0) {
            value = new CoreTravelMode();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
        }
        return value;
    }

    public CoreTravelMode() {
        mHandle = nativeCreate();
    }

    /**
     * Makes sure the native object is destroyed at most once, even if dispose, close and the
     * finalizer all run or race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle = 0;
    public long getHandle() { return mHandle; }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreTravelMode.\n" + e.getMessage());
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
        // compareAndSet lets only the first caller proceed. Zeroing the handle afterwards makes
        // getHandle report 0 once disposed.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long jHandle);

    private static native long nativeCreate();

    //Properties
    public CoreVector getAttributeParameterValues() {
        // Native code returns a handle to the vector of attribute parameter values, which is
        // wrapped as a CoreVector.
        return CoreVector.createCoreVectorFromHandle(nativeGetAttributeParameterValues(getHandle()));
    }

    public void setAttributeParameterValues(CoreVector value) {
        // A null vector is sent as handle 0.
        nativeSetAttributeParameterValues(getHandle(), value != null ? value.getHandle() : 0);
    }

    public String getDescription() {
        // Native code returns the text as UTF-8 bytes, and a null array maps to a null String, not
        // an empty one. Every String getter in this class decodes the same way.
        byte[] value = nativeGetDescription(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public void setDescription(String value) {
        // The Java String goes straight to native code; no encoding is done here.
        nativeSetDescription(getHandle(), value);
    }

    public String getDistanceAttributeName() {
        byte[] value = nativeGetDistanceAttributeName(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public void setDistanceAttributeName(String value) {
        nativeSetDistanceAttributeName(getHandle(), value);
    }

    public String getImpedanceAttributeName() {
        byte[] value = nativeGetImpedanceAttributeName(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public void setImpedanceAttributeName(String value) {
        nativeSetImpedanceAttributeName(getHandle(), value);
    }

    public String getName() {
        byte[] value = nativeGetName(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    public double getOutputGeometryPrecision() {
        return nativeGetOutputGeometryPrecision(getHandle());
    }

    public void setOutputGeometryPrecision(double value) {
        nativeSetOutputGeometryPrecision(getHandle(), value);
    }

    public CoreVector getRestrictionAttributeNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetRestrictionAttributeNames(getHandle()));
    }

    public void setRestrictionAttributeNames(CoreVector value) {
        nativeSetRestrictionAttributeNames(getHandle(), value != null ? value.getHandle() : 0);
    }

    public String getTimeAttributeName() {
        byte[] value = nativeGetTimeAttributeName(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public void setTimeAttributeName(String value) {
        nativeSetTimeAttributeName(getHandle(), value);
    }

    public String getType() {
        byte[] value = nativeGetType(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public void setType(String value) {
        nativeSetType(getHandle(), value);
    }

    public CoreUTurnPolicy getUTurnPolicy() {
        // The native int code is mapped back to the enum through fromValue.
        return CoreUTurnPolicy.fromValue(nativeGetUTurnPolicy(getHandle()));
    }

    public void setUTurnPolicy(CoreUTurnPolicy value) {
        // value must not be null, because its int code is read before the native call.
        nativeSetUTurnPolicy(getHandle(), value.getValue());
    }

    public boolean getUseHierarchy() {
        return nativeGetUseHierarchy(getHandle());
    }

    public void setUseHierarchy(boolean value) {
        nativeSetUseHierarchy(getHandle(), value);
    }

    private static native long nativeGetAttributeParameterValues(long jHandle);
    private static native void nativeSetAttributeParameterValues(long jHandle, long jAttributeParameterValues);

    private static native byte[] nativeGetDescription(long jHandle);
    private static native void nativeSetDescription(long jHandle, String jDescription);

    private static native byte[] nativeGetDistanceAttributeName(long jHandle);
    private static native void nativeSetDistanceAttributeName(long jHandle, String jDistanceAttributeName);

    private static native byte[] nativeGetImpedanceAttributeName(long jHandle);
    private static native void nativeSetImpedanceAttributeName(long jHandle, String jImpedanceAttributeName);

    private static native byte[] nativeGetName(long jHandle);
    private static native void nativeSetName(long jHandle, String jName);

    private static native double nativeGetOutputGeometryPrecision(long jHandle);
    private static native void nativeSetOutputGeometryPrecision(long jHandle, double jOutputGeometryPrecision);

    private static native long nativeGetRestrictionAttributeNames(long jHandle);
    private static native void nativeSetRestrictionAttributeNames(long jHandle, long jRestrictionAttributeNames);

    private static native byte[] nativeGetTimeAttributeName(long jHandle);
    private static native void nativeSetTimeAttributeName(long jHandle, String jTimeAttributeName);

    private static native byte[] nativeGetType(long jHandle);
    private static native void nativeSetType(long jHandle, String jType);

    private static native int nativeGetUTurnPolicy(long jHandle);
    private static native void nativeSetUTurnPolicy(long jHandle, int jUTurnPolicy);

    private static native boolean nativeGetUseHierarchy(long jHandle);
    private static native void nativeSetUseHierarchy(long jHandle, boolean jUseHierarchy);
}
