package com.sytenix

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreLicense
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/** Represents the current license level and extension licenses. */
public class License(internal val coreLicense: CoreLicense) {
    /** The date that this License expires in Instant format. */
    private lateinit var _expiry: Instant

    /**
     * The expiry is converted from the core value only on first read and then cached. In contrast,
     * extensions, level, status and type are read from core again on every access.
     */
    public val expiry: Instant
        get() {
            // lateinit cannot hold null, so isInitialized is the only test for whether the cached
            // conversion has happened.
            if (!this::_expiry.isInitialized) {
                _expiry = coreLicense.expiry.instant
            }
            return _expiry
        }

    /** The extension licenses for this license. */
    public val extensions: List<ExtensionLicense>
        get() = coreLicense.extensions.convertToPublic()

    /** Whether this license is permanent. */
    public val isPermanent: Boolean
        get() = coreLicense.isPermanent

    /** The individual modules included in the license. */
    public val level: LicenseLevel
        get() = LicenseLevel.Factory.convertToPublic(coreLicense.licenseLevel)

    /** The status of this license */
    public val status: LicenseStatus
        get() = LicenseStatus.Factory.convertToPublic(coreLicense.licenseStatus)

    /** The license type for this license. */
    public val type: LicenseType
        get() = LicenseType.Factory.convertToPublic(coreLicense.licenseType)

    /**
     * Wraps an existing core license; it creates nothing new in core.
     */
    internal object Factory : WrappingFactory<CoreLicense, License>(
        creator = {
            License(it)
        }
    )
}
