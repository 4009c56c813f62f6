/*
 * Holds a mutable native set of suggestion parameters: categories, country code, maximum result
 * count, preferred search location and search area. The public constructor allocates a fresh
 * native object, while createCoreSuggestParametersFromHandle adopts an existing handle. Every
 * accessor forwards to a native getter or setter on the current handle. Disposal through close,
 * dispose or the finalizer releases that handle only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSuggestParameters implements java.io.Closeable {
    static {
        // Initialization happens when the class is first initialized, ahead of the nativeCreate
        // call made by the constructor.
        ArcGISEnvironment.initialize();
    }

    static public CoreSuggestParameters createCoreSuggestParametersFromHandle(long handle) {
        if( handle == 0) {
            return null;
        }

        CoreSuggestParameters obj = new CoreSuggestParameters();
        // The public constructor has just called nativeCreate, so mHandle is normally nonzero
        // here. That new native object is destroyed before the supplied handle replaces it,
        // leaving one native object owned by this wrapper.
        if (obj.mHandle != 0)
            CoreSuggestParameters.nativeDestroy(obj.mHandle);
        obj.mHandle = handle;
        return obj;
    }

    public CoreSuggestParameters() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreVector getCategories() {
        // The categories are read again from native code on every call, and no wrapper is cached
        // in this class.
        return CoreVector.createCoreVectorFromHandle(nativeGetCategories(getHandle()));
    }

    public void setCategories(CoreVector categories) {
        nativeSetCategories(getHandle(),
                categories != null ? categories.getHandle() : 0);
    }

    public String getCountryCode() {
        byte[] natResult = nativeGetCountryCode(getHandle());

        // Native code returns the country code as UTF-8 bytes, which are decoded here. A null byte
        // array maps to a null String, not an empty one.
        return natResult != null ? new String(natResult, StandardCharsets.UTF_8) : null;
    }

    public void setCountryCode(String countryCode) {
        // Unlike the getter, the setter hands the Java String straight to native code without
        // converting it to bytes.
        nativeSetCountryCode(getHandle(),
                countryCode);
    }

    public int getMaxResults() {
        return nativeGetMaxResults(getHandle());
    }

    public void setMaxResults(int maxResults) {
        nativeSetMaxResults(getHandle(),
                maxResults);
    }

    public CorePoint getPreferredSearchLocation() {
        return CorePoint.createCorePointFromHandle(nativeGetPreferredSearchLocation(getHandle()));
    }

    public void setPreferredSearchLocation(CorePoint preferredSearchLocation) {
        // A null location is sent as handle 0, and setSearchArea and setCategories treat null the
        // same way.
        nativeSetPreferredSearchLocation(getHandle(),
                preferredSearchLocation != null ? preferredSearchLocation.getHandle() : 0);
    }

    public CoreGeometry getSearchArea() {
        // Goes through CoreGeometry.createFromHandle, since the result is typed only as the
        // general CoreGeometry.
        return CoreGeometry.createFromHandle(nativeGetSearchArea(getHandle()));
    }

    public void setSearchArea(CoreGeometry searchArea) {
        nativeSetSearchArea(getHandle(),
                searchArea != null ? searchArea.getHandle() : 0);
    }

    private static native long nativeCreate();

    private static native long nativeGetCategories(long mHandle);

    private static native void nativeSetCategories(long mHandle, long categories);

    private static native byte[] nativeGetCountryCode(long mHandle);

    private static native void nativeSetCountryCode(long mHandle, String countryCode);

    private static native int nativeGetMaxResults(long mHandle);

    private static native void nativeSetMaxResults(long mHandle, int maxResults);

    private static native long nativeGetPreferredSearchLocation(long mHandle);

    private static native void nativeSetPreferredSearchLocation(long mHandle, long preferredSearchLocation);

    private static native long nativeGetSearchArea(long mHandle);

    private static native void nativeSetSearchArea(long mHandle, long searchArea);

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch( Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSuggestParameters.\n" + e.getMessage());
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
        // The flag flips only once, so repeated close calls or a later finalizer never destroy the
        // same native object twice.
        if (mDisposed.compareAndSet(false, true)) {
            if( getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long mHandle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
}
