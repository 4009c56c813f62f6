/*
 * Wraps a native segment handle in a Closeable Java object. The object reads the segment's type,
 * start and end points, closure, curve flag, spatial reference and hash through static native
 * methods. createFromHandle picks the concrete subclass from the native object type, while
 * createCoreSegmentFromHandle wraps any handle as a plain CoreSegment. close, dispose and finalize
 * all lead to disposeInner, which frees the handle once and leaves mHandle at 0. The static block
 * runs an environment initializer when the class loads, before any native method here can be
 * called.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSegment implements Closeable {
    /**
     * The native object owned by this wrapper. It is 0 after disposal and until a factory assigns
     * it.
     */
    protected long mHandle;

    protected CoreSegment() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSegment createCoreSegmentFromHandle(long handle) {
        CoreSegment result = null;
        if (handle != 0) {
            result = new CoreSegment();
            // The protected constructor leaves mHandle at 0, so in this class the destroy branch
            // is skipped.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreSegment createFromHandle(long handle) {
        if (handle == 0)
            return null;
        // For example, a handle whose native type maps to LINESEGMENT comes back as a
        // CoreLineSegment that wraps the same handle. A type outside the three cases throws
        // UnsupportedOperationException.
        CoreSegmentType objectType = CoreSegmentType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case LINESEGMENT:
                return CoreLineSegment.createCoreLineSegmentFromHandle(handle);
            case CUBICBEZIERSEGMENT:
                return CoreCubicBezierSegment.createCoreCubicBezierSegmentFromHandle(handle);
            case ELLIPTICARCSEGMENT:
                return CoreEllipticArcSegment.createCoreEllipticArcSegmentFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSegmentType getObjectType() {
        return CoreSegmentType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CorePoint getStartPoint() {
        return CorePoint.createCorePointFromHandle(nativeGetStartPoint(getHandle()));
    }

    public CorePoint getEndPoint() {
        return CorePoint.createCorePointFromHandle(nativeGetEndPoint(getHandle()));
    }

    public boolean getIsClosed() {
        return nativeGetIsClosed(getHandle());
    }

    public boolean getIsCurve() {
        return nativeGetIsCurve(getHandle());
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public boolean equals(CoreSegment other) {
        // Takes a CoreSegment parameter, so it overloads rather than overrides Object.equals, and
        // collections do not use it. A null argument is sent as handle 0, and the comparison
        // happens in native code.
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    public long getHash() {
        // Returns the native hash as a long. hashCode does not use it.
        return nativeGetHash(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSegment.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // close only delegates, so try-with-resources and an explicit dispose follow one path.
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
            // After this, getHandle returns 0, and any later native call here would receive 0.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeGetStartPoint(long handle);

    private static native long nativeGetEndPoint(long handle);

    private static native boolean nativeGetIsClosed(long handle);

    private static native boolean nativeGetIsCurve(long handle);

    private static native long nativeGetSpatialReference(long handle);

    private static native boolean nativeEquals(long handle, long other);

    private static native long nativeGetHash(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class loads, before any native method of this class is used.
        ArcGISEnvironment.initialize();
    }
}
