/*
 * Wraps an existing native popup-element handle; instances are built only through the static
 * factory.
 */
package com.sytenix.internal.jni;

public class CoreUnsupportedPopupElement extends CorePopupElement {
	
	public static CoreUnsupportedPopupElement createCoreUnsupportedPopupElementFromHandle(long handle) {
		CoreUnsupportedPopupElement instance = null;
		
		// A zero handle means no native object, so the factory returns null.
		if (handle != 0) {
			instance = new CoreUnsupportedPopupElement();
			if (instance.mHandle != 0) {
				CoreUnsupportedPopupElement.nativeDestroy(instance.mHandle);
			}
			
			instance.mHandle = handle;
		}
		
		return instance;
	}
	private CoreUnsupportedPopupElement() {
	}
}
