/*
 * Response model that pairs a list of notices with metadata carrying their pagination.
 */
package com.obmenix.ma.android.api.objects;

import com.obmenix.ma.android.objects.Notice;

import java.util.List;

public class NoticesResponse {
    public List<Notice> notices;
    public NoticeMetadata metadata;

    public List<Notice> getNotices() {
        return notices;
    }

    public NoticeMetadata getMetadata() {
        return metadata;
    }
}
