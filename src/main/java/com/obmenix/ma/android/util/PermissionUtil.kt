package com.obmenix.ma.android.util

import android.content.pm.PackageManager
import com.obmenix.ma.android.analytics.EventTracker

/**
 * Reads the answer to a permission request.
 */
object PermissionUtil {
    /**
     * True when the user granted every permission asked for; each answer is tracked.
     */
    fun verifyPermissions(grantResults: IntArray, permissions: Array<String>, eventTracker: EventTracker): Boolean {
        permissions.zip(grantResults.toTypedArray()).forEach { (permission, result) ->
            eventTracker.trackPermissionResult(permission, result == PackageManager.PERMISSION_GRANTED)
        }
        return grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
