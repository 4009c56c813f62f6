package com.sytenix.arcgisservices

import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryType
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic as convertDictionaryToPublic
import com.sytenix.internal.collections.convertToPublic as convertListToPublic
import com.sytenix.internal.coreextensions.convertToPublic as convertElementToPublic
import com.sytenix.internal.jni.CoreArcGISMapServiceSublayerInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Provides properties for a sublayer of an ArcGIS map service.
 */
public class ArcGISMapServiceSublayerInfo internal constructor(
  internal val coreArcGISMapServiceSublayerInfo: CoreArcGISMapServiceSublayerInfo
) : JsonSerializable {

  /**
   * toJson delegates to this helper, which is built from the core object, so serialized output
   * reflects the core state and not the cached wrappers below.
   */
  private val jsonSerializableImpl = JsonSerializableImpl(coreArcGISMapServiceSublayerInfo)

  /**
   * The attribution text.
   */
  public val attribution: String
    get() = coreArcGISMapServiceSublayerInfo.attribution

  /**
   * The value of this property indicates whether the layer can be updated through
   * the service's Update operation.
   */
  public val canModifyLayer: Boolean
    get() = coreArcGISMapServiceSublayerInfo.canModifyLayer

  /**
   * This value indicates if the sublayer can scale symbols.
   */
  public val canScaleSymbols: Boolean
    get() = coreArcGISMapServiceSublayerInfo.canScaleSymbols

  /**
   * Filled on the first read of capabilities and reused afterwards, so later reads return the same
   * wrapper instance.
   */
  private var _capabilities: MapServiceCapabilities? = null
  /**
   * The capabilities of the sublayer.
   */
  public val capabilities: MapServiceCapabilities
    get() = _capabilities ?: MapServiceCapabilities.Factory
      .convertToPublic(coreArcGISMapServiceSublayerInfo.capabilities)!!.also {
        // The !! above requires the conversion to return a value here; a null would throw
        // NullPointerException instead of being cached.
        _capabilities = it
      }

  /**
   * A null result is written back as null, so when there is no subtype code every read asks the
   * core again; only a non-null code is reused.
   */
  private var _defaultSubtypeCode: Any? = null
  /**
   * The default subtype code of the sublayer, or null if there is none.
   */
  public val defaultSubtypeCode: Any?
    get() = _defaultSubtypeCode ?: coreArcGISMapServiceSublayerInfo.defaultSubtypeCode
      ?.convertElementToPublic<Any?>()
      .also { _defaultSubtypeCode = it }

  /**
   * Gets a value which indicates if the sublayer is visible by default.
   */
  public val defaultVisibility: Boolean
    get() = coreArcGISMapServiceSublayerInfo.defaultVisibility

  /**
   * The definition expression associated with the sublayer.
   */
  public val definitionExpression: String
    get() = coreArcGISMapServiceSublayerInfo.definitionExpression

  /**
   * A string value describing the sublayer.
   */
  public val description: String
    get() = coreArcGISMapServiceSublayerInfo.description

  /**
   * The value of this property indicates the base name of the field
   * used for labeling features that are returned by this map image
   * sublayer.
   */
  public val displayFieldName: String
    get() = coreArcGISMapServiceSublayerInfo.displayFieldName

  /**
   * Same caching as capabilities, except that null is allowed. A missing drawing info is not
   * remembered and is read from the core again each time.
   */
  private var _drawingInfo: DrawingInfo? = null
  /**
   * The drawing information associated with the sublayer source.
   */
  public val drawingInfo: DrawingInfo?
    get() = _drawingInfo ?: DrawingInfo.Factory
      .convertToPublic(coreArcGISMapServiceSublayerInfo.drawingInfo).also {
        _drawingInfo = it
      }

  /**
   * The effective maximum scale at which the sublayer's contents will be visible,
   * or null if it is not positive.
   */
  public val effectiveMaxScale: Double?
    get() = if (coreArcGISMapServiceSublayerInfo.effectiveMaxScale.lte(0.0) ||
      coreArcGISMapServiceSublayerInfo.effectiveMaxScale.isNaN()
    ) {
      // Zero, negative and NaN scales all map to null. For example, 0.0, -1.0 and NaN give null,
      // while 50000.0 is returned unchanged. NaN is tested on its own because a plain <=
      // comparison with NaN is false.
      null
    } else {
      coreArcGISMapServiceSublayerInfo.effectiveMaxScale
    }

  /**
   * The effective minimum scale at which the sublayer's contents will be visible,
   * or null if it is not positive.
   */
  public val effectiveMinScale: Double?
    get() = if (coreArcGISMapServiceSublayerInfo.effectiveMinScale.lte(0.0) ||
      coreArcGISMapServiceSublayerInfo.effectiveMinScale.isNaN()
    ) {
      // Same rule as effectiveMaxScale: a value that is not a positive number gives null.
      null
    } else {
      coreArcGISMapServiceSublayerInfo.effectiveMinScale
    }

  /**
   * Cached after the first non-null conversion; a null extent is fetched from the core again on
   * each read.
   */
  private var _extent: Envelope? = null
  /**
   * Gets the geographic extent for the sublayer.
   */
  public val extent: Envelope?
    get() = _extent ?: Envelope.Factory
      .convertToPublic(coreArcGISMapServiceSublayerInfo.extent).also {
        _extent = it
      }

  /**
   * Returns the list of feature subtypes.
   */
  public val featureSubtypes: List<FeatureSubtype>
    get() = coreArcGISMapServiceSublayerInfo.featureSubtypes.convertListToPublic()

  /**
   * Returns the list of feature types.
   */
  public val featureTypes: List<FeatureType>
    get() = coreArcGISMapServiceSublayerInfo.featureTypes.convertListToPublic()

  /**
   * The fields associated with the sublayer.
   */
  public val fields: List<Field>
    get() = coreArcGISMapServiceSublayerInfo.fields.convertListToPublic()

  /**
   * Returns the [GeometryType] of this sublayer.
   */
  public val geometryType: GeometryType
    get() = GeometryType.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.geometryType)

  /**
   * Indicates whether the sublayer supports attachments.
   */
  public val hasAttachments: Boolean
    get() = coreArcGISMapServiceSublayerInfo.hasAttachments

  /**
   * Indicates whether the sublayer has labels.
   */
  public val hasLabels: Boolean
    get() = coreArcGISMapServiceSublayerInfo.hasLabels

  /**
   * Indicates whether features in this sublayer have M values.
   */
  public val hasM: Boolean
    get() = coreArcGISMapServiceSublayerInfo.hasM

  /**
   * Indicates whether features in this sublayer have Z values.
   */
  public val hasZ: Boolean
    get() = coreArcGISMapServiceSublayerInfo.hasZ

  /**
   * Indicates if the sublayer is data versioned.
   */
  public val isDataVersioned: Boolean
    get() = coreArcGISMapServiceSublayerInfo.isDataVersioned

  /**
   * The maximum number of records that will be returned by a query.
   */
  public val maxRecordCount: Long
    get() = coreArcGISMapServiceSublayerInfo.maxRecordCount

  /**
   * The maximum scale of the sublayer, or null if it is not positive.
   */
  public val maxScale: Double?
    get() = if (coreArcGISMapServiceSublayerInfo.maxScale.lte(0.0) ||
      coreArcGISMapServiceSublayerInfo.maxScale.isNaN()
    ) {
      // A stored scale of 0.0 reaches callers as null, not as a zero scale.
      null
    } else {
      coreArcGISMapServiceSublayerInfo.maxScale
    }

  /**
   * The minimum scale of the sublayer, or null if it is not positive.
   */
  public val minScale: Double?
    get() = if (coreArcGISMapServiceSublayerInfo.minScale.lte(0.0) ||
      coreArcGISMapServiceSublayerInfo.minScale.isNaN()
    ) {
      // Same rule as maxScale: zero, negative or NaN becomes null.
      null
    } else {
      coreArcGISMapServiceSublayerInfo.minScale
    }

  /**
   * Only a non-null result is kept; null is re-read from the core on every access.
   */
  private var _ownershipBasedAccessControl: OwnershipBasedAccessControlInfo? = null
  /**
   * The ownership based access control information of the sublayer.
   */
  public val ownershipBasedAccessControl: OwnershipBasedAccessControlInfo?
    get() = _ownershipBasedAccessControl ?: OwnershipBasedAccessControlInfo.Factory
      .convertToPublic(coreArcGISMapServiceSublayerInfo.ownershipBasedAccessControl).also {
        _ownershipBasedAccessControl = it
      }

  /**
   * Only a non-null parent info is kept; a top-level sublayer with no parent re-reads the core
   * each time.
   */
  private var _parentLayerInfo: IdInfo? = null
  /**
   * The ID information of the parent layer.
   */
  public val parentLayerInfo: IdInfo?
    get() = _parentLayerInfo ?: IdInfo.Factory
      .convertToPublic(coreArcGISMapServiceSublayerInfo.parentLayerInfo).also {
        _parentLayerInfo = it
      }

  /**
   * The relationship information of the sublayer.
   */
  public val relationshipInfos: List<RelationshipInfo>
    get() = coreArcGISMapServiceSublayerInfo.relationshipInfos.convertListToPublic()

  /**
   * The ID number of the sublayer.
   */
  public val serviceLayerId: Long
    get() = coreArcGISMapServiceSublayerInfo.serviceLayerId

  /**
   * The name of the sublayer.
   */
  public val serviceLayerName: String
    get() = coreArcGISMapServiceSublayerInfo.serviceLayerName

  /**
   * The list of ID information about child sublayers of this sublayer.
   */
  public val sublayerInfos: List<IdInfo>
    get() = coreArcGISMapServiceSublayerInfo.sublayerInfos.convertListToPublic()

  /**
   * The sublayer type of the sublayer.
   */
  public val sublayerType: ArcGISMapServiceSublayerType
    get() = ArcGISMapServiceSublayerType.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.sublayerType)

  /**
   * The name of the field containing the subtype code used in the layer.
   */
  public val subtypeField: String
    get() = coreArcGISMapServiceSublayerInfo.subtypeField

  /**
   * Value indicating whether the sublayer supports advanced queries.
   */
  public val supportsAdvancedQueries: Boolean
    get() = coreArcGISMapServiceSublayerInfo.supportsAdvancedQueries

  /**
   * Value indicating whether the sublayer supports statistical queries.
   */
  public val supportsStatistics: Boolean
    get() = coreArcGISMapServiceSublayerInfo.supportsStatistics

  /**
   * Same null handling as the other cached wrappers: a missing time info is not remembered.
   */
  private var _timeInfo: LayerTimeInfo? = null
  /**
   * The time information of the sublayer.
   */
  public val timeInfo: LayerTimeInfo?
    get() = _timeInfo ?: LayerTimeInfo.Factory
      .convertToPublic(coreArcGISMapServiceSublayerInfo.timeInfo).also {
        _timeInfo = it
      }

  /**
   * The type ID field name of the sublayer.
   */
  public val typeIdFieldName: String
    get() = coreArcGISMapServiceSublayerInfo.typeIdFieldName

  /**
   * The service URL of the sublayer.
   */
  public val url: String?
    get() = coreArcGISMapServiceSublayerInfo.getURL()

  /**
   * If this property is true, the sublayer implements standardized
   * time-aware query attributes and supports standardized query
   * parameters.
   */
  public val useStandardizedQueries: Boolean
    get() = coreArcGISMapServiceSublayerInfo.useStandardizedQueries

  /**
   * The version of the sublayer source.
   */
  public val version: String
    get() = coreArcGISMapServiceSublayerInfo.version

  /**
   * Converted from the core once and then reused. The mutable dictionary is exposed only through a
   * read-only Map type.
   */
  private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
  internal val unknownJson: Map<String, Any>
    get() {
      _unknownJson?.let { return it }
      val dictionary: MutableDictionaryImpl<String, Any> =
        coreArcGISMapServiceSublayerInfo.unknownJSON.convertDictionaryToPublic()
      _unknownJson = dictionary
      return dictionary
    }

  /**
   * Same one-time conversion as unknownJson, held in its own cache so the two maps never share an
   * instance.
   */
  private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null
  internal val unsupportedJson: Map<String, Any>
    get() {
      _unsupportedJson?.let { return it }
      val dictionary: MutableDictionaryImpl<String, Any> =
        coreArcGISMapServiceSublayerInfo.unsupportedJSON.convertDictionaryToPublic()
      _unsupportedJson = dictionary
      return dictionary
    }

  /**
   * Returns the field requested by name.
   *
   * @param fieldName name of the field
   */
  public fun getField(fieldName: String): Field? =
    Field.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.getField(fieldName))

  /**
   * @suppress
   */
  override fun toJson(): String {
    return jsonSerializableImpl.toJson()
  }

  public companion object {

    /**
     * Create [ArcGISMapServiceSublayerInfo] from JSON or null if parsing failed.
     */
    public fun fromJsonOrNull(json: String): ArcGISMapServiceSublayerInfo? {
      // Any Throwable raised while parsing or wrapping is caught, not only parse errors. Every
      // failure becomes null, and the cause is not passed on to the caller.
      return try {
        // Factory wraps the parsed core object in a new ArcGISMapServiceSublayerInfo.
        Factory.convertToPublic(CoreArcGISMapServiceSublayerInfo.fromJSON(json))
      } catch (e: Throwable) {
        null
      }
    }
  }

  /**
   * @suppress
   */
  public object Factory : WrappingFactory<CoreArcGISMapServiceSublayerInfo, ArcGISMapServiceSublayerInfo>(
    ::ArcGISMapServiceSublayerInfo
  )
}
