/*
 * Wraps a core rule element and exposes its asset group, asset type, network source and terminal
 * as public wrapper objects. Each getter converts the core value through the matching type's
 * Factory on first read and stores the result in a private backing field. Later reads return that
 * same wrapper instance.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRuleElement
import com.sytenix.internal.wrapping.WrappingFactory

public class UtilityRuleElement internal constructor(internal val coreUtilityRuleElement: CoreUtilityRuleElement) {
    // cached asset group
   private var _assetGroup: UtilityAssetGroup?=null
    public val assetGroup: UtilityAssetGroup
        get() {
           // A null field marks the value as not yet converted. Once it is set, nothing here
           // clears it for the life of this wrapper.
           if(_assetGroup == null){
            _assetGroup = UtilityAssetGroup.Factory.convertToPublic(coreUtilityRuleElement.assetGroup)
                return _assetGroup as UtilityAssetGroup
           }else{
               return _assetGroup as UtilityAssetGroup
           }
        }
    // cached asset type
   private var _assetType: UtilityAssetType? =null
    public val assetType: UtilityAssetType
        get() {
            if(_assetType == null) {
                _assetType = UtilityAssetType.Factory.convertToPublic(coreUtilityRuleElement.assetType)
                return _assetType as UtilityAssetType
            }else{
                return _assetType as UtilityAssetType
            }

        }
    // cached network source
    private var _networkSource: UtilityNetworkSource? = null
    public val networkSource: UtilityNetworkSource
        get() {
            if(_networkSource == null) {
                _networkSource =  UtilityNetworkSource.Factory.convertToPublic(coreUtilityRuleElement.networkSource)
                return _networkSource as UtilityNetworkSource
            }else{
                return _networkSource as UtilityNetworkSource
            }
        }
    // cached terminal, may stay null
    private var _terminal: UtilityTerminal?=null
    public val terminal: UtilityTerminal?
        get() {
            // Null is both the "not yet converted" marker and a possible result here. When the
            // core element has no terminal, the converter runs again on every read.
            if(_terminal == null) {
                _terminal = UtilityTerminal.Factory.convertToPublic(coreUtilityRuleElement.terminal)
                return _terminal
            }else{
                return _terminal
            }
        }

    /**
     * Builds wrappers by passing a core rule element to the internal constructor.
     */
    public object Factory : WrappingFactory<CoreUtilityRuleElement, UtilityRuleElement>(
        ::UtilityRuleElement
    )
}
