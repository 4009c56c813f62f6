/*
 * Callback contract through which a data source reports a status change as an enum value.
 */
package com.sytenix.internal.jni;

public interface CoreLocationDataSourceStatusChangedCallbackListener {
    void statusChanged(CoreLocationDataSourceStatus locationDataSourceStatus);
}
