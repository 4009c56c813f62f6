package com.obmenix.ma.android.actions.Attachments

import com.obmenix.ma.android.actions.InteractorAction

/**
 * Drops every attachment kept under key.
 */
data class ClearAllMedia(val key: String) : InteractorAction()
