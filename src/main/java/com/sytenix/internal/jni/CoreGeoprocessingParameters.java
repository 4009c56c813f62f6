/*
 * Holds the native settings object for one geoprocessing run: the execution type, an inputs
 * dictionary, output and processing spatial references, and flags for returning M and Z values.
 * Each getter and setter passes the handle straight to a native accessor. Object values go across
 * as handles and come back wrapped by each type's own factory. A public constructor creates a new
 * native object, while the static factory adopts an existing handle. Both paths hand ownership to
 * this wrapper, which destroys the object once on disposal.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingParameters implements java.io.Closeable {
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreGeoprocessingParameters() {
		mHandle = 0;
	}

	/**
	 * Adopts handle as it is, and returns null for zero. The protected constructor starts the
	 * wrapper at zero, so nothing is allocated before the handle is adopted.
	 */
	public static CoreGeoprocessingParameters createCoreGeoprocessingParametersFromHandle(long handle) {
		CoreGeoprocessingParameters javaWrapper = null;

		if (handle != 0L){
			javaWrapper = new CoreGeoprocessingParameters();
			if (javaWrapper.mHandle != 0) {
				nativeDestroy(javaWrapper.mHandle);
			}
			javaWrapper.mHandle = handle;
		}

		return javaWrapper;
	}

	/**
	 * Allocates a new native object for the given execution type; a null executionType throws
	 * NullPointerException when getValue is called.
	 */
	public CoreGeoprocessingParameters(CoreGeoprocessingExecutionType executionType) {
		mHandle = nativeCreateWithExecutionType(executionType.getValue());
	}

	public long getHandle() {
		return mHandle;
	}

	public CoreGeoprocessingExecutionType getExecutionType() {
		return CoreGeoprocessingExecutionType.fromValue(nativeGetExecutionType(getHandle()));
	}

	public CoreDictionary getInputs() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetInputs(getHandle()));
	}

	/**
	 * A null dictionary is sent to native code as handle zero.
	 */
	public void setInputs(CoreDictionary inputs) {
		nativeSetInputs(getHandle(), (inputs != null ? inputs.getHandle() : 0));
	}

	public CoreSpatialReference getOutputSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
	}

	/**
	 * A null reference is sent as handle zero, as in the other setters that take objects.
	 */
	public void setOutputSpatialReference(CoreSpatialReference outputSpatialReference) {
		nativeSetOutputSpatialReference(getHandle(), (outputSpatialReference != null ? outputSpatialReference.getHandle() : 0));
	}

	public CoreSpatialReference getProcessSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetProcessSpatialReference(getHandle()));
	}

	public void setProcessSpatialReference(CoreSpatialReference processSpatialReference) {
		nativeSetProcessSpatialReference(getHandle(), (processSpatialReference != null ? processSpatialReference.getHandle() : 0));
	}

	public boolean getReturnM() {
		return nativeGetReturnM(getHandle());
	}

	/**
	 * Passed straight to native code; getReturnM reads back the stored value.
	 */
	public void setReturnM(boolean returnM) {
		nativeSetReturnM(getHandle(), returnM);
	}

	public boolean getReturnZ() {
		return nativeGetReturnZ(getHandle());
	}

	public void setReturnZ(boolean returnZ) {
		nativeSetReturnZ(getHandle(), returnZ);
	}

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingParameters.\n" + e.getMessage());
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
        // Only the first disposal call gets past this check; it destroys the native object and
        // clears the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0){
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

	private static native long nativeCreateWithExecutionType(int executionType);
	protected static native void nativeDestroy(long handle);
    private static native int nativeGetExecutionType(long handle);
    private static native long nativeGetInputs(long handle);
    private static native long nativeGetOutputSpatialReference(long handle);
    private static native long nativeGetProcessSpatialReference(long handle);
    private static native boolean nativeGetReturnM(long handle);
    private static native boolean nativeGetReturnZ(long handle);
    private static native void nativeSetInputs(long handle, long inputs);
    private static native void nativeSetOutputSpatialReference(long handle, long outputSpatialReference);
    private static native void nativeSetProcessSpatialReference(long handle, long processSpatialReference);
    private static native void nativeSetReturnM(long handle, boolean returnM);
    private static native void nativeSetReturnZ(long handle, boolean returnZ);

}
