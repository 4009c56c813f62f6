/*
 * Wraps a native geoprocessing parameter handle in a Java object that owns it and destroys it at
 * most once. createFromHandle reads the native type code of a raw handle and passes the handle to
 * the matching subclass factory, so callers get the concrete wrapper. The static initializer runs
 * ArcGISEnvironment.initialize() before any native method of the class is used. close, dispose and
 * the finalizer all go through disposeInner, where an atomic flag lets only the first call destroy
 * the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingParameter implements java.io.Closeable {
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreGeoprocessingParameter() {
		mHandle = 0;
	}

	/**
	 * Returns null for a zero handle without querying native code. Otherwise the native type code
	 * picks the factory; for example, a handle whose code maps to GEOPROCESSINGSTRING comes back
	 * as a CoreGeoprocessingString.
	 */
	public static CoreGeoprocessingParameter createFromHandle(long handle) {
		CoreGeoprocessingParameter javaWrapper = null;

		if (handle != 0){
			CoreGeoprocessingParameterType objectType = CoreGeoprocessingParameterType.fromValue(nativeGetObjectType(handle));

			switch (objectType) {
				case GEOPROCESSINGBOOLEAN:
					javaWrapper = CoreGeoprocessingBoolean.createCoreGeoprocessingBooleanFromHandle(handle);
					break;
				case GEOPROCESSINGDATAFILE:
					javaWrapper = CoreGeoprocessingDataFile.createCoreGeoprocessingDataFileFromHandle(handle);
					break;
				case GEOPROCESSINGDATE:
					javaWrapper = CoreGeoprocessingDate.createCoreGeoprocessingDateFromHandle(handle);
					break;
				case GEOPROCESSINGDOUBLE:
					javaWrapper = CoreGeoprocessingDouble.createCoreGeoprocessingDoubleFromHandle(handle);
					break;
				case GEOPROCESSINGFEATURES:
					javaWrapper = CoreGeoprocessingFeatures.createCoreGeoprocessingFeaturesFromHandle(handle);
					break;
				case GEOPROCESSINGLINEARUNIT:
					javaWrapper = CoreGeoprocessingLinearUnit.createCoreGeoprocessingLinearUnitFromHandle(handle);
					break;
				case GEOPROCESSINGLONG:
					javaWrapper = CoreGeoprocessingLong.createCoreGeoprocessingLongFromHandle(handle);
					break;
				case GEOPROCESSINGMULTIVALUE:
					javaWrapper = CoreGeoprocessingMultiValue.createCoreGeoprocessingMultiValueFromHandle(handle);
					break;
				case GEOPROCESSINGRASTER:
					javaWrapper = CoreGeoprocessingRaster.createCoreGeoprocessingRasterFromHandle(handle);
					break;
				case GEOPROCESSINGSTRING:
					javaWrapper = CoreGeoprocessingString.createCoreGeoprocessingStringFromHandle(handle);
					break;
				case GEOPROCESSINGUNKNOWNPARAMETER:
					javaWrapper = CoreGeoprocessingUnknownParameter.createCoreGeoprocessingUnknownParameterFromHandle(handle);
					break;
				// An enum constant not listed above throws here instead of falling back to a
				// base-class wrapper.
				default:
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
			}
		}

		return javaWrapper;
	}

	/**
	 * Wraps the handle as the base class without checking its native type, and returns null for
	 * zero.
	 */
	public static CoreGeoprocessingParameter createCoreGeoprocessingParameterFromHandle(long handle) {
		CoreGeoprocessingParameter javaWrapper = null;

		if (handle != 0L){
			javaWrapper = new CoreGeoprocessingParameter();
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

	public CoreGeoprocessingParameterType getObjectType() {
		return CoreGeoprocessingParameterType.fromValue(nativeGetObjectType(getHandle()));
	}

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingParameter.\n" + e.getMessage());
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
        // Only the caller that flips the flag from false to true continues, so repeated close or
        // dispose calls and a later finalize do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0){
                nativeDestroy(getHandle());
            }
            // After this, getHandle returns zero, so the old value is never passed to
            // nativeDestroy again.
            mHandle = 0;
        }
    }

	protected static native void nativeDestroy(long handle);
    private static native int nativeGetObjectType(long handle);

}
