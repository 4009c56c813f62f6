package com.obmenix.ma.android.actions.Attachments

import android.net.Uri
import com.obmenix.ma.android.actions.InteractorAction

/**
 * Photos picked from the gallery (or shared to the app), added under cacheKey.
 */
data class AddImages(val cacheKey: String, val images: List<Uri>) : InteractorAction()
