/*
 * Turns public values into core elements in two ways. toElementLambda picks a converter from the
 * expected CoreElementType, and falls back to AnyToCoreElement for types not listed.
 * Any.coreElement picks one from the value's runtime type. Its when branches are tested top to
 * bottom, so a value matching several takes the first. The more specific public types come before
 * the generic Iterable and Map branches, and anything unmatched goes to UnsupportedToCoreElement.
 * Color and Instant go through the two helper functions at the end, which wrap the value's core
 * color or core date time.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.ApiKeyResource
import com.sytenix.Color
import com.sytenix.data.CodedValue
import com.sytenix.data.CodedValueDescription
import com.sytenix.data.Contingency
import com.sytenix.data.ContingencyConstraintViolation
import com.sytenix.data.ContingentValue
import com.sytenix.data.FeatureSet
import com.sytenix.data.GeodatabaseDataset
import com.sytenix.geometry.DatumTransformation
import com.sytenix.getCoreElement
import com.sytenix.internal.collections.ListImpl
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.io.JsonSerializable
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.layers.LayerContent
import com.sytenix.mapping.layers.WmtsTileMatrix
import com.sytenix.mapping.layers.WmtsTileMatrixSet
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.symbology.DictionarySymbolStyleConfiguration
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.geodatabase.GenerateLayerOption
import com.sytenix.tasks.geodatabase.SyncLayerOption
import com.sytenix.tasks.geodatabase.coreElementForGenerateLayerOption
import com.sytenix.tasks.networkanalysis.ClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.ClosestFacilityResult
import com.sytenix.tasks.networkanalysis.ClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.CostAttribute
import java.time.Instant
import com.sytenix.data.coreElement as featureSetCoreElement
import com.sytenix.data.coreElement as geodatabaseDatasetCoreElement
import com.sytenix.internal.platformextensions.coreElement as platformCoreElement
import com.sytenix.io.coreElement as jsonSerializableCoreElement
import com.sytenix.mapping.coreElement as geoElementCoreElement
import com.sytenix.mapping.layers.coreElement as layerContentCoreElement
import com.sytenix.mapping.popup.coreElement as popupSourceCoreElement

/**
 * Returns the converter of public values to core elements of this [CoreElementType].
 *
 * Element types without a converter of their own take any public value, see [coreElement].
 */
internal fun CoreElementType.toElementLambda(): (Any?) -> CoreElement =
    when (this) {
        // Any.coreElement uses this same converter object for ListImpl values, so both routes
        // build an array the same way.
        CoreElementType.ARRAY -> ListImplToCoreElement
        // The three closest-facility types each get their own converter, and Any.coreElement calls
        // the same objects for the matching public classes.
        CoreElementType.CLOSESTFACILITYPARAMETERS -> ClosestFacilityParametersToCoreElement
        CoreElementType.CLOSESTFACILITYRESULT -> ClosestFacilityResultToCoreElement
        CoreElementType.CLOSESTFACILITYROUTE -> ClosestFacilityRouteToCoreElement
        // Coded values and their descriptions share the converter objects that Any.coreElement
        // invokes directly for CodedValue and CodedValueDescription.
        CoreElementType.CODEDVALUE -> CodedValueToCoreElement
        CoreElementType.CODEDVALUEDESCRIPTION -> CodedValueDescriptionToCoreElement
        CoreElementType.COLOR -> ColorToCoreElement
        // Each of the three contingency-related types maps to the converter that Any.coreElement
        // also calls for the matching public type.
        CoreElementType.CONTINGENCY -> ContingencyToCoreElement
        CoreElementType.CONTINGENCYCONSTRAINTVIOLATION -> ContingencyConstraintViolationToCoreElement
        CoreElementType.CONTINGENTVALUE -> ContingentValueToCoreElement
        // CostAttributeToCoreElement is also what Any.coreElement invokes for a CostAttribute
        // value.
        CoreElementType.COSTATTRIBUTE -> CostAttributeToCoreElement
        // This path uses the InstantToCoreElement object. Any.coreElement instead converts an
        // Instant through getCoreElementForInstant.
        CoreElementType.DATETIME -> InstantToCoreElement
        CoreElementType.DATUMTRANSFORMATION -> DatumTransformationToCoreElement
        // DictionarySymbolStyleConfigurationToCoreElement is also the object Any.coreElement calls
        // for a DictionarySymbolStyleConfiguration value.
        CoreElementType.DICTIONARYSYMBOLSTYLECONFIGURATION -> DictionarySymbolStyleConfigurationToCoreElement
        // ERROR has a converter here but no branch in Any.coreElement, so it is reached only
        // through this type-based lookup.
        CoreElementType.ERROR -> CoreErrorToCoreElement
        // The width comes from the element type, not from the value. A FLOAT32 request goes to
        // FloatToCoreElement, while Any.coreElement sends a Float or a Double to
        // platformCoreElement by runtime type.
        CoreElementType.FLOAT32 -> FloatToCoreElement
        // FLOAT64 takes the double converter. A Float value sent through this lambda still reaches
        // DoubleToCoreElement, because the type decides.
        CoreElementType.FLOAT64 -> DoubleToCoreElement
        // Matches the JobImpl branch of Any.coreElement, which calls the same converter object.
        CoreElementType.JOB -> JobImplToCoreElement
        // The WMTS tile matrix and tile matrix set converters are the same objects Any.coreElement
        // calls for those public types.
        CoreElementType.WMTSTILEMATRIX -> WmtsTileMatrixToCoreElement
        CoreElementType.WMTSTILEMATRIXSET -> WmtsTileMatrixSetToCoreElement
        else -> AnyToCoreElement
    }

