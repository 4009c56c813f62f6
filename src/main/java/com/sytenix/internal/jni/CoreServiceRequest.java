/*
 * Wraps a native service request handle. Instances come only from
 * createCoreServiceRequestFromHandle, which returns null for 0 and otherwise adopts the handle,
 * destroying any handle the base constructor set.
 */
package com.sytenix.internal.jni;

/**
 * A service request.
 */
public class CoreServiceRequest extends CoreRequest {
    public static CoreServiceRequest createCoreServiceRequestFromHandle(final long nativeHandle) {
        if (nativeHandle != 0) {
            CoreServiceRequest classObject = new CoreServiceRequest();
            if (classObject.mHandle != 0) {
                nativeDestroy(classObject.mHandle);
            }
            classObject.mHandle = nativeHandle;
            return classObject;
        }
        return null;
    }

    private CoreServiceRequest() {
		super();
	}
}
