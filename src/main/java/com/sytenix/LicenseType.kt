/*
 * Mirrors the three core license types as singleton public objects that carry their core value
 * back to the core.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreLicenseType

/**
 * A license type.
 */
public sealed class LicenseType(internal val coreLicenseType: CoreLicenseType) {
    public object Developer : LicenseType(CoreLicenseType.DEVELOPER)
    public object NamedUser : LicenseType(CoreLicenseType.NAMEDUSER)
    /**
     * Inside LicenseType, this name shadows the com.sytenix.LicenseKey value class.
     */
    public object LicenseKey : LicenseType(CoreLicenseType.LICENSEKEY)

    internal object Factory {
        fun convertToPublic(coreLicenseType: CoreLicenseType): LicenseType {
            return when (coreLicenseType) {
                CoreLicenseType.DEVELOPER -> Developer
                CoreLicenseType.NAMEDUSER -> NamedUser
                CoreLicenseType.LICENSEKEY -> LicenseKey
            }
        }
    }
}
