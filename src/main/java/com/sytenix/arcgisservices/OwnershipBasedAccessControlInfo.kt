package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreOwnershipBasedAccessControlInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Read-only view over the core object. Every property reads through to it on each access, so
 * values are never cached here and always reflect the current core state.
 */
public class OwnershipBasedAccessControlInfo(
    internal val coreOwnershipBasedAccessControlInfo: CoreOwnershipBasedAccessControlInfo
) {
    /**
     * Builds the public wrapper from a core instance through the primary constructor.
     */
    internal object Factory :
        WrappingFactory<CoreOwnershipBasedAccessControlInfo, OwnershipBasedAccessControlInfo>(
            ::OwnershipBasedAccessControlInfo
        )

    /**
     * Anonymous users are allowed to delete features.
     */
    public val allowAnonymousToDelete: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowAnonymousToDelete

    /**
     * Anonymous users are allowed to update features.
     */
    public val allowAnonymousToUpdate: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowAnonymousToUpdate

    /**
     * Others (non-owners) are allowed to delete features.
     */
    public val allowOthersToDelete: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowOthersToDelete

    /**
     * Others (non-owners) are allowed to query features.
     */
    public val allowOthersToQuery: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowOthersToQuery

    /**
     * Others (non-owners) are allowed to update features.
     */
    public val allowOthersToUpdate: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowOthersToUpdate
}
