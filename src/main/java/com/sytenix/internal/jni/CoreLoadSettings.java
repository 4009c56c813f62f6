/*
 * Holds native settings that control how features load: request mode, service session type, tiling
 * mode, preferred rendering mode per point, polygon or polyline geometry, and advanced symbology.
 * Each property is a getter and setter pair around static native calls keyed by the handle. Enum
 * values cross the boundary as ints through getValue and fromValue. The public constructor creates
 * a native object, and disposal destroys the held handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLoadSettings implements Closeable {

    /**
     * Initialize the runtime if needed.
     */
    static
    {
        // Runs at class initialization, so the runtime is set up before nativeCreate in the
        // constructor or any other native call.
        ArcGISEnvironment.initialize();
    }
    
    /**
     * Allocates a new native settings object; the wrapper owns it until dispose, close or
     * finalization.
     */
    public CoreLoadSettings() {
        mHandle = nativeCreate();
    }

    /**
     * Returns null for handle 0. Otherwise it adopts the given handle for an instance built with
     * the public constructor.
     */
    public static CoreLoadSettings createCoreLoadSettingsFromHandle(long handle) {
        CoreLoadSettings result = null;
        if (handle != 0) {
            result = new CoreLoadSettings();
            // The public constructor has already stored a handle from nativeCreate, so that object
            // is destroyed here before being replaced; without this step it would be leaked.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);

            result.mHandle = handle;
        }

        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Remains 0 after disposal; every accessor reads it through getHandle.
     */
    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Gets or sets the feature request mode.
     *
     */
    public CoreFeatureRequestMode getFeatureRequestMode() {
        // The native int is converted by CoreFeatureRequestMode.fromValue; values outside that
        // enum's mapping depend on fromValue.
        return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(this.getHandle()));
    }

    private final static native int nativeGetFeatureRequestMode(long thisHandle);

    public void setFeatureRequestMode(CoreFeatureRequestMode value) {
        // A null value throws NullPointerException at getValue before any native call, and every
        // enum setter in this class behaves this way.
        nativeSetFeatureRequestMode(this.getHandle(), value.getValue());
    }

    private final static native void nativeSetFeatureRequestMode(long thisHandle, int value);

    /**
     * Gets or sets the feature service session type.
     *
     */
    public CoreFeatureServiceSessionType getFeatureServiceSessionType() {
        return CoreFeatureServiceSessionType.fromValue(nativeGetFeatureServiceSessionType(this.getHandle()));
    }

    private final static native int nativeGetFeatureServiceSessionType(long thisHandle);

    public void setFeatureServiceSessionType(CoreFeatureServiceSessionType value) {
        // Only the enum's int value crosses into native code, so the Java and native enum
        // numbering must agree.
        nativeSetFeatureServiceSessionType(this.getHandle(), value.getValue());
    }

    private final static native void nativeSetFeatureServiceSessionType(long thisHandle, int value);

    /**
     * Gets or sets the feature tiling mode.
     *
     */
    public CoreFeatureTilingMode getFeatureTilingMode() {
        return CoreFeatureTilingMode.fromValue(nativeGetFeatureTilingMode(this.getHandle()));
    }

    private final static native int nativeGetFeatureTilingMode(long thisHandle);

    public void setFeatureTilingMode(CoreFeatureTilingMode value) {
        nativeSetFeatureTilingMode(this.getHandle(), value.getValue());
    }

    private final static native void nativeSetFeatureTilingMode(long thisHandle, int value);

    /**
     * Gets or sets the preferred feature rendering mode for point features.
     *
     */
    public CoreFeatureRenderingMode getPreferredPointFeatureRenderingMode() {
        return CoreFeatureRenderingMode.fromValue(nativeGetPreferredPointFeatureRenderingMode(this.getHandle()));
    }

    private final static native int nativeGetPreferredPointFeatureRenderingMode(long thisHandle);

    public void setPreferredPointFeatureRenderingMode(CoreFeatureRenderingMode value) {
        // Point, polygon and polyline rendering modes are stored separately, so setting one leaves
        // the other two unchanged.
        nativeSetPreferredPointFeatureRenderingMode(this.getHandle(), value.getValue());
    }

    private final static native void nativeSetPreferredPointFeatureRenderingMode(long thisHandle, int value);

    /**
     * Gets or sets the preferred feature rendering mode for polygon features.
     *
     */
    public CoreFeatureRenderingMode getPreferredPolygonFeatureRenderingMode() {
        return CoreFeatureRenderingMode.fromValue(nativeGetPreferredPolygonFeatureRenderingMode(this.getHandle()));
    }

    private final static native int nativeGetPreferredPolygonFeatureRenderingMode(long thisHandle);

    public void setPreferredPolygonFeatureRenderingMode(CoreFeatureRenderingMode value) {
        nativeSetPreferredPolygonFeatureRenderingMode(this.getHandle(), value.getValue());
    }

    private final static native void nativeSetPreferredPolygonFeatureRenderingMode(long thisHandle, int value);

    /**
     * Gets or sets the preferred feature rendering mode for polyline features.
     *
     */
    public CoreFeatureRenderingMode getPreferredPolylineFeatureRenderingMode() {
        return CoreFeatureRenderingMode.fromValue(nativeGetPreferredPolylineFeatureRenderingMode(this.getHandle()));
    }

    private final static native int nativeGetPreferredPolylineFeatureRenderingMode(long thisHandle);

    public void setPreferredPolylineFeatureRenderingMode(CoreFeatureRenderingMode value) {
        nativeSetPreferredPolylineFeatureRenderingMode(this.getHandle(), value.getValue());
    }

    private final static native void nativeSetPreferredPolylineFeatureRenderingMode(long thisHandle, int value);

    /**
     * Gets or sets a value indicating whether advanced symbology is used.
     *
     */
    public boolean getUseAdvancedSymbology() {
        // The boolean is passed through unchanged, with no enum conversion.
        return nativeGetUseAdvancedSymbology(this.getHandle());
    }

    private final static native boolean nativeGetUseAdvancedSymbology(long thisHandle);

    public void setUseAdvancedSymbology(boolean value) {
        nativeSetUseAdvancedSymbology(this.getHandle(), value);
    }

    private final static native void nativeSetUseAdvancedSymbology(long thisHandle, boolean value);


    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Swallow exceptions, which are ignored by the finalizer anyway.
            // Write message to std err instead.
            System.err.println("Error - exception thrown in finalizer of CoreLoadSettings.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() { dispose(); }

    public void dispose() {
         disposeInner();
    }

    private void disposeInner() {

        // The atomic flag means that dispose, close and the finalizer together destroy the native
        // object at most once.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing the handle makes later getters and setters pass 0 to native code instead of
            // a destroyed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
    private static native long nativeCreate();

}
