/*
 * Converts popup sources between their public types and the core element form used by the jni
 * layer. A single source gets its core element and element type by checking its concrete type in a
 * fixed order: ArcGIS sublayer, then graphics overlay, then feature table. Any other type throws
 * UnsupportedOperationException. A collection takes its element type from its first source only,
 * casts every element to that public type, and passes the list to the shared vector or array
 * builder.
 */
package com.sytenix.mapping.popup

import com.sytenix.data.FeatureTable
import com.sytenix.data.coreElementForFeatureTable
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.RasterLayer
import com.sytenix.mapping.layers.coreElementForArcGISSublayer
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.coreElementForGraphicsOverlay

/**
 * A source of popups, such as a feature layer, a feature table or a graphics overlay.
 */
public interface PopupSource {

    /**
     * True if popups are enabled for this source.
     */
    public var isPopupEnabled: Boolean

    /**
     * The definition of the popups of this source, or null if none is set.
     */
    public var popupDefinition: PopupDefinition?
}

/**
 * Only sublayers, graphics overlays and feature tables have a core element here. The first
 * matching branch wins, so a source that is more than one of these types resolves as a sublayer
 * before an overlay, and as an overlay before a table.
 */
internal val PopupSource.coreElement: CoreElement
    get() =
        when (this) {
            is ArcGISSublayer -> this.coreElementForArcGISSublayer
            is GraphicsOverlay -> this.coreElementForGraphicsOverlay
            is FeatureTable -> this.coreElementForFeatureTable
            else -> throw UnsupportedOperationException("Cannot convert PopupSource to CoreElement")
        }
/**
 * The when only rejects sources outside the five listed types. The value returned is always the
 * receiver itself, cast to T.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> PopupSource.toPublicClass() : T {
    return when (this) {
        is ArcGISSublayer -> this
        is GraphicsOverlay -> this
        is FeatureTable -> this
        is FeatureLayer -> this
        is RasterLayer -> this
        else -> throw UnsupportedOperationException("Cannot convert PopupSource to a public class")
    } as T
}
/**
 * Uses the same three-type order as coreElement, so feature layers and raster layers throw here
 * even though toPublicClass accepts them.
 */
internal fun PopupSource.coreElementType(): CoreElementType {
    return when (this) {
        is ArcGISSublayer -> CoreElementType.ARCGISSUBLAYER
        is GraphicsOverlay -> CoreElementType.GRAPHICSOVERLAY
        is FeatureTable -> CoreElementType.FEATURETABLE
        else -> throw UnsupportedOperationException("Cannot convert PopupSource to CoreElementType.")
    }
}
/**
 * Only the first source is inspected. An empty iterable yields VARIANT, and a list that starts
 * with a graphics overlay is typed GRAPHICSOVERLAY whatever follows.
 */
internal fun Iterable<PopupSource>.coreElementType(): CoreElementType = this.firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
internal fun Iterable<PopupSource>.createCoreVector(): CoreVector {
    val elementType: CoreElementType = this.coreElementType()
    // VARIANT is reached only for an empty iterable, so toList passes an empty list. The other
    // branches map each source to the public type picked from the first one.
    val elements = when (elementType) {
        CoreElementType.ARCGISSUBLAYER -> this.map { it.toPublicClass<ArcGISSublayer>() }
        CoreElementType.VARIANT -> this.toList()
        CoreElementType.GRAPHICSOVERLAY -> this.map { it.toPublicClass<GraphicsOverlay>() }
        CoreElementType.FEATURETABLE -> this.map { it.toPublicClass<FeatureTable>() }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<PopupSource> to a CoreVector.")
    }

    // The element type goes to the builder together with the list, so both are derived from the
    // same first element.
    return elements.createCoreVector(elementType)
}
/**
 * Follows the same steps as createCoreVector but ends in the array builder. The two when blocks
 * must be kept in step whenever a source type is added.
 */
internal fun Iterable<PopupSource>.createCoreArray(): CoreArray {
    val elementType: CoreElementType = this.coreElementType()
    val elements = when (elementType) {
        CoreElementType.ARCGISSUBLAYER -> this.map { it.toPublicClass<ArcGISSublayer>() }
        CoreElementType.VARIANT -> this.toList()
        CoreElementType.GRAPHICSOVERLAY -> this.map { it.toPublicClass<GraphicsOverlay>() }
        CoreElementType.FEATURETABLE -> this.map { it.toPublicClass<FeatureTable>() }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<PopupSource> to a CoreArray.")
    }

    return elements.createCoreArray(elementType)
}
