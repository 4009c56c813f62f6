package com.obmenix.ma.android.media

import android.content.Intent
import android.net.Uri
import android.os.Parcelable

/**
 * Reads the images another app shared with this one.
 */
object ImageIntentHelper {
    /**
     * The image of ACTION_SEND or the images of ACTION_SEND_MULTIPLE; empty for other intents.
     */
    fun getUris(intent: Intent): List<Uri> = when (intent.action) {
        Intent.ACTION_SEND ->
            listOfNotNull(intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)
        Intent.ACTION_SEND_MULTIPLE ->
            intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.filterIsInstance<Uri>() ?: emptyList()
        else -> emptyList()
    }
}
