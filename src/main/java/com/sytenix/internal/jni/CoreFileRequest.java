/*
 * Wraps a native file-request handle whose string getters decode UTF-8 bytes and whose setters
 * pass values straight to native calls. A paused-state listener is held weakly, and registering it
 * hands this object to native code, which returns a registration handle. onIsPausedChanged
 * forwards to that listener if it is still reachable. dispose and finalize both run disposeInner,
 * and an atomic flag limits that cleanup to one run.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFileRequest extends CoreRequest {

	/**
	 * Returns null for handle 0. Otherwise it builds an instance with the private constructor and
	 * adopts the handle. Any nonzero handle left by construction is destroyed first, so the
	 * instance owns only the given handle.
	 */
	public static CoreFileRequest createCoreFileRequestFromHandle(long handle) {
		CoreFileRequest value = null;
		if (handle != 0) {
			value = new CoreFileRequest();
			if (value.mHandle != 0) {
				nativeDestroy(value.mHandle);
			}
			value.mHandle = handle;
		}

		return value;
	}

	private CoreFileRequest() {
	}

	/**
	 * Gets the file path of the request.
	 */
	public String getFilePath() {
		// A null byte array from native code becomes a null String, not an empty one.
		byte[] val = nativeGetFilePath(getHandle());
		return val != null ? new String(val, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Gets the persistent id for the request.
	 */
	public String getPersistentRequestId() {
		byte[] val = nativeGetPersistentRequestId(getHandle());
		return val != null ? new String(val, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Sets the persistent id for the request.
	 */
	public void setPersistentRequestId(String id) {
		nativeSetPersistentRequestId(getHandle(), id);
	}

	/**
	 * Gets whether the file request has been paused or not.
	 */
	public boolean getIsPaused() {
		return nativeGetIsPaused(getHandle());
	}

	/**
	 * Notifies the registered listener that the "paused" state has changed.
	 */
	protected void onIsPausedChanged() {
		// Copies the referent to a local so it cannot be cleared between the check and the call.
		// Nothing happens if no listener was set or it has been collected.
		CoreIsPausedChangedCallbackListener isPausedChangedCallbackListenerLocal =
				mIsPausedChangedCallbackListener != null ? mIsPausedChangedCallbackListener.get() : null;
		if (isPausedChangedCallbackListenerLocal != null) {
			isPausedChangedCallbackListenerLocal.isPausedChanged();
		}
	}

	/**
	 * Sets the current number of bytes received by the requestor.
	 */
	public void setCurrentBytesReceived(long bytesReceived) {
		nativeSetCurrentBytesReceived(getHandle(), bytesReceived);
	}

	/**
	 * Sets a callback to be notified when the "Paused" state has changed.
	 */
	public void setIsPausedChangedCallback(CoreIsPausedChangedCallbackListener listener) {
		// Releases any earlier registration first, so at most one native callback exists per
		// request. Passing null only clears it.
		disposeIsPausedChangedCallback();
		if (listener != null) {
			mIsPausedChangedCallbackListener = new WeakReference<CoreIsPausedChangedCallbackListener>(listener);
			// The returned registration handle is kept so disposeIsPausedChangedCallback can
			// release it later.
			mIsPausedChangedCallbackHandle = nativeSetIsPausedChangedCallback(mHandle, this);
		}
	}

	/**
	 * Sets the total bytes to be received.
	 */
	public void setTotalBytesToReceive(long totalBytes) {
		nativeSetTotalBytesToReceive(getHandle(), totalBytes);
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// Exceptions are printed instead of rethrown, so super.finalize in the finally block
			// still runs.
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFileRequest.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void dispose() {
		try {
			// Callback registrations are released before super.dispose, and the finally block
			// still calls super.dispose if that release throws.
			disposeInner();
		} finally {
			super.dispose();
		}
	}

	private void disposeInner() {
		// compareAndSet lets only the first caller among dispose, finalize or several threads run
		// the callback cleanup.
		if (mDisposed.compareAndSet(false, true)) {
			disposeCallbacks();
		}
	}

	private void disposeCallbacks() {
		disposeIsPausedChangedCallback();
	}

	private void disposeIsPausedChangedCallback() {
		// A handle of 0 means nothing is registered. Resetting both fields makes repeated calls
		// no-ops.
		if (mIsPausedChangedCallbackHandle != 0) {
			nativeDestroyFileRequestIsPausedChangedCallback(mHandle, mIsPausedChangedCallbackHandle);
			mIsPausedChangedCallbackHandle = 0;
			mIsPausedChangedCallbackListener = null;
		}
	}

	/**
	 * Guards callback cleanup so it runs at most once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private long mIsPausedChangedCallbackHandle;

	private WeakReference<CoreIsPausedChangedCallbackListener> mIsPausedChangedCallbackListener;

	private static native void nativeDestroyFileRequestIsPausedChangedCallback(long jHandle, long callbackHandle);

	private static native byte[] nativeGetFilePath(long jHandle);

	private static native byte[] nativeGetPersistentRequestId(long jHandle);

	private static native void nativeSetPersistentRequestId(long jHandle, String persistentRequestId);

	private static native boolean nativeGetIsPaused(long jHandle);

	private static native void nativeSetCurrentBytesReceived(long jHandle, long bytesReceived);

	private static native long nativeSetIsPausedChangedCallback(long jHandle, Object callback);

	private static native void nativeSetTotalBytesToReceive(long jHandle, long totalBytes);

}
