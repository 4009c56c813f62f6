/*
 * Returns a new, empty PageParams on every call.
 */
package com.obmenix.ma.android.objects;

import android.content.Context;

public class PageParamsFactory {
    public static PageParams getMePageParams(Context context) {
        return new PageParams();
    }
}
