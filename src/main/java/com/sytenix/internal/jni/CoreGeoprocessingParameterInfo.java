/*
 * Wraps a native handle that describes one geoprocessing parameter and exposes its metadata
 * through read-only getters. Each getter passes the handle to a native accessor and converts the
 * result. Strings come back as byte arrays, integer codes become enums, and handles become wrapper
 * objects. The native object is destroyed once, by whichever of close, dispose or finalize runs
 * first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingParameterInfo implements java.io.Closeable {
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreGeoprocessingParameterInfo() {
		mHandle = 0;
	}

	/**
	 * Returns null for a zero handle. Otherwise the new wrapper adopts the handle and destroys it
	 * when disposed.
	 */
	public static CoreGeoprocessingParameterInfo createCoreGeoprocessingParameterInfoFromHandle(long handle) {
		CoreGeoprocessingParameterInfo javaWrapper = null;

		if (handle != 0L){
			javaWrapper = new CoreGeoprocessingParameterInfo();
			if (javaWrapper.mHandle != 0) {
				nativeDestroy(javaWrapper.mHandle);
			}
			javaWrapper.mHandle = handle;
		}

		return javaWrapper;
	}

	public long getHandle() {
		return mHandle;
	}

	/**
	 * A null array from native code gives a null result rather than an empty string; the same
	 * holds for description, display name and name.
	 */
	public String getCategory() {
		String returnValue = null;
		byte[] utf16Bytes = nativeGetCategory(getHandle());
		if (utf16Bytes != null) {
			returnValue = new String(utf16Bytes, StandardCharsets.UTF_8);
		}
		return returnValue;
	}

	/**
	 * The returned array comes from CoreArray.createFromHandle, which decides what a zero handle
	 * yields.
	 */
	public CoreArray getChoiceList() {
		return com.sytenix.internal.jni.CoreArray.createFromHandle(nativeGetChoiceList(getHandle()));
	}

	public CoreGeoprocessingParameterType getDataType() {
		return CoreGeoprocessingParameterType.fromValue(nativeGetDataType(getHandle()));
	}

	/**
	 * Goes through the type-dispatching factory, so the default comes back as its concrete
	 * subclass, or null when the native side returns a zero handle.
	 */
	public CoreGeoprocessingParameter getDefaultParameter() {
		return CoreGeoprocessingParameter.createFromHandle(nativeGetDefaultParameter(getHandle()));
	}

	public String getDescription() {
		String returnValue = null;
		byte[] utf16Bytes = nativeGetDescription(getHandle());
		if (utf16Bytes != null) {
			returnValue = new String(utf16Bytes, StandardCharsets.UTF_8);
		}
		return returnValue;
	}

	public CoreGeoprocessingParameterDirection getDirection() {
		return CoreGeoprocessingParameterDirection.fromValue(nativeGetDirection(getHandle()));
	}

	public String getDisplayName() {
		String returnValue = null;
		byte[] utf16Bytes = nativeGetDisplayName(getHandle());
		if (utf16Bytes != null) {
			returnValue = new String(utf16Bytes, StandardCharsets.UTF_8);
		}
		return returnValue;
	}

	public boolean getFeaturesRequireGeometry() {
		return nativeGetFeaturesRequireGeometry(getHandle());
	}

	public boolean getIsRequired() {
		return nativeGetIsRequired(getHandle());
	}

	/**
	 * Has its own native accessor, separate from getDataType, which reports the type of the
	 * parameter itself.
	 */
	public CoreGeoprocessingParameterType getMultiValueDataType() {
		return CoreGeoprocessingParameterType.fromValue(nativeGetMultiValueDataType(getHandle()));
	}

	public String getName() {
		String returnValue = null;
		byte[] utf16Bytes = nativeGetName(getHandle());
		if (utf16Bytes != null) {
			returnValue = new String(utf16Bytes, StandardCharsets.UTF_8);
		}
		return returnValue;
	}

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingParameterInfo.\n" + e.getMessage());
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

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // The compare-and-set makes disposal happen once, even if close and the finalizer run on
        // different threads.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0){
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

	protected static native void nativeDestroy(long handle);
    private static native byte[] nativeGetCategory(long handle);
    private static native long nativeGetChoiceList(long handle);
    private static native int nativeGetDataType(long handle);
    private static native long nativeGetDefaultParameter(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native int nativeGetDirection(long handle);
    private static native byte[] nativeGetDisplayName(long handle);
    private static native boolean nativeGetFeaturesRequireGeometry(long handle);
    private static native boolean nativeGetIsRequired(long handle);
    private static native int nativeGetMultiValueDataType(long handle);
    private static native byte[] nativeGetName(long handle);

}
