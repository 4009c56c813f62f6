/*
 * Wraps a native statistic definition that names an input field, a statistic type and an output
 * alias. Each value is set at construction and can be read or replaced later. Strings go to native
 * code as Java strings and come back as UTF-8 bytes, while the type crosses as the integer from
 * getValue and is mapped back with fromValue. The native object is released once through close,
 * dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Describes a statistic to be calculated and put in an output field.
 */
public class CoreStatisticDefinition implements Closeable {

	protected long mHandle;

	protected CoreStatisticDefinition() {
		super();
	}

	public long getHandle() {
		return mHandle;
	}

	static {
		ArcGISEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);


	/**
	 *
	 * @param onFieldName The name of the on field.
	 * @param type The type of statistic.
	 * @param outputAlias The alias of the output field.
	 */
	public CoreStatisticDefinition(String onFieldName, CoreStatisticType type, String outputAlias) {
		// type must not be null, since getValue() is called on it; both strings are passed through
		// unchanged, null included.
		this.mHandle = nativeCreateWith(onFieldName, type.getValue(), outputAlias);
	}

	/**
	 * Zero yields null; any other handle is adopted and destroyed when this wrapper is disposed.
	 */
	public static CoreStatisticDefinition createCoreStatisticDefinitionFromHandle(long handle) {
		CoreStatisticDefinition result = null;
		if (handle != 0L) {
			result = new CoreStatisticDefinition();
			if (result.mHandle != 0L) {
				nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
		}
		return result;
	}

	private static native long nativeCreateWith(String onFieldName, int type, String outputAlias);

	/**
	 * The name of the on field.
	 */
	public String getOnFieldName() {
		byte[] value = nativeGetOnFieldName(getHandle());
		// Null from native code stays null; any other bytes decode as UTF-8.
		return value != null ? new String(value, StandardCharsets.UTF_8) : null;
	}

	public void setOnFieldName(String onFieldName) {
		nativeSetOnFieldName(getHandle(), onFieldName);
	}

	private static native byte[] nativeGetOnFieldName(long handle);

	private static native void nativeSetOnFieldName(long handle, String onFieldName);

	/**
	 * The alias of the output field.
	 */
	public String getOutputAlias() {
		byte[] value = nativeGetOutputAlias(getHandle());
		return value != null ? new String(value, StandardCharsets.UTF_8) : null;
	}

	public void setOutputAlias(String outputAlias) {
		nativeSetOutputAlias(getHandle(), outputAlias);
	}

	private static native byte[] nativeGetOutputAlias(long handle);

	private static native void nativeSetOutputAlias(long handle, String outputAlias);

	/**
	 * The type of statistic.
	 */
	public CoreStatisticType getStatisticType() {
		// The integer stored by native code is mapped back to the enum through fromValue.
		return CoreStatisticType.fromValue(nativeGetStatisticType(getHandle()));
	}

	public void setStatisticType(CoreStatisticType type) {
		// A null type throws NullPointerException before any native call is made.
		nativeSetStatisticType(getHandle(), type.getValue());
	}

	private static native int nativeGetStatisticType(long handle);

	private static native void nativeSetStatisticType(long handle, int type);

	protected static native void nativeDestroy(long handle);

	protected void finalize() throws Throwable {
		try {
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreStatisticDefinition.\n"+ e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// Only the first disposal wins the compare-and-set, so repeated close or dispose calls and
		// the finalizer never destroy the handle twice.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}
}
