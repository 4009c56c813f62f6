/*
 * Declares one method that returns a canonical string name for the implementing type.
 */
package com.obmenix.ma.android.analytics;

public interface HasAnalyticsName {
    public String getCanonicalStringName();
}
