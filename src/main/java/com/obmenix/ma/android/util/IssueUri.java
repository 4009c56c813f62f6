package com.obmenix.ma.android.util;

import android.net.Uri;

import java.util.List;

/**
 * Reads an issue's id from its URL, for example 42 from ".../issues/42".
 */
public class IssueUri {

    /**
     * The last numeric path segment; -1 when there is none.
     */
    public int getId(String issueUrl) {
        if (issueUrl == null) {
            return -1;
        }
        List<String> segments = Uri.parse(issueUrl).getPathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (segments.get(i).matches("\\d+")) {
                return Integer.parseInt(segments.get(i));
            }
        }
        return -1;
    }
}
