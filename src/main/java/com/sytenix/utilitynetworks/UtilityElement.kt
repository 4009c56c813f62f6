/*
 * Wraps a core utility element: scalar properties pass straight through to the core object, and
 * object-valued ones are converted into public wrappers. Asset group, asset type, network source
 * and terminal are converted on first read and then held in private fields. Later reads return
 * that same wrapper without asking the core again, even if the core value has since changed.
 */
package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreUtilityElement
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityElement internal constructor(internal val coreUtilityElement: CoreUtilityElement) {

    // not exposed
    private var _assetGroup: UtilityAssetGroup? = null
    private var _assetType: UtilityAssetType? = null
    private var _networkSource: UtilityNetworkSource? = null
    private var _terminal: UtilityTerminal? = null

    /**
     * The !! throws NullPointerException if conversion yields null, and in that case nothing is
     * cached.
     */
    public val assetGroup: UtilityAssetGroup
        get() = _assetGroup
            ?: UtilityAssetGroup.Factory.convertToPublic(coreUtilityElement.assetGroup)!!.also {
                _assetGroup = it
            }

    public val assetType: UtilityAssetType
        get() = _assetType
            ?: UtilityAssetType.Factory.convertToPublic(coreUtilityElement.assetType)!!.also {
                _assetType = it
            }

    public var fractionAlongEdge: Double
        get() = coreUtilityElement.fractionAlongEdge
        set(value) {
            coreUtilityElement.fractionAlongEdge = value
        }

    /**
     * Unlike the cached properties, globalId is converted anew on each read.
     */
    public val globalId: Guid
        get() = Guid.Factory.convertToPublic(coreUtilityElement.globalId)!!

    public val isValid: Boolean
        get() = coreUtilityElement.isValid

    public val networkSource: UtilityNetworkSource
        get() = _networkSource
            ?: UtilityNetworkSource.Factory.convertToPublic(coreUtilityElement.networkSource)!!.also {
                _networkSource = it
            }

    public val objectId: Long
        get() = coreUtilityElement.objectId

    /**
     * A null conversion leaves _terminal null, so the next read queries the core again.
     */
    public var terminal: UtilityTerminal?
        get() = _terminal
            ?: UtilityTerminal.Factory.convertToPublic(coreUtilityElement.terminal).also {
                _terminal = it
            }
        set(value) {
            // The cache is written before the core, so the getter returns the assigned value.
            // Assigning null clears both the cache and the core terminal.
            _terminal = value
            coreUtilityElement.terminal = value?.coreUtilityTerminal
        }

    public object Factory : WrappingFactory<CoreUtilityElement, UtilityElement>(::UtilityElement)
}

/**
 * The CoreElement associated with the UtilityElement.
 */
public val UtilityElement.coreElementForUtilityElement: CoreElement
    get() = CoreElement.fromUtilityElement(coreUtilityElement)
