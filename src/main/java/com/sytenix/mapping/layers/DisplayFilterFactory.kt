/*
 * Turns a core display filter into its public wrapper, chosen by the core object's objectType:
 * plain filters use the inherited caching conversion, scale-range filters are cast and handed to
 * ScaleRangeDisplayFilter's factory, and null input or any other type gives null.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreDisplayFilter
import com.sytenix.internal.jni.CoreDisplayFilterType
import com.sytenix.internal.jni.CoreScaleRangeDisplayFilter
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * DisplayFilterFactory does conversion and caching of DisplayFilter and its subtypes.
 *
 * @suppress
 */
public open class DisplayFilterFactory :
    WrapperCachingFactory<CoreDisplayFilter, DisplayFilter>(::DisplayFilter) {

    override fun convertToPublic(coreObject: CoreDisplayFilter?): DisplayFilter? {
        var displayFilter: DisplayFilter? = null
        if (coreObject != null) {
            when (coreObject.objectType) {
                CoreDisplayFilterType.DISPLAYFILTER -> {
                    // DisplayFilter is not abstract and is handled by the base Factory
                    displayFilter = super.convertToPublic(coreObject)
                }
                CoreDisplayFilterType.SCALERANGEDISPLAYFILTER -> {
                    // The cast relies on objectType matching the core class, and the !! turns a
                    // null result into an exception.
                    displayFilter = ScaleRangeDisplayFilter.Factory.convertToPublic(
                        coreObject as CoreScaleRangeDisplayFilter
                    )!!
                }
                else -> {}
            }
        }
        return displayFilter
    }
}
