package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Scene-specific properties of a renderer: extrusion and heading, pitch and roll expressions.
 */
public class CoreRendererSceneProperties implements Closeable {
    /**
     * Initializes a new empty instance of a scene renderer properties container.
     */
    public CoreRendererSceneProperties() {
        // This public constructor allocates a native object, which is why the factory below must
        // release it.
        mHandle = nativeCreate();
    }

    /**
     * Initializes a new instance of a scene renderer properties container specifying an extrusion mode and expression.
     *
     * @param extrusionExpression The expression used to extrude symbols from the renderer.
     * @param extrusionMode The {@link CoreExtrusionMode}, which defines how symbols from this renderer are extruded.
     * @see CoreExtrusionMode
     */
    public CoreRendererSceneProperties(String extrusionExpression, CoreExtrusionMode extrusionMode) {
        // A null extrusionMode throws NullPointerException before any native object is created.
        mHandle = nativeCreateWithExtrusionProperties(extrusionExpression, extrusionMode.getValue());
    }

    /**
     * Initializes a new instance of a scene renderer properties container specifying the heading, pitch, and roll rotation expressions.
     *
     * @param headingExpression The expression to define the heading angle of symbols.
     * @param pitchExpression The expression to define the pitch angle of symbols.
     * @param rollExpression The expression to define the roll angle of symbols.
     */
    public CoreRendererSceneProperties(String headingExpression, String pitchExpression, String rollExpression) {
        mHandle = nativeCreateWithRotationProperties(headingExpression, pitchExpression, rollExpression);
    }

    /**
     * CoreRendererSceneProperties static factory method.
     */
    public static CoreRendererSceneProperties createCoreRendererScenePropertiesFromHandle(long handle) {
        // Zero is checked first, so no throwaway native object is allocated for a null result.
        if (handle == 0) {
            return null;
        } else {
            // Unlike the other wrappers here, this constructor allocates a native object. The
            // check below destroys it before the given handle is adopted; without it, every
            // wrapped handle would leak one object. The wrapper then owns the given handle.
            CoreRendererSceneProperties impl = new CoreRendererSceneProperties();
            if (impl.mHandle != 0) {
                nativeDestroy(impl.mHandle);
            }
            impl.mHandle = handle;
            return impl;
        }
    }

    /**
     * This is 0 once disposed.
     */
    public long getHandle() { return mHandle; }

    protected long mHandle;

    /**
     * The expression used to extrude symbols from the renderer.
     */
    public String getExtrusionExpression() {
        // Native strings are UTF-8 bytes, decoded with an explicit charset. A null array yields
        // null.
        byte[] bytes = nativeGetExtrusionExpression(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The expression used to extrude symbols from the renderer.
     */
    public void setExtrusionExpression(String value) {
       nativeSetExtrusionExpression( getHandle(), value);
    }

    /**
     * The {@link CoreExtrusionMode}, which defines how symbols from this renderer are extruded.
     */
    public CoreExtrusionMode getExtrusionMode() {
        return CoreExtrusionMode.fromValue(nativeGetExtrusionMode(getHandle()));
    }

    /**
     * The {@link CoreExtrusionMode}, which defines how symbols from this renderer are extruded.
     */
    public void setExtrusionMode(CoreExtrusionMode value) {
        // A null value throws NullPointerException before the native call.
        nativeSetExtrusionMode( getHandle(), value.getValue());
    }

    /**
     * The expression defining the heading angle of symbols.
     */
    public String getHeadingExpression() {
        byte[] bytes = nativeGetHeadingExpression(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The expression defining the heading angle of symbols.
     */
    public void setHeadingExpression(String headingExpression) {
        nativeSetHeadingExpression( getHandle(), headingExpression);
    }

    /**
     * The expression defining the pitch angle of symbols.
     */
    public String getPitchExpression() {
        byte[] bytes = nativeGetPitchExpression(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The expression defining the pitch angle of symbols.
     */
    public void setPitchExpression(String value) {
        nativeSetPitchExpression( getHandle(), value);
    }

    /**
     * The expression defining the roll angle of symbols.
     */
    public String getRollExpression() {
        byte[] bytes = nativeGetRollExpression(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The expression defining the roll angle of symbols.
     */
    public void setRollExpression(String value) {
        nativeSetRollExpression( getHandle(), value);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRendererSceneProperties.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() { dispose(); }

    public void dispose() { disposeInner(); }

    private void disposeInner() {
        // compareAndSet ensures the native object is destroyed at most once, even if close and the
        // finalizer race.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) nativeDestroy(getHandle());
            // Later calls pass 0 to native code instead of a stale handle.
            mHandle = 0;
        }
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static { ArcGISEnvironment.initialize(); }

    /**
     * The static initializer runs ArcGISEnvironment.initialize() before any of these static native
     * methods can be called.
     */
    private static native long nativeCreate();
    private static native long nativeCreateWithExtrusionProperties(String extrusionExpression, int extrusionMode);
    private static native long nativeCreateWithRotationProperties(String headingExpression, String pitchExpression, String rollExpression);
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeGetExtrusionExpression(long handle);
    private static native void nativeSetExtrusionExpression(long handle, String value);
    private static native int nativeGetExtrusionMode(long handle);
    private static native void nativeSetExtrusionMode(long handle, int value);
    private static native byte[] nativeGetHeadingExpression(long handle);
    private static native void nativeSetHeadingExpression(long handle, String value);
    private static native byte[] nativeGetPitchExpression(long handle);
    private static native void nativeSetPitchExpression(long handle, String value);
    private static native byte[] nativeGetRollExpression(long handle);
    private static native void nativeSetRollExpression(long handle, String value);
}
