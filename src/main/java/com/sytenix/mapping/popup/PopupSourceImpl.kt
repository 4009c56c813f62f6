package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupSource

/**
 * The implementation of a [PopupSource], which defines data that supports popup.
 */
internal class PopupSourceImpl(internal val corePopupSource: CorePopupSource) :
    PopupSource {

    override var isPopupEnabled: Boolean
        get() = corePopupSource.isPopupEnabled
        set(value) {
            corePopupSource.isPopupEnabled = value
        }

    private var _popupDefinition: PopupDefinition? = null
    /**
     * The popup definition of the source. The popup definition represents a full configuration
     * for a popup including title, media, fields, etc.
     */
    override var popupDefinition: PopupDefinition?
        get() {
            // Caches the first non-null conversion, so repeated reads return the same definition
            // object.
            if (_popupDefinition == null) {
                _popupDefinition = PopupDefinition.Factory.convertToPublic(corePopupSource.popupDefinition)
            }
            return _popupDefinition
        }
        set(value) {
            // Cache and core are kept in step, and null clears both.
            _popupDefinition = value
            corePopupSource.popupDefinition = value?.corePopupDefinition
        }
}
