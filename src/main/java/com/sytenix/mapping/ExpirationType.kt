package com.sytenix.mapping

import com.sytenix.internal.jni.CoreExpirationType

/**
 * This class specifies how to handle the expired content.
 */
public sealed class ExpirationType(internal val coreExpirationType: CoreExpirationType) {

    /**
     * Allow the expired access to the resource.
     */
    public object AllowExpiredAccess : ExpirationType(CoreExpirationType.ALLOWEXPIREDACCESS)

    /**
     * Prevent the expired access to a resource.
     */
    public object PreventExpiredAccess : ExpirationType(CoreExpirationType.PREVENTEXPIREDACCESS)

    public object Factory {
        /**
         * Convert [CoreExpirationType] to [ExpirationType].
         */
        public fun convertToPublic(coreExpirationType: CoreExpirationType): ExpirationType {
            // This when has no else branch, so every CoreExpirationType value must be mapped here.
            // Each result is one of the two singleton objects, so callers can compare by identity.
            return when (coreExpirationType) {
                CoreExpirationType.ALLOWEXPIREDACCESS -> AllowExpiredAccess
                CoreExpirationType.PREVENTEXPIREDACCESS -> PreventExpiredAccess
            }
        }
    }
}
