/*
 * Callback contract that CoreLocationDisplay invokes with the location it wraps from native code.
 */
package com.sytenix.internal.jni;

public interface CoreLocationDisplayLocationChangedCallbackListener {
    void locationChanged(CoreLocation location);
}
