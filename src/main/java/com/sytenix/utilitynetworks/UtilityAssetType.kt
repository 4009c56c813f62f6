package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityAssetType
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Representation of an asset type within a utility network, and specifies which
 * [UtilityCategory]'s are associated with the asset type.
 *
 * An asset type is a sub-classification of an [UtilityAssetGroup]. This class specifies which
 * categories a feature can be assigned to, the terminal configuration of the asset, and association
 * behavior for assets.
 */
public class UtilityAssetType internal constructor(
    internal val coreUtilityAssetType: CoreUtilityAssetType,
    addToCache: Boolean
) {

    /**
     * Registration depends on addToCache and happens during construction, keyed by the core asset
     * type.
     */
    init {
        if (addToCache) Factory.cache(coreUtilityAssetType, this)
    }

    /**
     * Caches the converted terminal configuration. It stays null when the asset type has none, and
     * the conversion is then repeated on each read.
     */
    private var _terminalConfiguration: UtilityTerminalConfiguration? = null

    /**
     * Gets the [UtilityAssociationDeletionSemantics], which is the deletion behavior specified
     * for the asset type.
     */
    public val associationDeletionSemantics: UtilityAssociationDeletionSemantics
        get() = UtilityAssociationDeletionSemantics.Factory.convertToPublic(coreUtilityAssetType.associationDeletionSemantics)

    /**
     * Gets the [UtilityAssociationRole] for the [UtilityAssetType].
     */
    public val associationRole: UtilityAssociationRole
        get() = UtilityAssociationRole.Factory.convertToPublic(coreUtilityAssetType.associationRole)

    /**
     * Gets the list of [UtilityCategory]'s assigned to the [UtilityAssetType].
     */
    public val categories: List<UtilityCategory>
        get() = coreUtilityAssetType.categories.convertToPublic()

    /**
     * Gets the numeric asset type code for the [UtilityAssetType].
     */
    public val code: Int
        get() = coreUtilityAssetType.code

    /**
     * Gets the container view scale for the [UtilityAssetType].
     */
    public val containerViewScale: Double
        get() = coreUtilityAssetType.containerViewScale

    /**
     * Gets the name of the [UtilityAssetType].
     */
    public val name: String
        get() = coreUtilityAssetType.name

    /**
     * Gets the [UtilityTerminalConfiguration] for the [UtilityAssetType].
     */
    public val terminalConfiguration: UtilityTerminalConfiguration?
        get() = _terminalConfiguration ?: run {
            // The first non-null conversion is kept, so later reads return the same wrapper
            // instance.
            UtilityTerminalConfiguration.Factory.convertToPublic(coreUtilityAssetType.terminalConfiguration)
                .also { _terminalConfiguration = it }
        }

    /**
     * Builds wrappers through the constructor with the addToCache flag supplied by the factory.
     */
    internal object Factory :
        WrapperCachingFactory<CoreUtilityAssetType, UtilityAssetType>(::UtilityAssetType)
}
