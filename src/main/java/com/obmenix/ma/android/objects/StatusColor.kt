/*
 * Maps a status name to the color or map-pin image the UI shows for it. Each method does an exact,
 * case-sensitive lookup in its own table. A name that is not found falls back to the grey header
 * color or to that set's Archived image. `getStatusColor` resolves a real color through the
 * Context, while the pin methods return drawable ids. The exception is `getPinByStatus`, which
 * wraps its drawable as a Google Maps BitmapDescriptor.
 */
package com.obmenix.ma.android.objects

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.obmenix.ma.android.R

class StatusColor(val context: Context) {
    /**
     * This is resolved once, when the object is built, so the fallback needs no per-call lookup.
     */
    private val unknownStatusColor = ContextCompat.getColor(context, R.color.scf_card_header_grey)
    private val statusColors = mapOf(
        "Open" to R.color.scf_status_open,
        "Closed" to R.color.scf_status_closed,
        "Acknowledged" to R.color.scf_status_ack,
        "Archived" to R.color.scf_status_archived
    )
    private val pinDrawables = mapOf(
            "Open" to R.drawable.open_selected,
            "Closed" to R.drawable.closed_selected,
            "Acknowledged" to R.drawable.acknowledged_selected,
            "Archived" to R.drawable.archived_selected
    )

    private val pinDrawablesRound = mapOf(
            "Open" to R.drawable.open,
            "Closed" to R.drawable.closed,
            "Acknowledged" to R.drawable.acknowledged,
            "Archived" to R.drawable.archived
    )

    private val oldPinDrawables = mapOf(
            "Open" to R.drawable.marker_open_pin,
            "Closed" to R.drawable.marker_closed_pin,
            "Acknowledged" to R.drawable.marker_acknowledged_pin,
            "Archived" to R.drawable.marker_archived_pin
    )

    fun getStatusColor(statusState: String): Int {
        val resourceID = statusColors[statusState]
        // unknownStatusColor is already a resolved color, not a resource id
        return if (resourceID != null) ContextCompat.getColor(context, resourceID) else unknownStatusColor
    }

    /**
     * For example, "open" in lowercase is not a key, so it gets `archived_selected`, the same as
     * an unknown status.
     */
    fun getPinDrawableByStatus(statusState: String): Int
    {
        return pinDrawables[statusState] ?: R.drawable.archived_selected
    }

    fun getRoundPinDrawableByStatus(statusState: String): Int
    {
        return pinDrawablesRound[statusState] ?: R.drawable.archived
    }

    fun getPinByStatus(statusState: String): BitmapDescriptor {

        val resourceId = oldPinDrawables[statusState] ?: R.drawable.marker_archived_pin
        return BitmapDescriptorFactory.fromResource(resourceId)
    }
}
