/*
 * Turns an image source into the interactor action that adds it to the attachments stored under
 * the given cache key.
 */
package com.obmenix.ma.android.actions.Attachments

import android.net.Uri

import com.obmenix.ma.android.actions.InteractorAction
import com.obmenix.ma.android.util.Either

fun Either<Uri, String>.addImageAction(key: String): InteractorAction {
    // A Uri becomes an AddImages with a one-item list; a String is passed on as a camera path.
    return when (this) {
        is Either.Error -> AddImages(cacheKey = key, images = listOf(this.error))
        is Either.Value -> AddCameraImage(cacheKey = key, path = this.value)
    }
}
