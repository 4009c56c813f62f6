/*
 * Translates public GeoElement subtypes into the core element forms the native layer takes. Single
 * elements are dispatched by runtime type to their per-type core accessor or element type.
 * Collections read the element type from their first entry, cast each entry to the matching public
 * class through toPublicClass, and hand the typed list plus that element type to the platform
 * createCoreVector or createCoreArray helper. Any type outside the listed branches throws
 * UnsupportedOperationException.
 */
package com.sytenix.mapping

import com.sytenix.data.Feature
import com.sytenix.data.coreElementForFeature
import com.sytenix.hydrography.EncFeature
import com.sytenix.hydrography.coreElementForEncFeature
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.kml.KmlPlacemark
import com.sytenix.mapping.layers.RasterCell
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.getCoreElementForRasterCell
import com.sytenix.mapping.layers.coreElementForWmsFeature
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.coreElementForGraphic

/**
 * Gets the underlying core element of this [GeoElement].
 */
internal val GeoElement.coreElement: CoreElement
    get() {
        // Branches are tested top to bottom, so EncFeature is checked before Feature. KmlPlacemark
        // has no branch here and throws.
        return when (this) {
            is EncFeature -> this.coreElementForEncFeature
            is Feature -> this.coreElementForFeature
            is Graphic -> this.coreElementForGraphic
            is RasterCell -> this.getCoreElementForRasterCell()
            is WmsFeature -> this.coreElementForWmsFeature
            else -> throw UnsupportedOperationException("Cannot convert GeoElement to CoreElement")
        }
    }

/**
 * Returns the GeoElement object as one of the public subclasses: [Feature], [EncFeature], [Graphic], [KmlPlacemark], [RasterCell], or [WmsFeature].
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> GeoElement.toPublicClass(): T {
    // Unlike coreElement and coreElementType, this also accepts KmlPlacemark. The cast to T inside
    // this function is unchecked because T is not reified, so callers must choose the T that
    // matches the element.
    return when (this) {
        is EncFeature -> this
        is Feature -> this
        is Graphic -> this
        is KmlPlacemark -> this
        is RasterCell -> this
        is WmsFeature -> this
        else -> throw UnsupportedOperationException("Cannot convert GeoElement to a public class")
    } as T
}

/**
 * Returns the [CoreElementType] of the wrapped [CoreElement] type.
 */
internal fun GeoElement.coreElementType(): CoreElementType =
    when (this) {
        is EncFeature -> CoreElementType.ENCFEATURE
        is Feature -> CoreElementType.FEATURE
        is Graphic -> CoreElementType.GRAPHIC
        is RasterCell -> CoreElementType.RASTERCELL
        is WmsFeature -> CoreElementType.WMSFEATURE
        else -> throw UnsupportedOperationException("Cannot convert GeoElement to CoreElementType.")
    }

/**
 * Returns the [CoreElementType] of the underlying [GeoElement]s in an [Iterable].
 */
internal fun Iterable<GeoElement>.coreElementType(): CoreElementType {
    // Only the first element is inspected, so the whole collection is assumed to share its type.
    // An empty collection yields VARIANT.
    return when (val firstGeoElement = firstOrNull()) {
        null -> CoreElementType.VARIANT
        else -> firstGeoElement.coreElementType()
    }
}

/**
 * Creates a [CoreVector] with the [CoreElement]s of all [geoElements].
 */
@JvmName("createCoreVectorOf")
internal fun createCoreVector(geoElements: Iterable<GeoElement>): CoreVector = geoElements.createCoreVector()

/**
 * Creates a [CoreVector] with the [CoreElement]s of all [GeoElement]s inside an [Iterable].
 */
internal fun Iterable<GeoElement>.createCoreVector(): CoreVector =
    when (coreElementType()) {
        // coreElementType() is evaluated again here and gives the same answer as the when subject.
        // Example: two Feature items give FEATURE, the list is mapped to List<Feature>, and
        // createCoreVector receives it with FEATURE.
        CoreElementType.ENCFEATURE -> map { it.toPublicClass<EncFeature>() }.createCoreVector(coreElementType())
        CoreElementType.FEATURE -> map { it.toPublicClass<Feature>() }.createCoreVector(coreElementType())
        CoreElementType.GRAPHIC -> map { it.toPublicClass<Graphic>() }.createCoreVector(coreElementType())
        CoreElementType.RASTERCELL -> map { it.toPublicClass<RasterCell>() }.createCoreVector(coreElementType())
        CoreElementType.WMSFEATURE -> map { it.toPublicClass<WmsFeature>() }.createCoreVector(coreElementType())
        // VARIANT is reached only for an empty collection, since no single element maps to it. The
        // identity map then produces an empty list, which is passed on with VARIANT.
        CoreElementType.VARIANT -> map { it }.createCoreVector(coreElementType())
        else -> throw UnsupportedOperationException("Cannot convert Iterable<GeoElement> to a CoreVector.")
    }

/**
 * Creates a [CoreArray] with the [CoreElement]s of all [GeoElement]s inside an [Iterable].
 */
internal fun Iterable<GeoElement>.createCoreArray(): CoreArray =
    when (coreElementType()) {
        // Mirrors createCoreVector branch for branch, differing only in building a CoreArray
        // through the platform createCoreArray helper.
        CoreElementType.ENCFEATURE -> map { it.toPublicClass<EncFeature>() }.createCoreArray(coreElementType())
        CoreElementType.FEATURE -> map { it.toPublicClass<Feature>() }.createCoreArray(coreElementType())
        CoreElementType.GRAPHIC -> map { it.toPublicClass<Graphic>() }.createCoreArray(coreElementType())
        CoreElementType.RASTERCELL -> map { it.toPublicClass<RasterCell>() }.createCoreArray(coreElementType())
        CoreElementType.WMSFEATURE -> map { it.toPublicClass<WmsFeature>() }.createCoreArray(coreElementType())
        // As in createCoreVector, this is reached only when the collection is empty.
        CoreElementType.VARIANT -> map { it }.createCoreArray(coreElementType())
        else -> throw UnsupportedOperationException("Cannot convert Iterable<GeoElement> to a CoreArray.")
    }
