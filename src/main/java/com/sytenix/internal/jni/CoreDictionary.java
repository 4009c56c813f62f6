/*
 * Wraps a native dictionary whose key and value element types are fixed when it is created. Every
 * lookup, insert, replace and remove passes CoreElement handles to native code, with a null key or
 * value sent as 0. Results such as keys or looked-up values come back as new wrapper objects. The
 * handle is freed once, through close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDictionary implements java.io.Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreDictionary() {
	}

	public CoreDictionary(CoreElementType keyType, CoreElementType valueType) {

		// The element types are sent to native code as their integer codes.
		mHandle = nativeCreate(keyType.getValue(), valueType.getValue());
	}

	/**
	 * Adopts an existing native dictionary without creating one. Handle 0 yields null rather than
	 * an empty wrapper.
	 */
	public static CoreDictionary createCoreDictionaryFromHandle(long nativeHandle) {
		CoreDictionary object;
		if (nativeHandle != 0) {
			object = new CoreDictionary();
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

	public CoreElementType getKeyType() {

		return CoreElementType.fromValue(nativeGetKeyType(getHandle()));
	}

	public long getSize() {

		return nativeGetSize(getHandle());
	}

	/**
	 * The keys arrive as a native array wrapped by CoreArray.createFromHandle. The returned object
	 * is separate from the dictionary and has its own handle to dispose.
	 */
	public CoreArray getKeys() {

		return CoreArray.createFromHandle(nativeGetKeys(getHandle()));
	}

	public CoreElementType getValueType() {

		return CoreElementType.fromValue(nativeGetValueType(getHandle()));
	}

	/**
	 * Each call builds a new CoreElement wrapper around the native result, which is null when
	 * native code returns 0.
	 */
	public CoreElement at(CoreElement key) {

		return CoreElement.createCoreElementFromHandle(nativeAt(getHandle(), key != null ? key.getHandle() : 0));
	}

	public boolean contains(CoreElement key) {

		return nativeContains(getHandle(), key != null ? key.getHandle() : 0);
	}

	/**
	 * An overload rather than an override of Object.equals, so Java collections do not use it. A
	 * null argument becomes handle 0.
	 */
	public boolean equals(CoreDictionary otherDictionary) {

		return nativeEquals(getHandle(), otherDictionary != null ? otherDictionary.getHandle() : 0);
	}

	public CoreElementType getTypeForKey(CoreElement key) {

		return CoreElementType.fromValue(nativeGetTypeForKey(getHandle(), key != null ? key.getHandle() : 0));
	}

	/**
	 * insert and replace send the same pair of handles to different native entry points. Any
	 * difference between them is decided on the native side.
	 */
	public void insert(CoreElement key, CoreElement value) {

		nativeInsert(getHandle(), key != null ? key.getHandle() : 0, value != null ? value.getHandle() : 0);
	}

	public boolean isEmpty() {

		return nativeIsEmpty(getHandle());
	}

	public void remove(CoreElement key) {

		nativeRemove(getHandle(), key != null ? key.getHandle() : 0);
	}

	public void removeAll() {

		nativeRemoveAll(getHandle());
	}

	public void replace(CoreElement key, CoreElement value) {

		nativeReplace(getHandle(), key != null ? key.getHandle() : 0, value != null ? value.getHandle() : 0);
	}


	@Override
	protected void finalize() throws Throwable {
		try {
			// Exceptions from disposal are printed so that super.finalize still runs.
			disposeInner();
		} catch (Exception e) {
			java.lang.System.err.println("Error - exception thrown in finalizer of CoreDictionary.\n" + e.getMessage());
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

		// Only the first caller to flip the flag destroys the handle. mHandle is then zeroed so
		// later calls pass 0.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	private static native long nativeAt(long nativeHandle, long keyNativeHandle);

	private static native boolean nativeContains(long nativeHandle, long keyNativeHandle);

	private static native long nativeCreate(int argKeyType, int argValueType);

	protected static native void nativeDestroy(long nativeHandle);

	private static native boolean nativeEquals(long nativeHandle, long otherDictionaryNativeHandle);

	private static native int nativeGetKeyType(long nativeHandle);

	private static native long nativeGetKeys(long nativeHandle);

	private static native long nativeGetSize(long nativeHandle);

	private static native int nativeGetTypeForKey(long nativeHandle, long keyNativeHandle);

	private static native int nativeGetValueType(long nativeHandle);

	private static native void nativeInsert(long nativeHandle, long keyNativeHandle, long valueNativeHandle);

	private static native boolean nativeIsEmpty(long nativeHandle);

	private static native void nativeRemove(long nativeHandle, long keyNativeHandle);

	private static native void nativeRemoveAll(long nativeHandle);

	private static native void nativeReplace(long nativeHandle, long keyNativeHandle, long valueNativeHandle);

}
