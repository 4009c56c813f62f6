/*
 * Wraps a native statistics record that pairs a grouping dictionary with a dictionary of computed
 * statistics. It has no public constructor, so instances exist only by adopting a nonzero handle
 * through createCoreStatisticRecordFromHandle. Both dictionaries are fetched from native code on
 * each call. The handle is released once through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a group of statistics.
 * A group of statistics is defined by a grouping. The statistics are calculated based on the grouping.
 */
public class CoreStatisticRecord implements Closeable {

	protected long mHandle;

	protected CoreStatisticRecord() {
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
	 * A zero handle gives null; the protected constructor leaves mHandle at zero, so nothing is
	 * destroyed before the handle is adopted.
	 */
	public static CoreStatisticRecord createCoreStatisticRecordFromHandle(long handle) {
		CoreStatisticRecord result = null;
		if (handle != 0L) {
			result = new CoreStatisticRecord();
			if (result.mHandle != 0L) {
				nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
		}
		return result;
	}

	/**
	 * The grouping that is applied to the statistics.
	 */
	public CoreDictionary getGroup() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetGroup(getHandle()));
	}

	private static native long nativeGetGroup(long handle);

	/**
	 * The statistics with the associated grouping.
	 */
	public CoreDictionary getStatistics() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetStatistics(getHandle()));
	}

	private static native long nativeGetStatistics(long handle);

	protected static native void nativeDestroy(long handle);

	protected void finalize() throws Throwable {
		try {
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreStatisticRecord.\n"+ e.getMessage());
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
		// The atomic flag makes release one-shot even when dispose and finalization race.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}
}
