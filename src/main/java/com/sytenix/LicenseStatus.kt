/*
 * Maps the four core license statuses onto singleton public statuses that keep their core value.
 * Unlike the level and type factories, this Factory is public.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreLicenseStatus

public sealed class LicenseStatus(internal val coreLicenseStatus: CoreLicenseStatus) {
    public object Invalid : LicenseStatus(CoreLicenseStatus.INVALID)
    public object Expired : LicenseStatus(CoreLicenseStatus.EXPIRED)
    public object LoginRequired : LicenseStatus(CoreLicenseStatus.LOGINREQUIRED)
    public object Valid : LicenseStatus(CoreLicenseStatus.VALID)

    public object Factory {
        /**
         * There is no else branch, so every core status must appear here for the when to compile.
         */
        public fun convertToPublic(coreLicenseStatus: CoreLicenseStatus): LicenseStatus {
            return when (coreLicenseStatus) {
                CoreLicenseStatus.INVALID -> Invalid
                CoreLicenseStatus.EXPIRED -> Expired
                CoreLicenseStatus.LOGINREQUIRED -> LoginRequired
                CoreLicenseStatus.VALID -> Valid
            }
        }
    }
}
