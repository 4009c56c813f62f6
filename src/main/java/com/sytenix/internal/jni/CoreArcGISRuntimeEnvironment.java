/*
 * Gives Java access to process-wide native settings: the API key, license, authentication manager,
 * platform helpers, resource and temporary directories, screen coordinate type and service curve
 * geometry mode. Every accessor is static and calls native code without a handle, so these
 * settings are not tied to any instance. Wrapper objects passed in are reduced to their handles,
 * with null sent as 0. Instances come only from the adopting factory and follow the same once-only
 * release as the other wrappers.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ArcGISRuntimeEnvironment handle; the wrapper owns the handle it adopts.
 */
public class CoreArcGISRuntimeEnvironment implements Closeable {

    static {
        // Runs the initialization before any of the static native getters or setters can be
        // called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreArcGISRuntimeEnvironment() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreArcGISRuntimeEnvironment createCoreArcGISRuntimeEnvironmentFromHandle(long handle) {
        CoreArcGISRuntimeEnvironment object = null;
        if (handle != 0) {
            object = new CoreArcGISRuntimeEnvironment();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public static String getAPIKey() {
        byte[] bytes = nativeGetAPIKey();
        // Decodes the stored key from UTF-8, and a null array yields null.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static CoreLicense getLicense() {
        return CoreLicense.createCoreLicenseFromHandle(nativeGetLicense());
    }

    public static CoreServiceCurveGeometryMode getServiceCurveGeometryMode() {
        // Reads the mode as an integer and maps it through CoreServiceCurveGeometryMode.fromValue.
        return CoreServiceCurveGeometryMode.fromValue(nativeGetServiceCurveGeometryMode());
    }

    public static void setAPIKey(String apiKey) {
        nativeSetAPIKey(apiKey);
    }

    public static void setAuthenticationManager(CoreAuthenticationManager authenticationManager) {
        // A null manager is sent as handle 0.
        nativeSetAuthenticationManager(authenticationManager != null ? authenticationManager.getHandle() : 0);
    }

    public static void setAndroidAPKPath(String text) {
        nativeSetAndroidAPKPath(text);
    }

    public static CoreLicenseResult setLicense(String licenseKey) {
        // Applies the key natively and wraps the returned result handle with CoreLicenseResult's
        // factory.
        return CoreLicenseResult.createCoreLicenseResultFromHandle(nativeSetLicense(licenseKey));
    }

    public static CoreLicenseResult setLicenseInfo(CoreLicenseInfo licenseInfo) {
        return CoreLicenseResult.createCoreLicenseResultFromHandle(nativeSetLicenseInfo(licenseInfo != null ? licenseInfo.getHandle() : 0));
    }

    public static CoreLicenseResult setLicenseWithExtensions(String licenseKey, CoreVector extensions) {
        // The key and the extension vector's handle go in one call, and a null vector is sent as
        // 0.
        return CoreLicenseResult.createCoreLicenseResultFromHandle(nativeSetLicenseWithExtensions(licenseKey, extensions != null ? extensions.getHandle() : 0));
    }

    public static void setPlatformHelpersProvider(CorePlatformHelpersProvider platformHelpersProvider) {
        nativeSetPlatformHelpersProvider(platformHelpersProvider != null ? platformHelpersProvider.getHandle() : 0);
    }

    public static void setResourcesDirectory(String text) {
        nativeSetResourcesDirectory(text);
    }

    public static void setScreenCoordinateType(CoreScreenCoordinateType screenCoordinateType) {
        // Calls getValue on the argument, so null throws NullPointerException before any native
        // call; the same holds for setServiceCurveGeometryMode.
        nativeSetScreenCoordinateType(screenCoordinateType.getValue());
    }

    public static void setServiceCurveGeometryMode(CoreServiceCurveGeometryMode serviceCurveGeometryMode) {
        nativeSetServiceCurveGeometryMode(serviceCurveGeometryMode.getValue());
    }

    public static void setTempDirectory(String text) {
        nativeSetTempDirectory(text);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Uses the same once-only release as close, so the handle is destroyed only if it has
            // not been released already.
            disposeInner();
        } catch (Exception e) {
            // The exception is logged to standard error, and super.finalize still runs.
            System.err.println("Error - exception thrown in finalizer of CoreArcGISRuntimeEnvironment.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // Skips nativeDestroy when the handle is already 0.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native byte[] nativeGetAPIKey();
    private static native long nativeGetLicense();
    private static native int nativeGetServiceCurveGeometryMode();
    private static native void nativeSetAPIKey(String apiKey);
    private static native void nativeSetAuthenticationManager(long authenticationManager);
    private static native void nativeSetAndroidAPKPath(String text);
    private static native long nativeSetLicense(String licenseKey);
    private static native long nativeSetLicenseInfo(long licenseInfo);
    private static native long nativeSetLicenseWithExtensions(String licenseKey, long extensions);
    private static native void nativeSetPlatformHelpersProvider(long platformHelpersProvider);
    private static native void nativeSetResourcesDirectory(String text);
    private static native void nativeSetScreenCoordinateType(int screenCoordinateType);
    private static native void nativeSetServiceCurveGeometryMode(int serviceCurveGeometryMode);
    private static native void nativeSetTempDirectory(String text);
    protected static native void nativeDestroy(long handle);
}
