/*
 * Maps each core license level one-to-one onto a singleton public level, and each public level
 * keeps its core value so it can be handed back to the core unchanged.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreLicenseLevel

/**
 * A license level.
 */
public sealed class LicenseLevel(internal val coreLicenseLevel: CoreLicenseLevel) {
    public object Developer : LicenseLevel(CoreLicenseLevel.DEVELOPER)
    public object Lite : LicenseLevel(CoreLicenseLevel.LITE)
    public object Basic : LicenseLevel(CoreLicenseLevel.BASIC)
    public object Standard : LicenseLevel(CoreLicenseLevel.STANDARD)
    public object Advanced : LicenseLevel(CoreLicenseLevel.ADVANCED)

    internal object Factory {
        /**
         * The when has no else branch, so it compiles only while every core level is listed here.
         */
        fun convertToPublic(coreLicenseLevel: CoreLicenseLevel): LicenseLevel {
            return when (coreLicenseLevel) {
                CoreLicenseLevel.DEVELOPER -> Developer
                CoreLicenseLevel.LITE -> Lite
                CoreLicenseLevel.BASIC -> Basic
                CoreLicenseLevel.STANDARD -> Standard
                CoreLicenseLevel.ADVANCED -> Advanced
            }
        }
    }
}
