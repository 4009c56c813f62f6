package com.sytenix

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreExtensionLicense
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/** Represents the status of an extension,
 * for ArcGIS Maps SDK License level Basic, Standard or Advanced. */
public class ExtensionLicense(internal val coreExtensionLicense: CoreExtensionLicense) {
    /** The date that this Extension License expires in Instant format. */
    private lateinit var _expiry: Instant
    /**
     * The expiry is converted from the core value on first read and cached. Later reads return the
     * same Instant, and the core object is not asked again.
     */
    public val expiry: Instant
        get() {
            // lateinit cannot be tested for null, so isInitialized marks whether the cached
            // conversion has happened yet.
            if (!this::_expiry.isInitialized) {
                _expiry = coreExtensionLicense.expiry.instant
            }
            return _expiry
        }
    /** Whether the Extension License is permanent. */
    public val isPermanent: Boolean
        get() = coreExtensionLicense.isPermanent

    /** The full name of the Extension License. */
    public val name: String
        get() = coreExtensionLicense.name

    /** The current status of the Extension License. */
    public val status: LicenseStatus
        get() = LicenseStatus.Factory.convertToPublic(coreExtensionLicense.licenseStatus)

    /**
     * Builds a wrapper around an existing core extension license; it creates nothing new in core.
     */
    internal object Factory : WrappingFactory<CoreExtensionLicense, ExtensionLicense>(
        creator = {
            ExtensionLicense(it)
        }
    )
}
