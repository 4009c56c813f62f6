/*
 * Connects JsonSerializable objects to the native core layer. Type switches give each object its
 * CoreElement and its CoreElementType, and check that an object is a known public type before
 * casting it to the type a caller asks for. The iterable builders combine these steps: they take
 * the element type from the first item, cast each item to the matching class, and pass the list
 * with that type to the imported createCoreVector or createCoreArray. The coreElement getter and
 * the single-object coreElementType list the same fourteen types. A type added to one of them
 * needs a branch in the other and in both builders.
 */
package com.sytenix.io

import com.sytenix.LicenseInfo
import com.sytenix.coreElementForLicenseInfo
import com.sytenix.arcade.ArcadeExpression
import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.arcgisservices.ArcGISMapServiceSublayerInfo
import com.sytenix.data.Domain
import com.sytenix.data.FeatureCollection
import com.sytenix.data.coreElementForDomain
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.geometry.coreElementForGeometry
import com.sytenix.geometry.coreElementForSpatialReference
import com.sytenix.httpcore.authentication.ArcGISCredential
import com.sytenix.httpcore.authentication.OAuthUserConfiguration
import com.sytenix.httpcore.authentication.coreElementForArcGISCredential
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Basemap
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.floor.FacilityLayerDefinition
import com.sytenix.mapping.floor.GeoModelFloorDefinition
import com.sytenix.mapping.floor.LayerFloorDefinition
import com.sytenix.mapping.floor.LevelLayerDefinition
import com.sytenix.mapping.floor.SiteLayerDefinition
import com.sytenix.mapping.labeling.LabelAngle
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.labeling.LabelStackSeparator
import com.sytenix.mapping.popup.PopupElement
import com.sytenix.mapping.symbology.ClassBreak
import com.sytenix.mapping.symbology.Renderer
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.mapping.getCoreElementForArcGISMap
import com.sytenix.mapping.coreElementForPortalItem
import com.sytenix.mapping.labeling.coreElementForLabelDefinition
import com.sytenix.mapping.labeling.coreElementForLabelStackSeparator
import com.sytenix.mapping.popup.coreElementForPopupElement
import com.sytenix.mapping.symbology.coreElementForClassBreak
import com.sytenix.mapping.symbology.coreElementForSymbol
import com.sytenix.mapping.symbology.coreElementForUniqueValue
import com.sytenix.tasks.coreElementForJob

/**
 * An object that can be serialized to JSON.
 */
public interface JsonSerializable {

    /**
     * Serializes this object to a JSON string.
     */
    public fun toJson(): String
}

/**
 * Returns the JsonSerializable's corresponding `Core` element.
 *
 * @throws UnsupportedOperationException if the JsonSerializable instance has no corresponding `Core` element.
 */
internal val JsonSerializable.coreElement: CoreElement
    get() =
        when (this) {
            is ArcGISCredential -> coreElementForArcGISCredential
            is ClassBreak -> coreElementForClassBreak
            is Domain -> coreElementForDomain
            is ArcGISMap -> getCoreElementForArcGISMap()
            is Geometry -> coreElementForGeometry
            is PortalItem -> coreElementForPortalItem
            is LabelDefinition -> coreElementForLabelDefinition
            is LabelStackSeparator -> coreElementForLabelStackSeparator
            is LicenseInfo -> coreElementForLicenseInfo
            is PopupElement -> coreElementForPopupElement
            is SpatialReference -> coreElementForSpatialReference
            is Symbol -> coreElementForSymbol
            is UniqueValue -> coreElementForUniqueValue
            is Job<*> -> (this as JobImpl<*>).coreElementForJob
            else -> throw UnsupportedOperationException("Cannot convert JsonSerializable to CoreElement")
        }

