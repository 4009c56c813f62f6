/*
 * Builds the user-agent header value from the SDK version, the Android release, the first
 * supported ABI and a device name, and appends devmode when the license level is Developer.
 * Device, OS and CPU values are computed once on first access, while the license level is read
 * again on every toString call.
 */
package com.sytenix.internal

import android.os.Build
import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseLevel
import java.util.Locale

/**
 * UserAgent generates the string used for the user-agent header.
 */
internal object UserAgent {
    private val sdkVersion: SdkVersion? = ArcGISEnvironment.sdkVersion

    private const val SYTENIX_NAME = "SyteNix-Kotlin"

    val deviceName: String by lazy {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        if (model != null && model.startsWith(manufacturer))
            model
        else "$manufacturer-$model".replace(' ', '-').uppercase(Locale.ENGLISH)
    }

    val osVersion: String by lazy {
        val release = Build.VERSION.RELEASE
        val versionPieces = release.split(".")
        // Keeps only major.minor, so release "13.1.2" gives "13.1" and "14" gives "14.0".
        if (versionPieces.size > 1) "${versionPieces[0]}.${versionPieces[1]}" else "${versionPieces[0]}.0"
    }

    val cpuArchitecture: String by lazy {
        Build.SUPPORTED_ABIS[0]
    }

    private val isDeveloperMode: Boolean
        get() = ArcGISEnvironment.license.level == LicenseLevel.Developer

    override fun toString(): String {
        return if (isDeveloperMode) {
            "$SYTENIX_NAME/$sdkVersion (Android $osVersion; $cpuArchitecture; $deviceName; devmode)"
        } else {
            "$SYTENIX_NAME/$sdkVersion (Android $osVersion; $cpuArchitecture; $deviceName)"
        }
    }
}
