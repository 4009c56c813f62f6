package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import kotlinx.coroutines.flow.StateFlow

/**
 * Content of a map or scene that can be shown in a legend or a table of contents, such as a layer
 * or a sublayer.
 */
public interface LayerContent {

    /**
     * True if the visibility of the content can be changed.
     */
    public val canChangeVisibility: Boolean

    /**
     * True if the content is visible.
     */
    public var isVisible: Boolean

    /**
     * The name of the content.
     */
    public val name: String

    /**
     * True if the content is shown in a legend.
     */
    public var showInLegend: Boolean

    /**
     * The content nested in this content.
     */
    public val subLayerContents: StateFlow<List<LayerContent>>

    /**
     * Fetches the legend infos of this content.
     */
    public suspend fun fetchLegendInfos(): Result<List<LegendInfo>>

    /**
     * True if the content is visible at the given [scale].
     */
    public fun isVisibleAtScale(scale: Double): Boolean
}

/**
 * Gets the Core [CoreElement] for this [LayerContent].
 */
internal val LayerContent.coreElement: CoreElement
    get() = when(this) {
        is AnnotationSublayer -> coreElementForAnnotationSublayer
        is ArcGISSublayer -> coreElementForArcGISSublayer
        is Layer -> coreElementForLayer
        is WmsSublayer -> coreElementForWmsSublayer
        else -> throw UnsupportedOperationException("Cannot convert LayerContent to CoreElement")
    }

/**
 * Converts this [LayerContent] to a public class [T].
 *
 * @throws UnsupportedOperationException if the [LayerContent] cannot be converted to a [T]
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> LayerContent.toPublicClass(): T {
    // Every branch returns the receiver unchanged. The branches only limit conversion to the four
    // supported kinds. The cast to T is unchecked, so a wrong T is not caught here and fails
    // later, where the result is used as T.
    return when(this) {
        is AnnotationSublayer -> this
        is ArcGISSublayer -> this
        is Layer -> this
        is WmsSublayer -> this
        else -> throw UnsupportedOperationException("Cannot convert LayerContent to a public class")
    } as T
}

/**
 * Gets the Core [CoreElementType] for this [LayerContent].
 *
 * @throws UnsupportedOperationException if the [LayerContent] cannot be converted to a [CoreElementType]
 */
internal fun LayerContent.coreElementType(): CoreElementType {
    // The is checks run in this order and the first match wins. Any other LayerContent has no
    // element type and throws.
    return when(this) {
        is AnnotationSublayer -> CoreElementType.ANNOTATIONSUBLAYER
        is ArcGISSublayer -> CoreElementType.ARCGISSUBLAYER
        is Layer -> CoreElementType.LAYER
        is WmsSublayer -> CoreElementType.WMSSUBLAYER
        else -> throw UnsupportedOperationException("Cannot convert LayerContent to CoreElementType.")
    }
}

/**
 * Returns the [CoreElementType] based on the first [LayerContent], or [CoreElementType.VARIANT] if empty.
 */
internal fun Iterable<LayerContent>.coreElementType(): CoreElementType =
    firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * Converts an Iterable to a [CoreVector] based on the core element type.
 *
 * @throws UnsupportedOperationException if the Iterable cannot be converted to a CoreVector.
 */
internal fun Iterable<LayerContent>.createCoreVector(): CoreVector =
    when (coreElementType()) {
        // The kind comes from the first item only, so the iterable is treated as holding one kind
        // throughout. The receiver is iterated several times: the first item is looked up twice
        // and map walks it again. It must therefore yield the same items on each pass.
        CoreElementType.ANNOTATIONSUBLAYER -> map { it.toPublicClass<AnnotationSublayer>() }.createCoreVector(coreElementType())
        CoreElementType.ARCGISSUBLAYER -> map { it.toPublicClass<ArcGISSublayer>() }.createCoreVector(coreElementType())
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }.createCoreVector(coreElementType())
        CoreElementType.WMSSUBLAYER -> map { it.toPublicClass<WmsSublayer>() }.createCoreVector(coreElementType())
        // This branch is reached only for an empty iterable, because any first item either maps to
        // one of the four kinds or throws. The result is an empty VARIANT vector.
        CoreElementType.VARIANT -> map { it }.createCoreVector(coreElementType())
        else -> throw UnsupportedOperationException("Cannot convert Iterable<LayerContent> to a CoreVector.")
    }

/**
 * Converts an Iterable to a [CoreArray] based on the core element type.
 *
 * @throws UnsupportedOperationException if the Iterable cannot be converted to a CoreArray.
 */
internal fun Iterable<LayerContent>.createCoreArray(): CoreArray =
    when (coreElementType()) {
        // This uses the same dispatch as createCoreVector. The first item decides the kind, and an
        // empty iterable gives an empty VARIANT array.
        CoreElementType.ANNOTATIONSUBLAYER -> map { it.toPublicClass<AnnotationSublayer>() }.createCoreArray(coreElementType())
        CoreElementType.ARCGISSUBLAYER -> map { it.toPublicClass<ArcGISSublayer>() }.createCoreArray(coreElementType())
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }.createCoreArray(coreElementType())
        CoreElementType.WMSSUBLAYER -> map { it.toPublicClass<WmsSublayer>() }.createCoreArray(coreElementType())
        CoreElementType.VARIANT -> map { it }.createCoreArray(coreElementType())
        else -> throw UnsupportedOperationException("Cannot convert Iterable<LayerContent> to a CoreArray.")
    }
