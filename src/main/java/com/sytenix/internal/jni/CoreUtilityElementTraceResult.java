package com.sytenix.internal.jni;

/**
 * Represents the results of a trace that produced elements.
 */
public class CoreUtilityElementTraceResult extends CoreUtilityTraceResult {
	
	/**
	 * A zero handle gives null. Otherwise any handle set during construction is destroyed and
	 * replaced by the given one.
	 */
	public static CoreUtilityElementTraceResult createCoreUtilityElementTraceResultFromHandle(long handle) {
		CoreUtilityElementTraceResult instance = null;
		
		if (handle != 0) {
			instance = new CoreUtilityElementTraceResult();
			if (instance.mHandle != 0) {
				CoreUtilityElementTraceResult.nativeDestroy(instance.mHandle);
			}
			
			instance.mHandle = handle;
		}
		
		return instance;
	}
	private CoreUtilityElementTraceResult() {
	}
	
	/**
	 * The elements in the result of the trace.
	 */
	public CoreArray getElements() {
		return CoreArray.createFromHandle(
				CoreUtilityElementTraceResult.nativeGetElements(getHandle()));
	}
	
	private static native long nativeGetElements(long handle);
}
