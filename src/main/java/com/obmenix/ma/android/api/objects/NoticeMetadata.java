/*
 * Wraps the pagination details attached to a notices response.
 */
package com.obmenix.ma.android.api.objects;

public class NoticeMetadata {
    Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }
}
