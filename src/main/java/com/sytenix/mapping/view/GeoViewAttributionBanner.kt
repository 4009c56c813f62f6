package com.sytenix.mapping.view

import android.widget.TextView

/**
 * Collect the attribution text and update the text of the attribution text view.
 */
internal suspend fun GeoView.collectAttributionText(
    attributionTextView: TextView
) {
    // The text is set on the collecting thread, so collect on the main thread.
    attributionText.collect { text ->
        attributionTextView.text = text
    }
}

/**
 * Collect down events and collapse the attribution text when the view is touched.
 */
internal suspend fun GeoView.collectDownEvents() {
    // The event data is ignored.
    onDown.collect {
        collapseAttributionBar()
    }
}
