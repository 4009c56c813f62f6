package com.sytenix.data

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingFeatureSet

/**
 * Extension property to convert a [FeatureSet] instance to a Core [CoreElement].
 */
internal val FeatureSet.coreElement: CoreElement
    get() = when (this) {
        is FeatureQueryResult -> getCoreElementForFeatureQueryResult()
        is FeatureCollectionTable -> coreElementForFeatureCollectionTable
        is GeoprocessingFeatureSet -> coreElementForGeoprocessingFeatureSet
        is RelatedFeatureQueryResult -> coreElementForRelatedFeatureQueryResult
        else -> throw UnsupportedOperationException("Cannot convert FeatureSet to CoreElement")
    }

/**
 * Extension function to convert a [FeatureSet] instance to a public class of type [T].
 */
@Suppress("UNCHECKED_CAST")
internal inline fun<reified T> FeatureSet.toPublicClass(): T {
    // Only these four types are accepted, and any other implementation throws. Because T is
    // reified, the cast is checked, so asking for a type the set is not throws ClassCastException.
    return when (this) {
        is FeatureQueryResult -> this
        is FeatureCollectionTable -> this
        is GeoprocessingFeatureSet -> this
        is RelatedFeatureQueryResult -> this
        else -> throw UnsupportedOperationException("Cannot convert FeatureSet to a public class")
    } as T
}

/**
 * Extension property to get the [CoreElementType] for a [FeatureSet].
 */
internal val FeatureSet.coreElementType: CoreElementType
    get() {
        // The order of checks matters only if a class implements more than one of these types. The
        // first match wins.
        return when (this) {
            is FeatureQueryResult -> CoreElementType.FEATUREQUERYRESULT
            is FeatureCollectionTable -> CoreElementType.FEATURECOLLECTIONTABLE
            is GeoprocessingFeatureSet -> CoreElementType.GEOPROCESSINGFEATURESET
            is RelatedFeatureQueryResult -> CoreElementType.RELATEDFEATUREQUERYRESULT
            else -> throw UnsupportedOperationException("Cannot convert FeatureSet to CoreElementType.")
        }
    }

/**
 * Extension property to return a [CoreElementType] based on the type of element in the [Iterable] of [FeatureSet]s.
 * If the [firstOrNull] element is`null`, [CoreElementType].VARIANT is returned.
 */
internal val Iterable<FeatureSet>.coreElementType: CoreElementType
    get() = firstOrNull()?.coreElementType ?: CoreElementType.VARIANT

/**
 * Extension function to convert an [Iterable] of [FeatureSet] types into a [CoreVector].
 */
internal fun Iterable<FeatureSet>.createCoreVector(): CoreVector {
    // Every element is cast to the first element's type, so all elements must share it. For
    // example, a list of [FeatureQueryResult, FeatureCollectionTable] fails on the second
    // element's cast.
    val elements = when (coreElementType) {
        CoreElementType.FEATUREQUERYRESULT -> map { it.toPublicClass<FeatureQueryResult>() }
        CoreElementType.FEATURECOLLECTIONTABLE -> map { it.toPublicClass<FeatureCollectionTable>() }
        CoreElementType.GEOPROCESSINGFEATURESET -> map { it.toPublicClass<GeoprocessingFeatureSet>() }
        CoreElementType.RELATEDFEATUREQUERYRESULT -> map { it.toPublicClass<RelatedFeatureQueryResult>() }
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<FeatureSet> to a CoreVector.")
    }
    // The same element type that chose the cast is passed on, so the vector's declared type
    // matches its contents.
    return elements.createCoreVector(coreElementType)
}

/**
 * Extension function to convert an [Iterable] of [FeatureSet] types into a [CoreArray].
 */
internal fun Iterable<FeatureSet>.createCoreArray(): CoreArray {
    // Same rules as createCoreVector: the first element fixes the type, and an empty input yields
    // an empty VARIANT array.
    val elements = when (coreElementType) {
        CoreElementType.FEATUREQUERYRESULT -> map { it.toPublicClass<FeatureQueryResult>() }
        CoreElementType.FEATURECOLLECTIONTABLE -> map { it.toPublicClass<FeatureCollectionTable>() }
        CoreElementType.GEOPROCESSINGFEATURESET -> map { it.toPublicClass<GeoprocessingFeatureSet>() }
        CoreElementType.RELATEDFEATUREQUERYRESULT -> map { it.toPublicClass<RelatedFeatureQueryResult>() }
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<FeatureSet> to a CoreArray.")
    }
    return elements.createCoreArray(coreElementType)
}
