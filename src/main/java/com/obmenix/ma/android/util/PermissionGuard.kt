package com.obmenix.ma.android.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Guards an action that needs permissions: permitted() says whether they are granted and, if not,
 * asks for them. The answer comes to onRequestPermissionsResult with requestCode.
 */
class PermissionGuard private constructor(
    private val permissions: Array<String>,
    @StringRes private val rationale: Int,
    private val requestCode: Int,
    private val activity: Activity,
    private val request: (Array<String>, Int) -> Unit,
    private val shouldShowRationale: (String) -> Boolean
) {

    /**
     * True when every permission is granted. Otherwise asks for them and returns false; with
     * showRationale, a user who refused before is first told why in a snackbar on view.
     */
    fun permitted(view: View, showRationale: Boolean): Boolean {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return true
        }
        if (showRationale && permissions.any(shouldShowRationale)) {
            Snackbar.make(view, rationale, Snackbar.LENGTH_INDEFINITE)
                .setAction(android.R.string.ok) { request(permissions, requestCode) }
                .show()
        } else {
            request(permissions, requestCode)
        }
        return false
    }

    companion object {
        private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        fun locationGuard(@StringRes rationale: Int, requestCode: Int, activity: Activity) = PermissionGuard(
            LOCATION, rationale, requestCode, activity,
            { permissions, code -> ActivityCompat.requestPermissions(activity, permissions, code) },
            { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        )

        @Suppress("DEPRECATION")
        fun locationGuard(@StringRes rationale: Int, requestCode: Int, fragment: Fragment) = PermissionGuard(
            LOCATION, rationale, requestCode, fragment.requireActivity(),
            { permissions, code -> fragment.requestPermissions(permissions, code) },
            { fragment.shouldShowRequestPermissionRationale(it) }
        )
    }
}
