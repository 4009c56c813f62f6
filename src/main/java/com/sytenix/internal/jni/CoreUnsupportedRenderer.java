/*
 * Wraps an existing native renderer handle; the private constructor leaves the factory as the only
 * way in.
 */
package com.sytenix.internal.jni;

public class CoreUnsupportedRenderer extends CoreRenderer {
	
	public static CoreUnsupportedRenderer createCoreUnsupportedRendererFromHandle(long handle) {
		CoreUnsupportedRenderer instance = null;
		
		// A zero handle yields null instead of an empty wrapper.
		if (handle != 0) {
			instance = new CoreUnsupportedRenderer();
			if (instance.mHandle != 0) {
				CoreUnsupportedRenderer.nativeDestroy(instance.mHandle);
			}
			
			instance.mHandle = handle;
		}
		
		return instance;
	}
	private CoreUnsupportedRenderer() {
	}
}