/**
 * Casts this JsonSerializable to the expected public type.
 *
 * [T] the public type that inherits from JsonSerializable.
 * @throws UnsupportedOperationException if the JsonSerializable instance cannot be converted to the expected public type.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> JsonSerializable.toPublicClass(): T =
    when (this) {
        is ArcGISCredential -> this
        is ArcGISMapServiceInfo -> this
        is ArcGISMapServiceSublayerInfo -> this
        is ArcadeExpression -> this
        is Basemap -> this
        is ClassBreak -> this
        is Domain -> this
        is FacilityLayerDefinition -> this
        is FeatureCollection -> this
        is ArcGISMap -> this
        is GeoModelFloorDefinition -> this
        is Geometry -> this
        is PortalItem -> this
        is LabelAngle -> this
        is LabelDefinition -> this
        is LabelStackSeparator -> this
        is LayerFloorDefinition -> this
        is LevelLayerDefinition -> this
        is LicenseInfo -> this
        is OAuthUserConfiguration -> this
        is PopupElement -> this
        is Renderer -> this
        is SiteLayerDefinition -> this
        is SpatialReference -> this
        is Symbol -> this
        is UniqueValue -> this
        is Viewpoint -> this
        is Job<*> -> this
        else -> throw UnsupportedOperationException("Cannot convert JsonSerializable to a public class")
    } as T

/**
 * Returns the corresponding `CoreElementType` of the JsonSerializable instance.
 *
 * @throws UnsupportedOperationException if the JsonSerializable instance has no corresponding `CoreElementType`
 */
internal fun JsonSerializable.coreElementType(): CoreElementType {
    // Kotlin takes the first branch that matches, so an object that implemented two of these types
    // would get the earlier one's type. Job<*> matches any Job whatever its type argument. Types
    // that toPublicClass accepts but that are absent here, such as Basemap or Viewpoint, reach the
    // else branch and throw.
    return when (this) {
        is ArcGISCredential -> CoreElementType.ARCGISCREDENTIAL
        is ClassBreak -> CoreElementType.CLASSBREAK
        is Domain -> CoreElementType.DOMAIN
        is ArcGISMap -> CoreElementType.MAP
        is Geometry -> CoreElementType.GEOMETRY
        is PortalItem -> CoreElementType.PORTALITEM
        is LabelDefinition -> CoreElementType.LABELDEFINITION
        is LabelStackSeparator -> CoreElementType.LABELSTACKSEPARATOR
        is LicenseInfo -> CoreElementType.LICENSEINFO
        is PopupElement -> CoreElementType.POPUPELEMENT
        is SpatialReference -> CoreElementType.SPATIALREFERENCE
        is Symbol -> CoreElementType.SYMBOL
        is UniqueValue -> CoreElementType.UNIQUEVALUE
        is Job<*> -> CoreElementType.JOB
        else -> throw UnsupportedOperationException("Cannot convert JsonSerializable to CoreElementType.")
    }
}

/**
 * Returns the corresponding `CoreElementType` of the first element, or `VARIANT` if the iterable is empty.
 *
 * @throws UnsupportedOperationException if the JsonSerializable instance has no corresponding `CoreElementType`
 */
internal fun Iterable<JsonSerializable>.coreElementType(): CoreElementType {
    // Only the first item is inspected, so the result describes the whole iterable only when every
    // item shares one type. An empty iterable gives VARIANT because there is no item to ask. A
    // first item of an unsupported type makes the single-object overload throw
    // UnsupportedOperationException.
    return firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
}

/**
 * Creates a `CoreVector` from this iterable of `JsonSerializable` instances.
 *
 * @return A `CoreVector` containing the elements of the iterable as `CoreElements`.
 * @throws UnsupportedOperationException if the `CoreElementType` of the JsonSerializable prove unsupported.
 */
