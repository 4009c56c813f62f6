/*
 * Exposes a LicenseInfo's wrapped core object as a core element.
 */
@file:JvmName("LicenseInfoKt")

package com.sytenix

import com.sytenix.internal.jni.CoreElement

internal val LicenseInfo.coreElementForLicenseInfo: CoreElement
    get() = CoreElement.fromLicenseInfo(coreLicenseInfo)
