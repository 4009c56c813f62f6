package com.sytenix.internal

import kotlin.text.Regex

/**
 * A representation of the ArcGIS Maps SDK for Kotlin version.
 *
 * @param major the SDK's major version number.
 * @param minor the SDK's minor version number.
 * @param patch the SDK's patch version number.
 * @param betaVersion the SDK's beta version number how close the SDK to the final release. Will be `null` for non-beta versions.
 */
internal data class SdkVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val betaVersion: Int? = null
) {
    /**
     * The constructor throws IllegalArgumentException for negative values, which fromVersionString
     * catches and turns into null.
     */
    init {
        require(major >= 0) { "major value must not be negative." }
        require(minor >= 0) { "minor value must not be negative." }
        require(patch >= 0) { "patch value must not be negative." }
        require(betaVersion == null || betaVersion >= 0) { "beta version value must be null or non-negative." }
    }

    /**
     * A single-digit beta is padded to two digits: SdkVersion(1, 2, 0, 3) prints "1.2.0-beta03",
     * beta 12 prints "1.2.0-beta12", and a null beta prints "1.2.0".
     */
    override fun toString() = betaVersion?.let {
        val betaVersionSuffix = it.toString().let { suffix ->
            if (suffix.length == 1) "0$suffix" else suffix
        }
        "$major.$minor.$patch-beta$betaVersionSuffix"
    } ?: "$major.$minor.$patch"

    internal companion object {
        /**
         * Creates a [SdkVersion] instance from a version string in format major.minor[.patch][-betaNN]
         */
        internal fun fromVersionString(versionString: String): SdkVersion? {
            // For example, "1.2.3-beta05" splits into ["1.2.3", "beta05"].
            val components = versionString.split("-")
            val firstComponent = components.firstOrNull() ?: return null

            val majorMinorPatchVersion = semanticVersionRegex.matchEntire(firstComponent)
                ?: return null

            // Groups 1 and 2 hold major and minor; a number too large for Int becomes null, so the
            // method returns null.
            val (major, minor) = majorMinorPatchVersion.groupValues.subList(1, 3)
                .map(String::toIntOrNull)
            // Group 4 holds only the patch digits and is empty when absent, so "1.2" gets patch 0.
            val patch = majorMinorPatchVersion.groupValues[4]
                .takeIf(String::isNotEmpty)
                ?.toIntOrNull() ?: 0
            // only the component directly after the first '-' is considered for the beta suffix
            val betaVersion = components.drop(1)
                .map(betaSuffixRegex::matchEntire)
                .firstOrNull()
                ?.groupValues
                ?.get(1)
                ?.toIntOrNull()

            // Catches require failures from init and yields null instead of throwing.
            return try {
                if (major != null && minor != null) {
                    SdkVersion(
                        major = major,
                        minor = minor,
                        patch = patch,
                        betaVersion = betaVersion
                    )
                } else {
                    null
                }
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        /**
         * A regex pattern to extract the major, minor and patch versions from a semantic version string.
         */
        private val semanticVersionRegex = Regex("(\\d+)\\.(\\d+)(\\.(\\d+))?")

        /**
         * A regex pattern to extract the beta version from a beta version string. Allows for up to a 2-digit beta version.
         */
        private val betaSuffixRegex = Regex("beta(\\d?\\d)")
    }
}
