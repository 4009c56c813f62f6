package com.sytenix.utilitynetworks

import com.sytenix.data.Domain
import com.sytenix.internal.jni.CoreUtilityNetworkAttribute
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Contains information about an attribute in a utility network.
 */
public class UtilityNetworkAttribute(internal val coreUtilityNetworkAttribute: CoreUtilityNetworkAttribute, addToCache: Boolean) {

    /**
     * This is an internal constructor that should not be directly called. It
     * creates a new UtilityNetworkAttribute for a given instance of a native CoreUtilityNetworkAttribute,
     * optionally adding it to the factory cache.
     */
    init {
        // Only when addToCache is true is this wrapper handed to Factory.cache for its core
        // object.
        if (addToCache) {
            Factory.cache(coreUtilityNetworkAttribute, this)
        }
    }

    /**
     * The data type of the [UtilityNetworkAttribute].
     */
    public val dataType: UtilityNetworkAttributeDataType
        get() = UtilityNetworkAttributeDataType.Factory.convertToPublic(coreUtilityNetworkAttribute.dataType)

    /**
     * The domain of the [UtilityNetworkAttribute].
     */
    private var _domain: Domain? = null
    /**
     * A null conversion result is not stored. When there is no domain, the conversion runs again
     * on every read.
     */
    public val domain: Domain?
        get() = _domain ?: Domain.Factory.convertToPublic(coreUtilityNetworkAttribute.domain)
            .also { _domain = it }

    /**
     * Indicates whether the [UtilityNetworkAttribute] is apportionable.
     */
    public val isApportionable: Boolean
        get() = coreUtilityNetworkAttribute.isApportionable

    /**
     * Indicates whether the [UtilityNetworkAttribute] is a substitution.
     */
    public val isSubstitution: Boolean
        get() = coreUtilityNetworkAttribute.isSubstitution

    /**
     * Indicates whether the [UtilityNetworkAttribute] is system-defined.
     */
    public val isSystemDefined: Boolean
        get() = coreUtilityNetworkAttribute.isSystemDefined

    /**
     * The name of the [UtilityNetworkAttribute].
     */
    public val name: String
        get() = coreUtilityNetworkAttribute.name

    /**
     * The [UtilityNetworkAttribute] substituted by this substitution attribute, if any.
     */
    private var _networkAttributeToSubstitute: UtilityNetworkAttribute? = null
    /**
     * Goes through the caching Factory. For an attribute that substitutes nothing the result is
     * null, which is not stored, so the core is queried again on every read.
     */
    public val networkAttributeToSubstitute: UtilityNetworkAttribute?
        get() = _networkAttributeToSubstitute
            ?: Factory.convertToPublic(coreUtilityNetworkAttribute.networkAttributeToSubstitute)
                .also { _networkAttributeToSubstitute = it }

    /**
     * Unlike the plain WrappingFactory used by the other classes, this factory caches wrappers.
     * Its constructor reference takes both the core object and the addToCache flag.
     */
    internal object Factory :
        WrapperCachingFactory<CoreUtilityNetworkAttribute, UtilityNetworkAttribute>(::UtilityNetworkAttribute)
}
