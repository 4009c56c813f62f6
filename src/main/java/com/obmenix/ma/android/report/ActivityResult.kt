package com.obmenix.ma.android.report

import android.content.Intent

/**
 * A result handed to onActivityResult, kept until the screen can act on it.
 */
data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
