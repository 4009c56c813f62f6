/*
 * Exposes the properties of a feature service's root endpoint by reading them from a wrapped core
 * object held for the instance's lifetime. Plain values such as flags, strings and numbers are
 * fetched from the core object on every access. Extents, spatial reference, unit and the info and
 * capability objects are converted to public wrappers on first access and then kept in private
 * backing fields. The two list properties are converted again on each read. The constructor is
 * internal, and the nested factory is given a reference to it.
 */
package com.sytenix.arcgisservices

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.MeasurementUnit
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeatureServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about the properties of an ArcGIS feature service's root service endpoint.
 */
public class ArcGISFeatureServiceInfo internal constructor(internal val coreArcGISFeatureServiceInfo: CoreArcGISFeatureServiceInfo) {

    /**
     * Caches for the lazily converted wrappers. Each stays null until its property is first read.
     * A null conversion result is stored as null, so conversion is attempted again on the next
     * read.
     */
    private var _documentInfo: ServiceDocumentInfo? = null
    private var _editorTrackingInfo: EditorTrackingInfo? = null
    private var _featureServiceCapabilities: FeatureServiceCapabilities? = null
    private var _spatialReference: SpatialReference? = null
    private var _fullExtent: Envelope? = null
    private var _initialExtent: Envelope? = null
    private var _unit: MeasurementUnit? = null
    private var _syncCapabilities: SyncCapabilities? = null

    public val allowGeometryUpdates: Boolean
        get() = coreArcGISFeatureServiceInfo.allowGeometryUpdates

    public val allowTrueCurvesUpdates: Boolean
        get() = coreArcGISFeatureServiceInfo.allowTrueCurvesUpdates

    public val attribution: String
        get() = coreArcGISFeatureServiceInfo.attribution

    public val description: String
        get() = coreArcGISFeatureServiceInfo.description

    /**
     * The first read converts the core value and stores it through also. Later reads return the
     * stored wrapper without touching the core object.
     */
    public val documentInfo: ServiceDocumentInfo?
        get() = _documentInfo ?: ServiceDocumentInfo.Factory.convertToPublic(
            coreArcGISFeatureServiceInfo.documentInfo
        ).also { _documentInfo = it }

    public val editorTrackingInfo: EditorTrackingInfo?
        get() = _editorTrackingInfo ?: EditorTrackingInfo.Factory.convertToPublic(
            coreArcGISFeatureServiceInfo.editorTrackingInfo
        ).also { _editorTrackingInfo = it }

    /**
     * Asserts a non-null result, so if conversion yields null this getter throws
     * NullPointerException instead of returning null.
     */
    public val featureServiceCapabilities: FeatureServiceCapabilities
        get() = _featureServiceCapabilities ?: FeatureServiceCapabilities.Factory.convertToPublic(
            coreArcGISFeatureServiceInfo.featureServiceCapabilities
        )!!.also { _featureServiceCapabilities = it }

    /**
     * fullExtent and initialExtent have separate caches, so each is converted at most once after
     * it gives a non-null result.
     */
    public val fullExtent: Envelope?
        get() = _fullExtent ?: Envelope.Factory.convertToPublic(coreArcGISFeatureServiceInfo.fullExtent)
            .also { _fullExtent = it }

    public val hasStaticData: Boolean
        get() = coreArcGISFeatureServiceInfo.hasStaticData

    /**
     * The public name differs from the core property it reads, which is syncEnabled.
     */
    public val hasSyncEnabled: Boolean
        get() = coreArcGISFeatureServiceInfo.syncEnabled

    public val hasVersionedData: Boolean
        get() = coreArcGISFeatureServiceInfo.hasVersionedData

    public val initialExtent: Envelope?
        get() = _initialExtent ?: Envelope.Factory.convertToPublic(coreArcGISFeatureServiceInfo.initialExtent)
            .also { _initialExtent = it }

    /**
     * Not cached: the core collection is converted to a public list on every read, the same as
     * tableInfos.
     */
    public val layerInfos: List<IdInfo>
        get() = coreArcGISFeatureServiceInfo.layerInfos.convertToPublic()

    public val maxRecordCount: Long
        get() = coreArcGISFeatureServiceInfo.maxRecordCount

    public val onlyAllowTrueCurveUpdatesByTrueCurveClients: Boolean
        get() = coreArcGISFeatureServiceInfo.onlyAllowTrueCurveUpdatesByTrueCurveClients

    public val serviceDescription: String
        get() = coreArcGISFeatureServiceInfo.serviceDescription

    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(
            coreArcGISFeatureServiceInfo.spatialReference
        ).also { _spatialReference = it }

    public val supportsDisconnectedEditing: Boolean
        get() = coreArcGISFeatureServiceInfo.supportsDisconnectedEditing

    public val supportsTrueCurve: Boolean
        get() = coreArcGISFeatureServiceInfo.supportsTrueCurve

    public val syncCapabilities: SyncCapabilities?
        get() = _syncCapabilities ?: SyncCapabilities.Factory.convertToPublic(
            coreArcGISFeatureServiceInfo.syncCapabilities
        ).also { _syncCapabilities = it }

    public val tableInfos: List<IdInfo>
        get() = coreArcGISFeatureServiceInfo.tableInfos.convertToPublic()

    /**
     * Like featureServiceCapabilities, asserts that the conversion is non-null and throws
     * NullPointerException when it is null.
     */
    public val unit: MeasurementUnit
        get() = _unit ?: MeasurementUnit.Factory.convertToPublic(coreArcGISFeatureServiceInfo.unit)!!
            .also { _unit = it }

    public val url: String?
        get() = coreArcGISFeatureServiceInfo.url

    public val version: String
        get() = coreArcGISFeatureServiceInfo.version

    public val zDefault: Double
        get() = coreArcGISFeatureServiceInfo.zDefault

    public val zDefaultsEnabled: Boolean
        get() = coreArcGISFeatureServiceInfo.zDefaultsEnabled

    /**
     * Pairs the core type with this class and passes the internal constructor, which is how this
     * class wraps core objects.
     */
    internal object Factory :
        WrappingFactory<CoreArcGISFeatureServiceInfo, ArcGISFeatureServiceInfo>(
            ::ArcGISFeatureServiceInfo
        )
}
