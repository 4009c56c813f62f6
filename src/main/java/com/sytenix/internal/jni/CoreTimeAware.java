/*
 * Interface for objects with a full time extent, a filtering switch, an interval and an offset,
 * plus a callback for changes to the full time extent.
 */
package com.sytenix.internal.jni;

public interface CoreTimeAware {
    CoreTimeExtent getFullTimeExtent();

    boolean getIsTimeFilteringEnabled();

    void setIsTimeFilteringEnabled(boolean value);

    boolean getSupportsTimeFiltering();

    CoreTimeValue getTimeInterval();

    CoreTimeValue getTimeOffset();

    void setTimeOffset(CoreTimeValue timeValue);

    void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener fullTimeExtentChangedCallbackListener);
}
