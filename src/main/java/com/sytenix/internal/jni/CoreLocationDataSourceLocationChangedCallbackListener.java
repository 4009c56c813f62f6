/*
 * Callback contract through which a data source reports each new location.
 */
package com.sytenix.internal.jni;

public interface CoreLocationDataSourceLocationChangedCallbackListener {
    void locationChanged(CoreLocation location);
}
