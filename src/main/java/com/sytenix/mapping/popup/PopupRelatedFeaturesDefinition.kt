package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupRelatedFeaturesDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class to define related features.
 */
public class PopupRelatedFeaturesDefinition(
    internal val corePopupRelatedFeaturesDefinition: CorePopupRelatedFeaturesDefinition
) {

    /**
     * Flag to specify whether or not to enable the display of related features.
     */
    public var showRelatedFeatures: Boolean
        get() = corePopupRelatedFeaturesDefinition.showRelatedFeatures
        set(value) {
            corePopupRelatedFeaturesDefinition.showRelatedFeatures = value
        }

    /**
     * The property is read-only, but the cached list is kept, so every read returns the same list
     * object.
     */
    private var _sortOrder: MutableListImpl<PopupRelatedFeaturesSortOrder>? = null
    /**
     * The sort orders used to sort the related features.
     */
    public val sortOrder: List<PopupRelatedFeaturesSortOrder>
        get() {
            // Conversion runs once, on the first read. The non-null assertion below depends on it
            // yielding a list.
            if (_sortOrder == null) {
                _sortOrder = corePopupRelatedFeaturesDefinition.sortOrder.convertToPublic()
            }
            return _sortOrder!!
        }

    public constructor() : this(CorePopupRelatedFeaturesDefinition())

    internal object Factory :
        WrappingFactory<CorePopupRelatedFeaturesDefinition, PopupRelatedFeaturesDefinition>(
            ::PopupRelatedFeaturesDefinition
        )
}
