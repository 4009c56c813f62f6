/*
 * Wraps a native site layer definition, described by a layer ID, a name field and a site ID field,
 * behind a long handle that every accessor passes to a static native method. Instances come from
 * the three-string constructor, from JSON through fromJSON, or by adopting an existing handle, and
 * all three paths end in the same mHandle field. String results cross from native code as UTF-8
 * byte arrays and are decoded here. The native object is released once, by close, dispose or the
 * finalizer, after which mHandle is zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * Defines a site layer.
 *
 */
public class CoreSiteLayerDefinition implements Closeable, CoreJSONSerializable {

	/**
	 * Native pointer owned by this wrapper; zero means there is no native object, either before a
	 * handle is adopted or after disposal.
	 */
	protected long mHandle;

	protected CoreSiteLayerDefinition() {
		super();
	}

	public long getHandle() {
		return mHandle;
	}

	static {
		ArcGISEnvironment.initialize();
	}

	/**
	 * Guards disposeInner so the native object is destroyed at most once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);


	/**
	 *  create a CoreSiteLayerDefinition
	 */
	public CoreSiteLayerDefinition(String layerId, String nameField, String siteIdField) {
		this.mHandle = nativeCreateWithProperties(layerId, nameField, siteIdField);
	}

	/**
	 * Returns null for a zero handle; otherwise the new wrapper takes ownership of handle and
	 * destroys it on disposal. The protected constructor leaves mHandle at zero, so the destroy
	 * branch is skipped here.
	 */
	public static CoreSiteLayerDefinition createCoreSiteLayerDefinitionFromHandle(long handle) {
		CoreSiteLayerDefinition result = null;
		if (handle != 0L) {
			result = new CoreSiteLayerDefinition();
			if (result.mHandle != 0L) {
				nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
		}
		return result;
	}

	private static native long nativeCreateWithProperties(String layerId, String nameField, String siteIdField);

	/**
	 * Specifies the site layer ID.
	 */
	public String getLayerId() {
		byte[] value = nativeGetLayerId(getHandle());
		// A null array from native code yields null rather than an empty string; any other bytes
		// are decoded as UTF-8.
		return value != null ? new String(value, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetLayerId(long handle);

	/**
	 * Specifies the site layer name field.
	 */
	public String getNameField() {
		byte[] value = nativeGetNameField(getHandle());
		return value != null ? new String(value, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetNameField(long handle);

	/**
	 * Specifies the site ID field.
	 */
	public String getSiteIdField() {
		byte[] value = nativeGetSiteIdField(getHandle());
		return value != null ? new String(value, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetSiteIdField(long handle);

	/**
	 * Contains the unknown JSON properties.
	 */
	@Override
	public CoreDictionary getUnknownJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}

	private static native long nativeGetUnknownJSON(long handle);

	/**
	 * Contains the unsupported JSON properties.
	 */
	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}

	private static native long nativeGetUnsupportedJSON(long handle);

	/**
	 * Convert JSON to site layer definition.
	 */
	public static CoreSiteLayerDefinition fromJSON(String jsonString) {
		// If native parsing returns a zero handle, the result is null rather than an empty
		// definition.
		return CoreSiteLayerDefinition.createCoreSiteLayerDefinitionFromHandle(nativeFromJSON(jsonString));
	}

	private static native long nativeFromJSON(String jsonString);

	/**
	 * Convert site layer definition to JSON.
	 */
	public String toJSON() {
		byte[] value = nativeToJSON(getHandle());
		return value != null ? new String(value, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeToJSON(long handle);

	protected static native void nativeDestroy(long handle);

	protected void finalize() throws Throwable {
		try {
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreSiteLayerDefinition.\n"+ e.getMessage());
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
		// The compare-and-set lets only the first of close, dispose or finalize, even across
		// threads, reach nativeDestroy; later calls do nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}
}
