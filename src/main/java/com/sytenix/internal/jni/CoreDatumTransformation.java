/*
 * Wraps a native datum transformation handle in a Java object and exposes its name, input and
 * output spatial references, hash, equality and inverse through static native calls.
 * createFromHandle asks the native side for the object type and hands the handle to the matching
 * subclass factory. The handle is released at most once, whether through close, dispose or the
 * finalizer, because all three go through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDatumTransformation implements java.io.Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreDatumTransformation() {
	}

	/**
	 * Returns null for handle 0. For a non-zero handle it reads the native type code and returns a
	 * geographic or horizontal-vertical subclass wrapper. Any other type throws, so callers get a
	 * concrete subtype rather than this base class.
	 */
	public static CoreDatumTransformation createFromHandle(long nativeHandle) {

		if (nativeHandle != 0) {
			CoreDatumTransformationType Type = CoreDatumTransformationType.fromValue(nativeGetObjectType(nativeHandle));
			switch (Type) {
				case GEOGRAPHICTRANSFORMATION: {
					return CoreGeographicTransformation.createCoreGeographicTransformationFromHandle(nativeHandle);
				}
				case HORIZONTALVERTICALTRANSFORMATION: {
					return CoreHorizontalVerticalTransformation
							.createCoreHorizontalVerticalTransformationFromHandle(nativeHandle);
				}
				default: {
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + Type.toString());
				}
			}
		}
		return null;
	}


	/**
	 * Wraps the handle as this base class with no type check. The destroy branch only releases a
	 * handle left by the constructor before the new one is stored.
	 */
	public static CoreDatumTransformation createCoreDatumTransformationFromHandle(long nativeHandle) {
		CoreDatumTransformation object;
		if (nativeHandle != 0) {
			object = new CoreDatumTransformation();
			if (object.mHandle != 0) {
				object.nativeDestroy(object.mHandle);
			}
			object.mHandle = nativeHandle;
		} else {
			object = null;
		}
		return object;
	}

	protected long mHandle;

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public long getHandle() {

		return mHandle;
	}

	public CoreSpatialReference getInputSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetInputSpatialReference(getHandle()));
	}

	public boolean getIsMissingProjectionEngineFiles() {
		return nativeGetIsMissingProjectionEngineFiles(getHandle());
	}

	public String getName() {
		// The native side returns UTF-8 bytes. A null array stays null rather than becoming an
		// empty string.
		byte[] tmpVal = nativeGetName(getHandle());
		return tmpVal != null ? new String(tmpVal, StandardCharsets.UTF_8) : null;
	}

	public CoreDatumTransformationType getObjectType() {
		return CoreDatumTransformationType.fromValue(nativeGetObjectType(getHandle()));
	}

	public CoreSpatialReference getOutputSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
	}

	/**
	 * This is an overload, not an override of Object.equals. A null argument is passed to the
	 * native comparison as handle 0.
	 */
	public boolean equals(CoreDatumTransformation datumTransformation) {
		return nativeEquals(getHandle(), datumTransformation != null ? datumTransformation.getHandle() : 0);
	}

	public long getHash() {
		return nativeGetHash(getHandle());
	}

	/**
	 * Goes through createFromHandle, so the inverse comes back as the matching subclass wrapper,
	 * or null when the native call returns 0.
	 */
	public CoreDatumTransformation getInverse() {
		return createFromHandle(nativeGetInverse(getHandle()));
	}


	@Override
	protected void finalize() throws Throwable {
		// Exceptions from disposal are printed rather than rethrown, so super.finalize still runs
		// in the finally block.
		try {
			disposeInner();
		} catch (Exception e) {
			java.lang.System.err.println("Error - exception thrown in finalizer of CoreDatumTransformation.\n" + e.getMessage());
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

		// compareAndSet lets only the first caller destroy the handle. Zeroing mHandle afterwards
		// makes later getters pass 0 to native code instead of a freed handle.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	protected static native void nativeDestroy(long nativeHandle);

	private static native boolean nativeEquals(long nativeHandle, long datumTransformationNativeHandle);

	private static native long nativeGetHash(long nativeHandle);

	private static native long nativeGetInputSpatialReference(long nativeHandle);

	private static native long nativeGetInverse(long nativeHandle);

	private static native boolean nativeGetIsMissingProjectionEngineFiles(long nativeHandle);

	private static native byte[] nativeGetName(long nativeHandle);

	private static native int nativeGetObjectType(long nativeHandle);

	private static native long nativeGetOutputSpatialReference(long nativeHandle);

}
