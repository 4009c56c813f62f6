package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Closeable, so try-with-resources can release the native object. The finalizer covers instances
 * never closed.
 */
public class CoreGeocodeParameters implements Closeable {
    protected long mHandle;

    /**
     * Guards disposeInner so the handle is destroyed at most once across close, dispose and the
     * finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Method to create a runtime representation of a CoreGeocodeParameters from a handle.
     * Takes ownership of the handle.
     */
    public static CoreGeocodeParameters createCoreGeocodeParametersFromHandle(long handle) {
        // Returns null for a zero handle. Otherwise the new wrapper owns the handle.
        CoreGeocodeParameters runtimeCore = null;
        if (handle != 0) {
            runtimeCore = new CoreGeocodeParameters();
            // if mHandle was somehow already attached to a runtime object destroy that
            // also use the nativeDestroy so we don't remove listeners and lose ownership of mHandle
            if (runtimeCore.mHandle != 0) {
                nativeDestroy(runtimeCore.mHandle);
            }
            // From here destroying the handle is this object's job, not the caller's.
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
     * Gets the categories that the geocoded candidates must belong to.
     *
     * @return The categories that the geocoded candidates must belong to.
     */
    public CoreVector getCategories() {
        // Every call wraps a freshly returned handle in a new CoreVector that the caller must
        // dispose.
        return CoreVector.createCoreVectorFromHandle(nativeGetCategories(getHandle()));
    }

    /**
     * Sets the categories that the geocoded candidates must belong to.
     *
     * @param categories Takes over ownership of the handle.
     */
    public void setCategories(CoreVector categories) {
        // A null argument is sent as handle 0.
        nativeSetCategories(getHandle(), categories != null ? categories.getHandle() : 0);
    }

    /**
     * Gets the country code used to limit the geocode results.
     *
     * @return The country code used to limit the geocode results.
     */
    public String getCountryCode() {
        // Decoded as UTF-8. A null array is returned as null.
        byte[] countryCodeVal = nativeGetCountryCode(getHandle());
        return countryCodeVal != null ? new String(countryCodeVal, StandardCharsets.UTF_8) : null;
    }

    /**
     * Sets the country code used to limit the geocode results.
     *
     * @param countryCode The country code used to limit the geocode results.
     */
    public void setCountryCode(String countryCode) {
        // Passed as a Java String, while the getter reads UTF-8 bytes. A null value is passed
        // through unchanged.
        nativeSetCountryCode(getHandle(), countryCode);
    }

    /**
     * Gets whether the result locations will be stored.
     *
     * @return Whether the result locations will be stored.
     */
    public boolean getForStorage() {
        return nativeGetForStorage(getHandle());
    }

    /**
     * Sets whether the result locations will be stored.
     *
     * @param forStorage Whether the result locations will be stored.
     */
    public void setForStorage(boolean forStorage) {
        nativeSetForStorage(getHandle(), forStorage);
    }

    /**
     * Gets the maximum number of addresses to return from a geocoding lookup.
     *
     * @return The maximum number of addresses to return from a geocoding lookup.
     */
    public int getMaxResults() {
        // Read straight from the native object. No default or clamping is applied here.
        return nativeGetMaxResults(getHandle());
    }

    /**
     * Sets the maximum number of addresses to return from a geocoding lookup.
     *
     * @param maxResults The maximum number of addresses to return from a geocoding lookup.
     */
    public void setMaxResults(int maxResults) {
        // No range check on this side. Zero, negative or very large values go to the native side
        // as given.
        nativeSetMaxResults(getHandle(), maxResults);
    }

    /**
     * Gets the minimum geocode score value, which ranges from 0 to 100, threshold for candidates.
     *
     * @return The minimum geocode score value, which ranges from 0 to 100, threshold for candidates.
     */
    public double getMinScore() {
        // Documented range is 0 to 100. The Java side only passes the stored value back.
        return nativeGetMinScore(getHandle());
    }

    /**
     * Sets the minimum geocode score value, which ranges from 0 to 100, threshold for candidates.
     *
     * @param minScore The minimum geocode score value, which ranges from 0 to 100, threshold for candidates.
     */
    public void setMinScore(double minScore) {
        // The 0 to 100 range is not enforced here. A value such as 150 or -1 is forwarded
        // unchanged.
        nativeSetMinScore(getHandle(), minScore);
    }

    /**
     * Gets the language code used for output attributes.
     *
     * @return The language code used for output attributes.
     */
    public String getOutputLanguageCode() {
        byte[] outputLanguageCodeVal = nativeGetOutputLanguageCode(getHandle());
        // Decoded as UTF-8. A null array is returned as null.
        return outputLanguageCodeVal != null ? new String(outputLanguageCodeVal, StandardCharsets.UTF_8) : null;
    }

    /**
     * Sets the language code used for output attributes.
     *
     * @param outputLanguageCode The language code used for output attributes.
     */
    public void setOutputLanguageCode(String outputLanguageCode) {
        // The String goes to the native side as is, null included.
        nativeSetOutputLanguageCode(getHandle(), outputLanguageCode);
    }

    /**
     * Gets the output spatial reference for the geocode results.
     *
     * @return The output spatial reference for the geocode results.
     */
    public CoreSpatialReference getOutputSpatialReference() {
        // A new wrapper per call, owning its handle. Null when the native side returns 0.
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    /**
     * Sets the output spatial reference for the geocode results.
     *
     * @param outputSpatialReference Takes over ownership of the handle.
     */
    public void setOutputSpatialReference(CoreSpatialReference outputSpatialReference) {
        // A null reference is sent as handle 0.
        nativeSetOutputSpatialReference(getHandle(), outputSpatialReference != null ? outputSpatialReference.getHandle() : 0);
    }

    /**
     * Gets the geometry used to assist in geocoding.
     *
     * @return The geometry used to assist in geocoding.
     */
    public CorePoint getPreferredSearchLocation() {
        // Each call returns a separate CorePoint that owns its handle.
        return CorePoint.createCorePointFromHandle(nativeGetPreferredSearchLocation(getHandle()));
    }

    /**
     * Sets the geometry used to assist in geocoding.
     *
     * @param preferredSearchLocation Takes over ownership of the handle.
     */
    public void setPreferredSearchLocation(CorePoint preferredSearchLocation) {
        // A null point is sent as handle 0.
        nativeSetPreferredSearchLocation(getHandle(), preferredSearchLocation != null ? preferredSearchLocation.getHandle() : 0);
    }

    /**
     * Gets the list of place attribute field names bound to each geocode candidate result.
     *
     * @return The list of place attribute field names bound to each geocode candidate result.
     */
    public CoreVector getResultAttributeNames() {
        return CoreVector.createCoreVectorFromHandle(nativeGetResultAttributeNames(getHandle()));
    }

    /**
     * Sets the list of place attribute field names bound to each geocode candidate result.
     *
     * @param resultAttributeNames The list of place attribute field names bound to each geocode candidate result.
     */
    public void setResultAttributeNames(CoreVector resultAttributeNames) {
        // A null vector is sent as handle 0.
        nativeSetResultAttributeNames(getHandle(), resultAttributeNames != null ? resultAttributeNames.getHandle() : 0);
    }

    /**
     * Gets the bounding area used to modify a geocode search.
     *
     * @return The bounding area used to modify a geocode search.
     */
    public CoreGeometry getSearchArea() {
        // Built through the generic CoreGeometry factory. Each call yields a new wrapper.
        return CoreGeometry.createFromHandle(nativeGetSearchArea(getHandle()));
    }

    /**
     * Sets the bounding area used to modify a geocode search.
     *
     * @param searchArea Takes over ownership of the handle.
     */
    public void setSearchArea(CoreGeometry searchArea) {
        // A null geometry is sent as handle 0.
        nativeSetSearchArea(getHandle(), searchArea != null ? searchArea.getHandle() : 0);
    }

    /**
     * call dispose to prevent resource leaks
     */
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            // Does nothing if close or dispose already ran.
            disposeInner();
        }
        catch (Exception e)
        {
            // Printed instead of thrown, so super.finalize still runs.
            System.err.println("Error - exception thrown in finalizer of CoreGeocodeParameters.\n" +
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
        // close and dispose share one path, so either may be called, more than once, in any order.
        dispose();
    }
    public void dispose()
    {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller sees false and destroys the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zero marks the wrapper as released. Later getters pass 0 to the native side.
            mHandle = 0;
        }
    }

    // Static initializer - ensure the ArcGIS environment is initialized
    static {
        // Ensures the environment is initialized before nativeCreate or any other native method
        // runs.
        ArcGISEnvironment.initialize();
    }

    public CoreGeocodeParameters() {
        // Creates a new native object owned by this instance, released by close, dispose or the
        // finalizer.
        mHandle = nativeCreate();
    }

    /**
     * Constructor for a geocode parameters object which defines required, optional, and default
     * geocoding parameters for an individual service.
     * There should be no need to call request directly.
     */
    private static native long nativeCreate();

    /**
     * Native destroy method
     * all fields controlled by the native counterpart are deleted
     * There should be no need to call request directly
     *
     * @param nativeHandle handle to the native counterpart
     */
    protected static native void nativeDestroy(long nativeHandle);

    /**
     * Gets the categories that the geocoded candidates must belong to.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The categories that the geocoded candidates must belong to.
     */
    private static native long nativeGetCategories(long handle);

    /**
     * Gets the country code used to limit the geocode results.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The country code used to limit the geocode results.
     */
    private static native byte[] nativeGetCountryCode(long handle);

    /**
     * Gets whether the result locations will be stored.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return Whether the result locations will be stored.
     */
    private static native boolean nativeGetForStorage(long handle);

    /**
     * Gets the maximum number of addresses to return from a geocoding lookup.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The maximum number of addresses to return from a geocoding lookup.
     */
    private static native int nativeGetMaxResults(long handle);

    /**
     * Gets the minimum geocode score value, which ranges from 0 to 100, threshold for candidates.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The minimum geocode score value, which ranges from 0 to 100, threshold for candidates.
     */
    private static native double nativeGetMinScore(long handle);

    /**
     * Gets the language code used for output attributes.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The language code used for output attributes.
     */
    private static native byte[] nativeGetOutputLanguageCode(long handle);

    /**
     * Gets the output spatial reference for the geocode results.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The output spatial reference for the geocode results.
     */
    private static native long nativeGetOutputSpatialReference(long handle);

    /**
     * Gets the geometry used to assist in geocoding.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The geometry used to assist in geocoding.
     */
    private static native long nativeGetPreferredSearchLocation(long handle);

    /**
     * Gets the list of place attribute field names bound to each geocode candidate result.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The list of place attribute field names bound to each geocode candidate result.
     */
    private static native long nativeGetResultAttributeNames(long handle);

    /**
     * Gets the bounding area used to modify a geocode search.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @return The bounding area used to modify a geocode search.
     */
    private static native long nativeGetSearchArea(long handle);

    /**
     * Sets the categories that the geocoded candidates must belong to.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @param categories Takes over ownership of the handle.
     */
    private static native void nativeSetCategories(long handle, long categories);

    /**
     * Sets the country code used to limit the geocode results.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @param countryCode The country code used to limit the geocode results.
     */
    private static native void nativeSetCountryCode(long handle, String countryCode);

    /**
     * Sets whether the result locations will be stored.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @param forStorage Whether the result locations will be stored.
     */
    private static native void nativeSetForStorage(long handle, boolean forStorage);

    /**
     * Sets the maximum number of addresses to return from a geocoding lookup.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @param maxResults The maximum number of addresses to return from a geocoding lookup.
     */
    private static native void nativeSetMaxResults(long handle, int maxResults);

    /**
     * Sets the minimum geocode score value, which ranges from 0 to 100, threshold for candidates.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @param minScore The minimum geocode score value, which ranges from 0 to 100, threshold for candidates.
     */
    private static native void nativeSetMinScore(long handle, double minScore);

    /**
     * Sets the language code used for output attributes.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @param outputLanguageCode The language code used for output attributes.
     */
    private static native void nativeSetOutputLanguageCode(long handle, String outputLanguageCode);

    /**
     * Sets the output spatial reference for the geocode results.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @param outputSpatialReference Takes over ownership of the handle.
     */
    private static native void nativeSetOutputSpatialReference(long handle, long outputSpatialReference);

    /**
     * Sets the geometry used to assist in geocoding.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @param preferredSearchLocation Takes over ownership of the handle.
     */
    private static native void nativeSetPreferredSearchLocation(long handle, long preferredSearchLocation);

    /**
     * Sets the list of place attribute field names bound to each geocode candidate result.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @param resultAttributeNames The list of place attribute field names bound to each geocode candidate result.
     */
    private static native void nativeSetResultAttributeNames(long handle, long resultAttributeNames);

    /**
     * Sets the bounding area used to modify a geocode search.
     * There should be no need to call request directly.
     *
     * @param handle mHandle to native counterpart
     * @param searchArea Takes over ownership of the handle.
     */
    private static native void nativeSetSearchArea(long handle, long searchArea);
}
