/*
 * Wraps the native result of a geoprocessing run and exposes its map image layer and its outputs
 * dictionary through native getters. The static factory adopts an existing handle, and returns
 * null for zero. The native result is destroyed once, by the first of close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingResult implements java.io.Closeable {
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreGeoprocessingResult() {
		mHandle = 0;
	}

	public static CoreGeoprocessingResult createCoreGeoprocessingResultFromHandle(long handle) {
		CoreGeoprocessingResult javaWrapper = null;

		if (handle != 0L){
			javaWrapper = new CoreGeoprocessingResult();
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

	public CoreArcGISMapImageLayer getMapImageLayer() {
		return CoreArcGISMapImageLayer.createCoreArcGISMapImageLayerFromHandle(nativeGetMapImageLayer(getHandle()));
	}

	/**
	 * Each call asks native code for the outputs and wraps whatever handle comes back with
	 * CoreDictionary's factory.
	 */
	public CoreDictionary getOutputs() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetOutputs(getHandle()));
	}

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingResult.\n" + e.getMessage());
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
        // The atomic flag keeps a second disposal, including one from the finalizer, from
        // destroying the handle again.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0){
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

	protected static native void nativeDestroy(long handle);
    private static native long nativeGetMapImageLayer(long handle);
    private static native long nativeGetOutputs(long handle);

}
