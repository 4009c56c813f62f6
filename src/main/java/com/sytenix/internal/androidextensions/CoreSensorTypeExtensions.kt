package com.sytenix.internal.androidextensions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACCESS_WIFI_STATE
import android.Manifest.permission.BLUETOOTH
import android.Manifest.permission.BLUETOOTH_ADMIN
import android.Manifest.permission.BLUETOOTH_SCAN
import android.content.Context
import android.os.Build
import androidx.core.content.PermissionChecker
import com.sytenix.internal.jni.CoreSensorType
import java.util.HashMap

/**
 * Checks if the necessary permissions are granted for the sensor type
 *
 * @receiver the CoreSensorType value
 * @param applicationContext the application context
 * @return Result.success(Unit) if all the permissions are granted or [Result.failure] with
 * error message otherwise
 */
internal fun CoreSensorType.checkPermissions(applicationContext: Context?): Result<Unit> {
    // An empty map, from a null context or a sensor type with no requirements, counts as success.
    val permissionsWithState = getPermissionsWithState(applicationContext)
    // A single denied permission makes the whole check fail.
    return if (permissionsWithState.containsValue(false)) {
        Result.failure(IllegalStateException(getMissingPermissionsErrorMessage(permissionsWithState)))
    } else {
        Result.success(Unit)
    }
}

/**
 * Gets a map with permission names and their state value for the sensor type
 *
 * @receiver the CoreSensorType value
 * @param applicationContext the application context
 * @return the map with permission names and their state value for the sensor type
 */
private fun CoreSensorType.getPermissionsWithState(applicationContext: Context?): Map<String, Boolean> {
    // return empty map if applicationContext is null
    if (applicationContext == null) {
        // With no context nothing can be checked, so the result is an empty map.
        return HashMap()
    }
    return when (this) {
        CoreSensorType.IBEACON -> necessaryBLEPermissionsWithState(applicationContext)
        CoreSensorType.WIFI -> necessaryWiFiPermissionsWithState(applicationContext)
        else -> HashMap()
    }
}

/**
 * Creates a human-readable message communicating which permissions are missing.
 * @param permissionsWithState the permission:state map
 * @return the error message
 */
private fun getMissingPermissionsErrorMessage(permissionsWithState: Map<String, Boolean>): String {
    // Lists only denied permissions, in HashMap iteration order, which is unspecified.
    val missingPermissions = permissionsWithState.filter { !it.value }
    val errorMessage = "Missing permissions: ${missingPermissions.keys.joinToString(", ")}"
    return errorMessage
}

/**
 * Return permissions with their granted/not granted state
 *
 * @param context the context
 * @return permissions with their granted/not granted state
 */
private fun necessaryBLEPermissionsWithState(context: Context): Map<String, Boolean> {
    val permissions = HashMap<String, Boolean>()
    // Any result other than PERMISSION_GRANTED is stored as false.
    permissions[ACCESS_FINE_LOCATION] = PermissionChecker.checkSelfPermission(
        context,
        ACCESS_FINE_LOCATION
    ) == PermissionChecker.PERMISSION_GRANTED
    // BLUETOOTH and BLUETOOTH_ADMIN are checked on every API level.
    permissions[BLUETOOTH] = PermissionChecker.checkSelfPermission(
        context,
        BLUETOOTH
    ) == PermissionChecker.PERMISSION_GRANTED
    permissions[BLUETOOTH_ADMIN] = PermissionChecker.checkSelfPermission(
        context,
        BLUETOOTH_ADMIN
    ) == PermissionChecker.PERMISSION_GRANTED
    // From Android 12 (API 31), coarse location and BLUETOOTH_SCAN must also be granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        permissions[ACCESS_COARSE_LOCATION] = PermissionChecker.checkSelfPermission(
            context,
            ACCESS_COARSE_LOCATION
        ) == PermissionChecker.PERMISSION_GRANTED
        permissions[BLUETOOTH_SCAN] = PermissionChecker.checkSelfPermission(
            context,
            BLUETOOTH_SCAN
        ) == PermissionChecker.PERMISSION_GRANTED
    }
    return permissions
}

/**
 * Return permissions with their granted/not granted state
 *
 * @param context the context
 * @return permissions with their granted/not granted state
 */
private fun necessaryWiFiPermissionsWithState(context: Context): Map<String, Boolean> {
    val permissions = HashMap<String, Boolean>()
    permissions[ACCESS_FINE_LOCATION] = PermissionChecker.checkSelfPermission(
        context,
        ACCESS_FINE_LOCATION
    ) == PermissionChecker.PERMISSION_GRANTED
    permissions[ACCESS_WIFI_STATE] = PermissionChecker.checkSelfPermission(
        context,
        ACCESS_WIFI_STATE
    ) == PermissionChecker.PERMISSION_GRANTED
    // From Android 12 (API 31), Wi-Fi also needs coarse location.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        permissions[ACCESS_COARSE_LOCATION] = PermissionChecker.checkSelfPermission(
            context,
            ACCESS_COARSE_LOCATION
        ) == PermissionChecker.PERMISSION_GRANTED
    }
    return permissions
}

/**
 * Plain-function form of [CoreSensorType.checkPermissions].
 */
@JvmName("checkPermissionsOf") // the extension above has the same JVM signature
internal fun checkPermissions(requiredSensor: CoreSensorType, context: Context?): Result<Unit> =
    requiredSensor.checkPermissions(context)