/**
 * The core element holding this public value: primitive values and strings as they are, lists as
 * vectors, maps as dictionaries and public wrappers as their core objects.
 *
 * @throws IllegalArgumentException if the value has no core element.
 */
@Suppress("UNCHECKED_CAST")
internal val Any.coreElement: CoreElement
    get() = when (this) {
        is String -> CoreElement.fromString(this)
        is Boolean -> platformCoreElement
        is Short -> platformCoreElement
        is Int -> platformCoreElement
        is Long -> platformCoreElement
        is Float -> platformCoreElement
        is Double -> platformCoreElement
        is Instant -> getCoreElementForInstant(this)
        is Color -> getCoreElementForColor(this)
        is ListImpl<*> -> ListImplToCoreElement(this)
        is JobImpl<*> -> JobImplToCoreElement(this)
        is GeoElement -> geoElementCoreElement
        is LayerContent -> layerContentCoreElement
        is PopupSource -> popupSourceCoreElement
        is FeatureSet -> featureSetCoreElement
        is GeodatabaseDataset -> geodatabaseDatasetCoreElement
        is ApiKeyResource -> getCoreElement()
        is JsonSerializable -> jsonSerializableCoreElement
        is CodedValue -> CodedValueToCoreElement(this)
        is CodedValueDescription -> CodedValueDescriptionToCoreElement(this)
        is Contingency -> ContingencyToCoreElement(this)
        is ContingencyConstraintViolation -> ContingencyConstraintViolationToCoreElement(this)
        is ContingentValue -> ContingentValueToCoreElement(this)
        is CostAttribute -> CostAttributeToCoreElement(this)
        is DatumTransformation -> DatumTransformationToCoreElement(this)
        is DictionarySymbolStyleConfiguration -> DictionarySymbolStyleConfigurationToCoreElement(this)
        is WmtsTileMatrix -> WmtsTileMatrixToCoreElement(this)
        is WmtsTileMatrixSet -> WmtsTileMatrixSetToCoreElement(this)
        is ClosestFacilityParameters -> ClosestFacilityParametersToCoreElement(this)
        is ClosestFacilityResult -> ClosestFacilityResultToCoreElement(this)
        is ClosestFacilityRoute -> ClosestFacilityRouteToCoreElement(this)
        is GenerateLayerOption -> coreElementForGenerateLayerOption
        is SyncLayerOption -> CoreElement.fromSyncLayerOption(coreSyncLayerOption)
        is Iterable<*> -> (this as Iterable<Any?>).platformCoreElement
        is Map<*, *> -> (this as Map<Any?, Any?>).platformCoreElement
        else -> UnsupportedToCoreElement(this)
    }

/**
 * The core element holding the core color of [color].
 */
internal fun getCoreElementForColor(color: Color): CoreElement = CoreElement.fromColor(color.coreColor)

/**
 * The core element holding [instant] as a core date time.
 */
internal fun getCoreElementForInstant(instant: Instant): CoreElement = CoreElement.fromDateTime(instant.coreDateTime)
