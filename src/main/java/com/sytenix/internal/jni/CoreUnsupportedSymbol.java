/*
 * Wraps a native symbol handle, adding copying through a native clone and a lazily fetched, cached
 * instance identifier.
 */
package com.sytenix.internal.jni;

public class CoreUnsupportedSymbol extends CoreSymbol implements CoreInstanceId  {
	
	public static CoreUnsupportedSymbol createCoreUnsupportedSymbolFromHandle(long handle) {
		CoreUnsupportedSymbol instance = null;
		
		if (handle != 0) {
			instance = new CoreUnsupportedSymbol();
			if (instance.mHandle != 0) {
				CoreUnsupportedSymbol.nativeDestroy(instance.mHandle);
			}
			
			instance.mHandle = handle;
		}
		
		return instance;
	}
	private CoreUnsupportedSymbol() {
	}

    /**
     * The native call returns a new handle that gets its own wrapper; a zero result makes this
     * return null.
     */
    public CoreUnsupportedSymbol clone() {
        return CoreUnsupportedSymbol.createCoreUnsupportedSymbolFromHandle(nativeClone(getHandle()));
    }
    public Long getInstanceId() {
        // The id is fetched from native code once and then reused; volatile makes the stored value
        // visible to other threads.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
