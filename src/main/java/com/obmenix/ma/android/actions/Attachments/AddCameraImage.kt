package com.obmenix.ma.android.actions.Attachments

import com.obmenix.ma.android.actions.InteractorAction

/**
 * A photo just taken with the camera, stored at path, added under cacheKey.
 */
data class AddCameraImage(val cacheKey: String, val path: String) : InteractorAction()
