package com.sytenix.arcgisservices

import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureTemplate
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryType
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeatureLayerInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Layer information for a layer hosted in an ArcGIS feature service.
 */
public class ArcGISFeatureLayerInfo internal constructor(
    internal val coreArcGISFeatureLayerInfo: CoreArcGISFeatureLayerInfo
) {

    /** Whether geometries can be updated for features in the layer. */
    public val allowGeometryUpdates: Boolean
        get() = coreArcGISFeatureLayerInfo.allowGeometryUpdates

    /** A string to indicate appropriate attribution for the layer. */
    public val attribution: String
        get() = coreArcGISFeatureLayerInfo.attribution

    /**
     * Holds the first converted wrapper. Later reads return that same object instead of converting
     * the core value again. The list properties further down have no such cache and build a new
     * list on every read.
     */
    private var _capabilities: FeatureServiceCapabilities? = null

    /** The capabilities available in the layer. */
    public val capabilities: FeatureServiceCapabilities
        get() = _capabilities ?: FeatureServiceCapabilities.Factory
            .convertToPublic(coreArcGISFeatureLayerInfo.capabilities).also {
                // The cache is filled only after a successful conversion. A conversion that throws
                // leaves it null, so the next read tries again.
                _capabilities = it
            }

    /** The version of ArcGIS for Desktop Map Resources used to create the service. */
    public val cimVersion: String
        get() = coreArcGISFeatureLayerInfo.cimVersion

    /** Whether the service supports the versioning data model. */
    public val dataIsVersioned: Boolean
        get() = coreArcGISFeatureLayerInfo.dataVersioned

    /**
     * Declared as `Any?` because the subtype code's type depends on the layer. A null code is
     * never held here.
     */
    private var _defaultSubtypeCode: Any? = null

    /** The default subtype code of the feature layer. */
    public val defaultSubtypeCode: Any?
        get() = _defaultSubtypeCode ?: coreArcGISFeatureLayerInfo.defaultSubtypeCode?.convertToPublic<Any?>()
            .also {
                // Stores whatever the conversion yields, including null. A null result leaves the
                // `?:` above with nothing cached, so every read of a layer without a default
                // subtype code queries the core again.
                _defaultSubtypeCode = it
            }

    /** The layer description. */
    public val description: String
        get() = coreArcGISFeatureLayerInfo.description

    /** The name of the field used to define how a feature will be displayed in the feature layer. */
    public val displayFieldName: String
        get() = coreArcGISFeatureLayerInfo.displayFieldName

    /**
     * Caches the drawing info wrapper so repeated reads share one DrawingInfo instance.
     */
    private var _drawingInfo: DrawingInfo? = null

    /** Drawing properties for the layer. */
    public val drawingInfo: DrawingInfo
        get() = _drawingInfo ?: DrawingInfo.Factory
            .convertToPublic(coreArcGISFeatureLayerInfo.drawingInfo).also {
                // Written only on a cache miss. Once set, the field is never cleared, so the
                // wrapper stays tied to the first core value read.
                _drawingInfo = it
            }

    /**
     * Caches the edit fields wrapper. It is filled the same way as the other backing fields: on
     * the first read, and only if the conversion returns.
     */
    private var _editFieldsInfo: EditFieldsInfo? = null

    /** The fields for editing this layer. */
    public val editFieldsInfo: EditFieldsInfo
        get() = _editFieldsInfo ?: EditFieldsInfo.Factory
            .convertToPublic(coreArcGISFeatureLayerInfo.editFieldsInfo).also {
                _editFieldsInfo = it
            }

    /** The effective maximum scale of the layer, i.e., the maximum scale where the layer is visible.
     * Returns null if the scale is not positive or is NaN.
     */
    public val effectiveMaxScale: Double?
        get() = if (!coreArcGISFeatureLayerInfo.effectiveMaxScale.lte(0.0)
            && !coreArcGISFeatureLayerInfo.effectiveMaxScale.isNaN()
        ) coreArcGISFeatureLayerInfo.effectiveMaxScale else null

    /** The effective minimum scale of the layer, i.e., the minimum scale where the layer is visible.
     * Returns null if the scale is not positive or is NaN.
     */
    public val effectiveMinScale: Double?
        get() = if (!coreArcGISFeatureLayerInfo.effectiveMinScale.lte(0.0)
            && !coreArcGISFeatureLayerInfo.effectiveMinScale.isNaN()
        ) coreArcGISFeatureLayerInfo.effectiveMinScale else null

    /**
     * Caches the extent Envelope. Later reads return the same object, so anything that holds it
     * sees one shared instance.
     */
    private var _extent: Envelope? = null

    /** The full extent of the layer. */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(coreArcGISFeatureLayerInfo.extent).also {
            // Stores the Envelope built from the core extent on the first read. The core extent is
            // not read again after this.
            _extent = it
        }

    /**
     * The service type that the layer belongs to.
     */
    public val featureServiceType: ArcGISFeatureLayerInfoServiceType
        get() = ArcGISFeatureLayerInfoServiceType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.serviceType)

    /**
     * The list of [FeatureSubtype] elements inside a layer.
     */
    public val featureSubtypes: List<FeatureSubtype>
        get() = coreArcGISFeatureLayerInfo.featureSubtypes.convertToPublic()

    /**
     * The list of [FeatureTemplate] elements in a feature layer.
     */
    public val featureTemplates: List<FeatureTemplate>
        get() = coreArcGISFeatureLayerInfo.featureTemplates.convertToPublic()

    /**
     * The feature types valid for a layer.
     */
    public val featureTypes: List<FeatureType>
        get() = coreArcGISFeatureLayerInfo.featureTypes.convertToPublic()

    /**
     * Lists the fields in the layer.
     */
    public val fields: List<Field>
        get() = coreArcGISFeatureLayerInfo.fields.convertToPublic()

    /** Geometry type of features in the layer. See [GeometryType] for a full list. */
    public val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.geometryType)

    /**
     * Field in the layer which contains globally unique identifiers for the features.
     */
    public val globalIdFieldName: String
        get() = coreArcGISFeatureLayerInfo.globalIdFieldName

    /** Whether the layer supports feature attachments. */
    public val hasAttachments: Boolean
        get() = coreArcGISFeatureLayerInfo.hasAttachments

    /**
     * Whether the layer has M values.
     */
    public val hasM: Boolean
        get() = coreArcGISFeatureLayerInfo.hasM

    /**
     * Whether the layer has Z values.
     */
    public val hasZ: Boolean
        get() = coreArcGISFeatureLayerInfo.hasZ

    /** Whether the layer is visible by default. */
    public val isVisibleByDefault: Boolean
        get() = coreArcGISFeatureLayerInfo.defaultVisibility

    /** The maximum record count for the layer. */
    public val maxRecordCount: Long
        get() = coreArcGISFeatureLayerInfo.maxRecordCount

    /** The maximum scale of the layer, i.e., the maximum scale where the layer is visible.
     * Returns null if the scale is not positive or is NaN.
     */
    public val maxScale: Double?
        get() = if (!coreArcGISFeatureLayerInfo.maxScale.lte(0.0)
            && !coreArcGISFeatureLayerInfo.maxScale.isNaN()
        ) coreArcGISFeatureLayerInfo.maxScale else null

    /** The minimum scale of the layer, i.e., the minimum scale where the layer is visible.
     * Returns null if the scale is not positive or is NaN.
     */
    public val minScale: Double?
        get() = if (!coreArcGISFeatureLayerInfo.minScale.lte(0.0)
            && !coreArcGISFeatureLayerInfo.minScale.isNaN()
        ) coreArcGISFeatureLayerInfo.minScale else null

    /** Field for identifying the objects in the layer. */
    public val objectIdFieldName: String
        get() = coreArcGISFeatureLayerInfo.objectIdFieldName

    /**
     * Caches the ownership-based access control wrapper, since the public property is non-null and
     * converts once.
     */
    private var _ownershipBasedAccessControl: OwnershipBasedAccessControlInfo? = null

    /**
     * Indicates the layer supports the ability to set ownership-based access control.
     */
    public val ownershipBasedAccessControl: OwnershipBasedAccessControlInfo
        get() = _ownershipBasedAccessControl ?: OwnershipBasedAccessControlInfo.Factory
            .convertToPublic(coreArcGISFeatureLayerInfo.ownershipBasedAccessControl).also {
                _ownershipBasedAccessControl = it
            }

    /**
     * Provides the list of relationships used to define the relationships supported by the layer.
     */
    public val relationshipInfos: List<RelationshipInfo>
        get() = coreArcGISFeatureLayerInfo.relationshipInfos.convertToPublic()

    /** The ID of the layer in the service. */
    public val serviceLayerId: Long
        get() = coreArcGISFeatureLayerInfo.serviceLayerId

    /** The name of the layer in the service. */
    public val serviceLayerName: String
        get() = coreArcGISFeatureLayerInfo.serviceLayerName

    /** The service source type. */
    public val sourceServiceType: ServiceType
        get() = ServiceType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.serviceSourceType)

    /**
     * The subtype field used to distinguish groups of rows that share the same information.
     */
    public val subtypeField: String
        get() = coreArcGISFeatureLayerInfo.subtypeField

    /**
     * Whether the layer supports advanced queries.
     */
    public val supportsAdvancedQueries: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsAdvancedQueries

    /** Whether anonymous users can perform operations involving the OBAC security model. */
    public val supportsObacForAnonymousUsers: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsOBACForAnonymousUsers

    /** Whether the layer supports server-side pagination. */
    public val supportsPagination: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsPagination

    /** Whether the layer supports the query extent operations. */
    public val supportsQueryExtent: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsQueryExtent

    /** Whether the layer supports the `rollbackOnFailure` parameter in feature editing operations. */
    public val supportsRollbackOnFailureParameter: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsRollbackOnFailureParameter

    /** Whether the layer supports server-side statistics queries. */
    public val supportsStatistics: Boolean
        get() = coreArcGISFeatureLayerInfo.supportsStatistics

    /**
     * Caches the time info wrapper. Unlike the scale properties, nothing here maps missing or
     * invalid values to null.
     */
    private var _timeInfo: LayerTimeInfo? = null

    /**
     * The time info of the layer.
     */
    public val timeInfo: LayerTimeInfo
        get() = _timeInfo ?: LayerTimeInfo.Factory.convertToPublic(coreArcGISFeatureLayerInfo.timeInfo).also {
            // Set once on the first read. Later calls skip `LayerTimeInfo.Factory` entirely.
            _timeInfo = it
        }

    /** The name of the type id field for the layer. */
    public val typeIdFieldName: String
        get() = coreArcGISFeatureLayerInfo.typeIdFieldName

    /** The URL to access the service layer. */
    public val url: String
        get() = coreArcGISFeatureLayerInfo.url

    /** The version of the feature service. */
    public val version: String
        get() = coreArcGISFeatureLayerInfo.version

    /** The Z value that is assigned on incoming geometries which do not contain a Z value. */
    public val zDefault: Double
        get() = coreArcGISFeatureLayerInfo.zDefault

    /**
     * The Z default settings for the layer used by the service.
     */
    public val zDefaultsEnabled: Boolean
        get() = coreArcGISFeatureLayerInfo.zDefaultsEnabled

    /**
     * Gets the first feature type of the given name.
     *
     * @param name the name of the feature type to match
     */
    public fun getFeatureType(name: String): FeatureType = FeatureType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.getFeatureType(name))

    /**
     * Gets the first field of the given name.
     *
     * @param fieldName the name of the field to match
    */
    public fun getField(fieldName: String): Field = Field.Factory.convertToPublic(coreArcGISFeatureLayerInfo.getField(fieldName))

    /**
     * Hands the internal constructor to WrappingFactory, so wrappers for a
     * CoreArcGISFeatureLayerInfo are built through this factory rather than by public callers.
     */
    public object Factory : WrappingFactory<CoreArcGISFeatureLayerInfo, ArcGISFeatureLayerInfo>(
        ::ArcGISFeatureLayerInfo
    )
}
