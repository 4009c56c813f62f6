package com.sytenix.data

import com.sytenix.LoadStatus
import com.sytenix.arcgisservices.ArcGISFeatureLayerInfo
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeatureTable

import java.util.concurrent.CancellationException

/**
 * A table that can be used to store spatial information or only attributes.
 * Geometries are optional for feature tables.
 */
public sealed class ArcGISFeatureTable(
    internal val coreArcGISFeatureTable: CoreArcGISFeatureTable) : FeatureTable(coreArcGISFeatureTable, false) {

    /**
     * Retrieves the contingent values definition which can be used to build a
     * search UI using Contingent Values, such that valid values are shown to the
     * user given the values of other fields, as defined in the contingency rules.
     */
    public val contingentValuesDefinition: ContingentValuesDefinition
        get() = _contingentValuesDefinition ?: ContingentValuesDefinition.Factory.convertToPublic(coreArcGISFeatureTable.contingentValuesDefinition)!!.also { _contingentValuesDefinition = it }
    /**
     * Cache for contingentValuesDefinition, filled on first access. If the conversion returns
     * null, the getter throws NullPointerException and nothing is cached, so the next access tries
     * again.
     */
    private var _contingentValuesDefinition: ContingentValuesDefinition? = null

    /**
     * Retrieves the default subtype code as defined by the service, or null if there is none.
     */
    public val defaultSubtypeCode: Any?
        get() {
            // A null from the core is not remembered, because null also means "not yet fetched". A
            // table without a default subtype therefore asks the core again on every access. Once
            // a non-null value is cached, later core changes are never seen.
            if (_defaultSubtypeCode == null) {
                _defaultSubtypeCode = coreArcGISFeatureTable.defaultSubtypeCode?.convertToPublic<Any?>()
            }
            return _defaultSubtypeCode
        }
    private var _defaultSubtypeCode: Any? = null

    /**
     * Retrieves the editable fields of this FeatureTable.
     */
    public val editableAttributeFields: List<Field>
        get() = coreArcGISFeatureTable.editableAttributeFields.convertToPublic()

    /**
     * The feature subtypes (if any) associated with this feature table.
     */
    public val featureSubtypes: List<FeatureSubtype>
        get() = coreArcGISFeatureTable.featureSubtypes.convertToPublic()

    /**
     * Retrieves the collection of feature templates.
     */
    public val featureTemplates: List<FeatureTemplate>
        get() = coreArcGISFeatureTable.featureTemplates.convertToPublic()

    /**
     * Retrieves the collection of feature types.
     */
    public val featureTypes: List<FeatureType>
        get() = coreArcGISFeatureTable.featureTypes.convertToPublic()

    /**
     * Returns the GlobalID field name.
     */
    public val globalIdField: String
        get() = coreArcGISFeatureTable.globalIdField

    /**
     * Indicates whether the table has attachments.
     */
    public val hasAttachments: Boolean
        get() = coreArcGISFeatureTable.hasAttachments

    /**
     * The layer information describing the ArcGIS Server feature layer, or null
     * if it is not available.
     */
    public val layerInfo: ArcGISFeatureLayerInfo?
        get() {
            // Same caching rule as defaultSubtypeCode. Null means "not fetched" as well as "not
            // available", so a missing layer info is looked up again on each access. A non-null
            // value is kept for the life of this object.
            if (_layerInfo == null) {
                _layerInfo = ArcGISFeatureLayerInfo.Factory.convertToPublic(coreArcGISFeatureTable.layerInfo)
            }
            return _layerInfo
        }
    private var _layerInfo: ArcGISFeatureLayerInfo? = null

    /**
     * Returns the ObjectID field name.
     */
    public val objectIdField: String
        get() = coreArcGISFeatureTable.objectIdField

    /**
     * Retrieves the service layer id.
     */
    public val serviceLayerId: Long
        get() = coreArcGISFeatureTable.serviceLayerId

    /**
     * Retrieves the subtype field name.
     */
    public val subtypeField: String
        get() = coreArcGISFeatureTable.subtypeField

    /**
     * Retrieves the type id field name.
     */
    public val typeIdField: String
        get() = coreArcGISFeatureTable.typeIdField

    /**
     * Retrieves the unknown Json.
     */
    public val unknownJson: Map<String, Any?>
        get() {
            if (_unknownJson == null) {
                _unknownJson = coreArcGISFeatureTable.unknownJSON.convertToPublic()
            }
            // The backing field is a mutable property, so the compiler cannot smart-cast it after
            // the assignment. checkNotNull throws IllegalStateException if the conversion produced
            // null, instead of returning a null map.
            return checkNotNull(_unknownJson)
        }
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Retrieves the unsupported JSON.
     */
    public val unsupportedJson: Map<String, Any?>
        get() {
            if (_unsupportedJson == null) {
                _unsupportedJson = coreArcGISFeatureTable.unsupportedJSON.convertToPublic()
            }
            // Same rule as unknownJson. A null conversion raises IllegalStateException here, and
            // the first non-null dictionary is reused on every later access.
            return checkNotNull(_unsupportedJson)
        }
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Indicates whether to apply advanced symbology.
     */
    public var useAdvancedSymbology: Boolean
        get() = coreArcGISFeatureTable.useAdvancedSymbology
        set(value) {
            // Written straight to the core with no local copy, so the getter always reflects the
            // core's current value.
            coreArcGISFeatureTable.useAdvancedSymbology = value
        }

    /**
     * The user name used to connect to the service.
     */
    public val username: String
        get() = coreArcGISFeatureTable.username

    /**
     * Creates a new [com.sytenix.data.ArcGISFeature] for this table.
     * This feature is not part of the table until it has been committed by adding it to the table.
     *
     * @param featureSubtype the subtype of the feature to be created
     * @param geometry the geometry of the feature
     */
    public fun createFeature(featureSubtype: FeatureSubtype,
                             geometry: Geometry? = null): ArcGISFeature {
        // !! turns a null result from the core into a NullPointerException, so callers always get
        // a feature or an exception. A null geometry is passed through as null.
        return ArcGISFeature.Factory.convertToPublic(coreArcGISFeatureTable.createFeatureWithSubtypeAndGeometry(featureSubtype.coreFeatureSubtype, geometry?.coreGeometry))!!
    }

    /**
     * Creates a new [com.sytenix.data.ArcGISFeature] for this table.
     * This feature is not part of the table until it has been committed by adding it to the table.
     *
     * @param featureTemplate the template for the feature to be created
     * @param geometry the geometry of the feature
     */
    public fun createFeature(featureTemplate: FeatureTemplate,
                             geometry: Geometry? = null): ArcGISFeature {
        // Same contract as the subtype overload. A null core result throws NullPointerException,
        // and a null geometry is passed through.
        return ArcGISFeature.Factory.convertToPublic(coreArcGISFeatureTable.createFeatureWithTemplateAndGeometry(featureTemplate.coreFeatureTemplate, geometry?.coreGeometry))!!
    }

    /**
     * Creates a new [com.sytenix.data.ArcGISFeature] for this table.
     * This feature is not part of the table until it has been committed by adding it to the table.
     *
     * @param featureType the type for the feature to be created
     * @param geometry the geometry of the feature
     */
    public fun createFeature(featureType: FeatureType,
                             geometry: Geometry? = null): ArcGISFeature {
        // Same contract as the other createFeature overloads. The feature exists only in memory
        // until it is added to the table.
        return ArcGISFeature.Factory.convertToPublic(coreArcGISFeatureTable.createFeatureWithTypeAndGeometry(featureType.coreFeatureType, geometry?.coreGeometry))!!
    }

    /**
     * Returns the queried results of the added features that have not yet been committed to the
     * service using applyEdits.
     */
    public suspend fun getAddedFeatures(): Result<FeatureQueryResult> {
        val result = runCatching {
            // runCatching catches every Throwable. That includes the NullPointerException from !!
            // when the core task or its value can't be converted, which then comes back as
            // Result.failure. It also catches cancellation, which is why the next step rethrows
            // it.
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.addedFeatures)!!.await { coreElement ->
                FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Returns the total number of added features that have not yet been committed to the
     * service using applyEdits.
     */
    public suspend fun getAddedFeaturesCount(): Result<Long> {
        val result = runCatching {
            // The count is read as a signed 64-bit value and returned unchanged.
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.addedFeaturesCount)!!.await { coreElement ->
                coreElement.valueAsInt64
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Returns the contingent values for a field of a feature, with the contingency rules being evaluated
     * based on the current values of the other fields of that feature, or null if they can't be retrieved.
     */
    public fun getContingentValuesOrNull(feature: ArcGISFeature,
                                         field: String): ContingentValuesResult? {
        return kotlin.runCatching {
            // Any failure, including a null conversion caught by !!, collapses to null. Callers
            // cannot tell an invalid field name from any other error.
            ContingentValuesResult.Factory.convertToPublic(coreArcGISFeatureTable.getContingentValues(feature.coreArcGISFeature, field))!!
        }.getOrNull()
    }

    /**
     * Returns a result containing all features that have been deleted from the
     * feature service but that have not yet been committed using applyEdits.
     */
    public suspend fun getDeletedFeatures(): Result<FeatureQueryResult> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.deletedFeatures)!!.await { coreElement ->
                FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Returns the total number of features that have been deleted from the
     * feature service but that have not yet been committed using applyEdits.
     */
    public suspend fun getDeletedFeaturesCount(): Result<Long> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.deletedFeaturesCount)!!.await { coreElement ->
                coreElement.valueAsInt64
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Returns a result containing all features that have been edited (updated, added, deleted)
     * locally. Use [hasLocalEdits] to check if the feature table has local edits.
     */
    public suspend fun getLocalEdits(): Result<LocalFeatureEditsResult> {
        val result = runCatching {
            // Same failure handling as getAddedFeatures. A conversion that yields null ends up as
            // Result.failure, not a null value.
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.localEdits)!!.await { coreElement ->
                LocalFeatureEditsResult.Factory.convertToPublic(coreElement.valueAsLocalFeatureEditsResult)!!
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Return the total number of edited (updated, added, deleted) features that have not
     * yet been committed using applyEdits.
     * Use [hasLocalEdits] to check if the feature table has local edits.
     */
    public suspend fun getLocalEditsCount(): Result<Long> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.localEditsCount)!!.await { coreElement ->
                coreElement.valueAsInt64
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * The list of all related tables.
     */
    public val relatedTables: List<ArcGISFeatureTable>
        get() = coreArcGISFeatureTable.relatedTables.convertToPublic()

    /**
     * Returns a result containing all features that have been updated locally but not committed to the service using applyEdits.
     */
    public suspend fun getUpdatedFeatures(): Result<FeatureQueryResult> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.updatedFeatures)!!.await { coreElement ->
                FeatureQueryResult.Factory.convertToPublic(coreElement.valueAsFeatureQueryResult)!!
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Returns the total number of features that have been updated locally but not committed to the service using applyEdits.
     */
    public suspend fun getUpdatedFeaturesCount(): Result<Long> {
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.updatedFeaturesCount)!!.await { coreElement ->
                coreElement.valueAsInt64
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Returns a boolean indicating whether this table has any local edits that
     * have not yet been committed using applyEdits.
     */
    public fun hasLocalEdits(): Boolean {
        // Synchronous check against the core. It does not wait for or start any task, unlike the
        // count and query methods.
        return coreArcGISFeatureTable.hasLocalEdits()
    }

    /**
     * Retrieves a list of related tables based on the provided relationship information.
     *
     * @param relationshipInfo the [RelationshipInfo] specifying the parameters for retrieving related tables
     * @return a list of related tables, empty if they can't be retrieved
     */
    public fun tryGetRelatedTables(relationshipInfo: RelationshipInfo): List<ArcGISFeatureTable> =
        kotlin.runCatching {
            // A failure is returned as an empty list. That cannot be told apart from a
            // relationship that has no related tables.
            coreArcGISFeatureTable.getRelatedTablesWithRelationshipInfo(relationshipInfo.coreRelationshipInfo).convertToPublic<List<ArcGISFeatureTable>>()
        }.getOrDefault(emptyList())

    /**
     * This method will validate all contingencies involving the specified feature. This method queries and checks each applicable group
     * to determine if any necessary conditions have been met.
     */
    public fun validateContingencyConstraints(feature: ArcGISFeature): List<ContingencyConstraintViolation> {
        // Synchronous and not wrapped in runCatching, so an exception from the core propagates to
        // the caller.
        return coreArcGISFeatureTable.validateContingencyConstraints(feature.coreArcGISFeature).convertToPublic()
    }

    /**
     * Validates the relationship constraints of the given feature.
     *
     * @return the [RelationshipConstraintViolation] of the feature
     */
    public suspend fun validateRelationshipConstraints(feature: ArcGISFeature): Result<RelationshipConstraintViolation> {
        val result = runCatching {
            // The core returns a task wrapper. A null wrapper or null violation becomes
            // NullPointerException, which runCatching turns into Result.failure.
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.validateRelationshipConstraintsAsync(feature.coreArcGISFeature))!!.await { coreElement ->
                RelationshipConstraintViolation.Factory.convertToPublic(coreElement.valueAsRelationshipConstraintViolation)!!
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Queries the number of features related to the given feature.
     *
     * @param feature [ArcGISFeature]
     * @param parameters [RelatedQueryParameters]
     */
    public suspend fun queryRelatedFeatureCount(
        feature: ArcGISFeature,
        parameters: RelatedQueryParameters? = null,
    ): Result<Long> {
        val result = runCatching {
            // Null parameters select the core overload without parameters, rather than passing an
            // empty parameters object.
            if (parameters != null) {
                CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.queryRelatedFeatureCountWithParameters(feature.coreArcGISFeature,
                    parameters.coreRelatedQueryParameters))!!.await { coreElement -> coreElement.valueAsUInt64 }
            } else {
                CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.queryRelatedFeatureCount(feature.coreArcGISFeature))!!.await { coreElement -> coreElement.valueAsUInt64 }
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Queries the features related to the given feature.
     *
     * @param feature [ArcGISFeature]
     * @param parameters [RelatedQueryParameters]
     */
    public suspend fun queryRelatedFeatures(
        feature: ArcGISFeature,
        parameters: RelatedQueryParameters? = null,
    ): Result<List<RelatedFeatureQueryResult>> {
        val result = runCatching {
            // Null parameters select the core overload without parameters. Either branch converts
            // the returned array into a list of RelatedFeatureQueryResult.
            if (parameters != null) {
                CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.queryRelatedFeaturesWithParameters(feature.coreArcGISFeature,
                    parameters.coreRelatedQueryParameters))!!.await { coreElement -> coreElement.valueAsArray.convertToPublic<RelatedFeatureQueryResult>() }
            } else {
                CoreTaskWrapper.Factory.convertToPublic(coreArcGISFeatureTable.queryRelatedFeatures(feature.coreArcGISFeature))!!.await { coreElement -> coreElement.valueAsArray.convertToPublic<RelatedFeatureQueryResult>() }
            }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Returns a FeatureTemplate for the provided name.
     *
     * The FeatureTable is required to be loaded before this method is called.
     *
     * @param name the name of the FeatureTemplate to get
     * @return a FeatureTemplate for the provided name, null if not found
     * @throws IllegalStateException when the FeatureTable is not yet loaded
     */
    public fun getFeatureTemplate(name: String): FeatureTemplate? {
        // This check sits outside runCatching on purpose. An unloaded table throws
        // IllegalStateException to the caller instead of being folded into the null that means
        // "not found". Moving it inside the block would hide that error.
        check(loadStatus.value == LoadStatus.Loaded)
        return kotlin.runCatching {
            // A name that matches no template, or any error the core call throws, both give null.
            FeatureTemplate.Factory.convertToPublic(coreArcGISFeatureTable.getFeatureTemplate(name))
        }.getOrNull()
    }

    /**
     * Returns a FeatureType for the provided name.
     *
     * The FeatureTable is required to be loaded before this method is called.
     *
     * @param name the name of the FeatureType to get
     * @return a FeatureType for the provided name, null if not found
     * @throws IllegalStateException when the FeatureTable is not yet loaded
     */
    public fun getFeatureType(name: String): FeatureType? {
        // Must run before the lookup so an unloaded table raises IllegalStateException rather than
        // returning null.
        check(loadStatus.value == LoadStatus.Loaded)
        return kotlin.runCatching {
            // A name that matches no type, or any error the core call throws, both give null.
            FeatureType.Factory.convertToPublic(coreArcGISFeatureTable.getFeatureType(name))
        }.getOrNull()
    }

    /**
     * Companion factory used to turn core tables into instances of the public subclasses.
     */
    public object Factory : ArcGISFeatureTableFactory()
}
