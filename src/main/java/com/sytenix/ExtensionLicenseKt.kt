@file:JvmName("ExtensionLicenseKt")

package com.sytenix

import com.sytenix.internal.jni.CoreElement

/** Get the element for this extension license. */
internal val ExtensionLicense.coreElementForExtensionLicense: CoreElement
    get() {
        // Calls into core on every access; the element is not cached.
        return CoreElement.fromExtensionLicense(coreExtensionLicense);
    }
