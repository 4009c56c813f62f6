/*
 * Wraps a core license result and exposes its overall status and a status for each extension. The
 * extension map is converted from the core once, on first read, and then cached. The overall
 * status is converted from the core again on every read.
 */
package com.sytenix

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLicenseResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A license result object.
 */
public class LicenseResult(internal val coreLicenseResult: CoreLicenseResult) {

    /**
     * Stays null until extensionsStatus is first read, then holds the converted map that later
     * reads return.
     */
    private var _extensionsStatus: MutableDictionaryImpl<String, LicenseStatus>? = null

    /**
     * Gets the extensions status of the license result.
     */
    public val extensionsStatus: Map<String, LicenseStatus>
        get() = _extensionsStatus ?: coreLicenseResult.extensionsStatus
            .convertToPublic<String, LicenseStatus>().also {
                _extensionsStatus = it
            }

    /**
     * The license status of the license result.
     */
    public val licenseStatus: LicenseStatus
        get() = LicenseStatus.Factory.convertToPublic(coreLicenseResult.licenseStatus)

    internal object Factory : WrappingFactory<CoreLicenseResult, LicenseResult>(
        creator = { core ->
            LicenseResult(core)
        }
    )
}