internal fun Iterable<JsonSerializable>.createCoreVector(): CoreVector {
    // Inside this lambda the bare coreElementType() call has the iterable as its receiver, not the
    // item, so every item is cast under the first item's type. For example, with [g1, g2] both
    // Geometry, each call returns GEOMETRY and both items go through toPublicClass<Geometry>().
    // For an empty iterable the lambda never runs.
    val array = map {
        when (coreElementType()) {
            // toPublicClass checks the item against its own list of known types and returns the
            // same object through an unchecked cast to the named class. An item outside that list
            // throws UnsupportedOperationException at this point.
            CoreElementType.ARCGISCREDENTIAL -> it.toPublicClass<ArcGISCredential>()
            CoreElementType.CLASSBREAK -> it.toPublicClass<ClassBreak>()
            CoreElementType.DOMAIN -> it.toPublicClass<Domain>()
            CoreElementType.MAP -> it.toPublicClass<ArcGISMap>()
            CoreElementType.GEOMETRY -> it.toPublicClass<Geometry>()
            CoreElementType.LABELDEFINITION -> it.toPublicClass<LabelDefinition>()
            CoreElementType.LABELSTACKSEPARATOR -> it.toPublicClass<LabelStackSeparator>()
            CoreElementType.LICENSEINFO -> it.toPublicClass<LicenseInfo>()
            CoreElementType.POPUPELEMENT -> it.toPublicClass<PopupElement>()
            CoreElementType.SPATIALREFERENCE -> it.toPublicClass<SpatialReference>()
            CoreElementType.SYMBOL -> it.toPublicClass<Symbol>()
            CoreElementType.UNIQUEVALUE -> it.toPublicClass<UniqueValue>()
            CoreElementType.JOB -> it.toPublicClass<Job<*>>()
            // PORTALITEM comes after JOB here but after GEOMETRY in coreElementType. Each branch
            // is a distinct enum constant, so the order of the branches does not change which one
            // is chosen.
            CoreElementType.PORTALITEM -> it.toPublicClass<PortalItem>()
            CoreElementType.VARIANT -> it
            else -> throw UnsupportedOperationException("Cannot convert Iterable<JsonSerializable> to a CoreVector.")
        }
    }

    // The type is worked out again from the first item and handed to the builder. An empty
    // iterable therefore produces an empty vector tagged VARIANT, and a list of Geometry produces
    // one tagged GEOMETRY.
    return array.createCoreVector(coreElementType = coreElementType())
}

/**
 * Creates a `CoreArray` from this iterable of `JsonSerializable` instances.
 *
 * @return A `CoreArray` containing the elements of the iterable as `CoreElements`.
 * @throws UnsupportedOperationException if the `CoreElementType` of the JsonSerializable proves unsupported.
 */
internal fun Iterable<JsonSerializable>.createCoreArray(): CoreArray {
    // Follows createCoreVector branch for branch and differs only in the final builder, so a type
    // added to one function needs the same branch here.
    val array = map {
        when (coreElementType()) {
            CoreElementType.ARCGISCREDENTIAL -> it.toPublicClass<ArcGISCredential>()
            CoreElementType.CLASSBREAK -> it.toPublicClass<ClassBreak>()
            CoreElementType.DOMAIN -> it.toPublicClass<Domain>()
            CoreElementType.MAP -> it.toPublicClass<ArcGISMap>()
            CoreElementType.GEOMETRY -> it.toPublicClass<Geometry>()
            CoreElementType.LABELDEFINITION -> it.toPublicClass<LabelDefinition>()
            CoreElementType.LABELSTACKSEPARATOR -> it.toPublicClass<LabelStackSeparator>()
            CoreElementType.LICENSEINFO -> it.toPublicClass<LicenseInfo>()
            CoreElementType.POPUPELEMENT -> it.toPublicClass<PopupElement>()
            CoreElementType.SPATIALREFERENCE -> it.toPublicClass<SpatialReference>()
            CoreElementType.SYMBOL -> it.toPublicClass<Symbol>()
            CoreElementType.UNIQUEVALUE -> it.toPublicClass<UniqueValue>()
            CoreElementType.JOB -> it.toPublicClass<Job<*>>()
            CoreElementType.PORTALITEM -> it.toPublicClass<PortalItem>()
            CoreElementType.VARIANT -> it
            else -> throw UnsupportedOperationException("Cannot convert Iterable<JsonSerializable> to a CoreArray.")
        }
    }

    // Uses the same type tagging as the vector path. An empty iterable yields an empty array
    // tagged VARIANT, and otherwise the array carries the first item's type.
    return array.createCoreArray(coreElementType = coreElementType())
}
