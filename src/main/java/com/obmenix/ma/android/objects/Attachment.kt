/*
 * Tracks an attached file as it moves from a picked Uri through caching, location lookup and
 * upload. The lazy status is derived from which fields are set, and the other flags read it.
 */
package com.obmenix.ma.android.objects

import android.net.Uri
import com.obmenix.ma.android.location.Geo
import com.obmenix.ma.android.location.GeoAddress

data class Attachment(
    val url: String? = null,
    val progress: Double = 0.0,
    @Transient
    val uri: Uri? = null,
    val filename: String? = null,
    val locationExtracted: Boolean = false,
    val location: Geo.Point? = null,
    val address: String? = "",
    val addressComponents: GeoAddress = GeoAddress(),
    val errorId: Int? = null,
    var errorMessage: String? = null
) {

    /**
     * These delegates are transient, so Gson skips them. Each is computed on first read and then
     * kept, so a later change to the var errorMessage does not update a status already read.
     */
    @delegate:Transient
    val isUploading by lazy { status != Status.SAVED && status != Status.ERROR }

    @delegate:Transient
    val isEmpty by lazy { status == Status.EMPTY }

    @delegate:Transient
    val isValid by lazy { status != Status.ERROR }

    @delegate:Transient
    val status by lazy {
        when {
            // Errors win over everything, so an attachment with a url and an errorMessage is
            // ERROR, not SAVED.
            errorId != null || errorMessage != null -> Status.ERROR
            !url.isNullOrBlank() -> Status.SAVED
            !filename.isNullOrBlank() -> if (!locationExtracted) Status.CACHED else Status.GEOCODED
            uri?.let { it != Uri.EMPTY && it.toString().isNotBlank() } == true -> Status.PENDING
            else -> Status.EMPTY
        }
    }

    enum class Status {
        EMPTY,
        PENDING,
        CACHED,
        GEOCODED,
        SAVED,
        ERROR
    }

    /**
     * A valid attachment is returned unchanged. An invalid one has its error cleared and progress
     * reset to 0.0.
     */
    fun withoutError() = if (isValid) this else copy(progress = 0.0, errorId = null, errorMessage = null)

    fun withUploadError(message: String) =
        copy(
            url = null,
            progress = 0.0,
            errorId = null,
            errorMessage = message
        )
}
