package com.obmenix.ma.android.objects

import android.content.Context
import com.obmenix.ma.android.R

/**
 * Display text for each issue status the API sends ("Open", "Acknowledged", "Closed",
 * "Archived"); a status not listed has no entry.
 */
class StatusMap(context: Context) {
    val stateMap: Map<String, String> = mapOf(
            "Open" to context.getString(R.string.status_open),
            "Acknowledged" to context.getString(R.string.status_acknowledged),
            "Closed" to context.getString(R.string.status_closed),
            "Archived" to context.getString(R.string.status_archived)
    )
}
