package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * Defines a horizontal (x, y), vertical (z) and/or M coordinate system.
 *
 */
public class CoreSpatialReference implements Closeable, CoreJSONSerializable {

	/**
	 * Native object owned by this wrapper; 0 means there is none or it has been disposed.
	 */
	protected long mHandle;

	protected CoreSpatialReference() {
		super();
	}

	public long getHandle() {
		return mHandle;
	}

	static {
		// Runs once when the class is initialized, ahead of any constructor or static factory such
		// as WGS84.
		ArcGISEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);


	/**
	 *  create a spatial reference based upon a well-known ID (WKID).
	 */
	public CoreSpatialReference(int wkid) {
		// Takes a single WKID; the two-argument form adds a vertical WKID.
		this.mHandle = nativeCreate(wkid);
	}

	/**
	 * Constructor for a compound projected coordinate system.
	 */
	public CoreSpatialReference(int wkid, int verticalWkid) {
		// wkid is the horizontal code and verticalWkid the vertical one; both go to native code
		// unchecked.
		this.mHandle = nativeCreateVerticalWKID(wkid, verticalWkid);
	}

	/**
	 *  create a spatial reference based upon well known text (WKText).
	 */
	public CoreSpatialReference(String wkText) {
		// The WKT string is passed as-is and parsed natively.
		this.mHandle = nativeCreateFromWKText(wkText);
	}

	/**
	 * Takes ownership of the handle; a 0 handle returns null instead of a wrapper.
	 */
	public static CoreSpatialReference createCoreSpatialReferenceFromHandle(long handle) {
		CoreSpatialReference result = null;
		if (handle != 0L) {
			result = new CoreSpatialReference();
			// The protected constructor leaves 0, so nothing is destroyed before the handle is
			// adopted.
			if (result.mHandle != 0L) {
				nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
		}
		return result;
	}

	private static native long nativeCreate(int wkid);

	private static native long nativeCreateFromWKText(String wkText);

	private static native long nativeCreateVerticalWKID(int wkid, int verticalWkid);

	/**
	 * Well known ID code (WKID).
	 */
	public int getWKID() {
		return nativeGetWKID(getHandle());
	}

	private static native int nativeGetWKID(long handle);

	/**
	 * The text description of the coordinate system in Well Known Text format.
	 */
	public String getWKText() {
		byte[] value = nativeGetWKText(getHandle());
		// UTF-8 bytes from native code; a null array maps to a null string.
		return value != null ? new String(value, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetWKText(long handle);

	/**
	 * The base geographic coordinate system for a projected coordinate system.
	 */
	public CoreSpatialReference getBaseGeographic() {
		// Each call builds a new owning wrapper, and it is null when native code returns 0.
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetBaseGeographic(getHandle()));
	}

	private static native long nativeGetBaseGeographic(long handle);

	/**
	 * Indicates whether the Spatial Reference has a Vertical Coordinate System.
	 */
	public boolean getHasVertical() {
		return nativeGetHasVertical(getHandle());
	}

	private static native boolean nativeGetHasVertical(long handle);

	/**
	 * Indicates if the Spatial Reference is geographic.
	 * A geographic coordinate system defines locations on a spherical or ellipsoidal
	 * surface using an angular coordinate measurement system. Geographic coordinate
	 * systems use longitude and latitude coordinates, and commonly a datum. In
	 * contrast, a projected coordinate system describes locations in a Cartesian
	 * (X,Y) plane, for example a printed map.
	 */
	public boolean getIsGeographic() {
		return nativeGetIsGeographic(getHandle());
	}

	private static native boolean nativeGetIsGeographic(long handle);

	/**
	 * Indicates whether the Spatial Reference is pannable.
	 * A pannable geographic coordinate system is a geographic spatial reference where it is possible
	 * to pan or drag beyond the dateline.
	 */
	public boolean getIsPannable() {
		return nativeGetIsPannable(getHandle());
	}

	private static native boolean nativeGetIsPannable(long handle);

	/**
	 * Indicates whether the Spatial Reference is projected.
	 * A projected coordinate system describes locations in a Cartesian (X,Y) plane,
	 * for example a printed map.
	 */
	public boolean getIsProjected() {
		return nativeGetIsProjected(getHandle());
	}

	private static native boolean nativeGetIsProjected(long handle);

	/**
	 * Gets the units of the spatial reference.
	 */
	public CoreUnit getUnit() {
		return CoreUnit.createFromHandle(nativeGetUnit(getHandle()));
	}

	private static native long nativeGetUnit(long handle);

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
	 * The linear unit used to measure the Z coordinate.
	 */
	public CoreLinearUnit getVerticalUnit() {
		return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetVerticalUnit(getHandle()));
	}

	private static native long nativeGetVerticalUnit(long handle);

	/**
	 * Well known ID (WKID) code of the vertical coordinate system.
	 */
	public int getVerticalWKID() {
		return nativeGetVerticalWKID(getHandle());
	}

	private static native int nativeGetVerticalWKID(long handle);

	/**
	 * Returns the WGS84 spatial reference.
	 */
	public static CoreSpatialReference WGS84() {
		// Returns a new owning wrapper on every call, so each result must be closed on its own.
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeWGS84());
	}

	private static native long nativeWGS84();

	/**
	 * Compare two spatial references for equality.
	 */
	public boolean equals(CoreSpatialReference reference) {
		// An overload, not an override of Object.equals(Object); a null argument is sent to native
		// code as handle 0.
		return reference != null ? nativeEquals(getHandle(), reference.getHandle()) : nativeEquals(getHandle(), 0L);
	}

	private static native boolean nativeEquals(long handle, long reference);

	/**
	 * Create a spatial reference from a JSON definition.
	 */
	public static CoreSpatialReference fromJSON(String jsonString) {
		// Null when the native parse yields handle 0.
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeFromJSON(jsonString));
	}

	private static native long nativeFromJSON(String jsonString);

	/**
	 * Gets the convergence angle for a spatial reference at a specific location.
	 */
	public double getConvergenceAngle(CorePoint location) {
		// A null location is passed to native code as handle 0.
		return nativeGetConvergenceAngle(getHandle(), location != null ? location.getHandle() : 0L);
	}

	private static native double nativeGetConvergenceAngle(long handle, long location);

	/**
	 * Gets the hash associated with the spatial reference.
	 */
	public long getHash() {
		return nativeGetHash(getHandle());
	}

	private static native long nativeGetHash(long handle);

	/**
	 * Returns a representation of the spatial reference in JSON format.
	 */
	public String toJSON() {
		byte[] value = nativeToJSON(getHandle());
		return value != null ? new String(value, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeToJSON(long handle);

	/**
	 * Returns the Web Mercator spatial reference.
	 */
	public static CoreSpatialReference webMercator() {
		// Like WGS84, this returns a new wrapper per call, or null for a 0 handle.
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeWebMercator());
	}

	private static native long nativeWebMercator();

	protected static native void nativeDestroy(long handle);

	/**
	 * Logs any exception without rethrowing; super.finalize still runs.
	 */
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreSpatialReference.\n"+ e.getMessage());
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
		// Only the first caller of close, dispose or the finalizer destroys the handle.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			// Reset so calls after disposal pass 0 rather than a dangling handle.
			mHandle = 0L;
		}
	}
}
