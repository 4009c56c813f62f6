package com.sytenix.arcgisservices

import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISImageServiceInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about the properties of an ArcGIS image service's root service endpoint.
 */
public class ArcGISImageServiceInfo internal constructor(
    internal val coreArcGISImageServiceInfo: CoreArcGISImageServiceInfo
) {

    /**
     * Each field is filled on the first non-null conversion. A null result leaves it null, so
     * later reads retry. Fields, pixel type and rendering rule infos have no cache and convert on
     * every read.
     */
    private var _fullExtent: Envelope? = null
    private var _spatialReference: SpatialReference? = null
    private var _timeInfo: LayerTimeInfo? = null

    /**
     * The attribution which needs to be applied when displaying the image service.
     */
    public val attribution: String
        get() = coreArcGISImageServiceInfo.attribution

    /**
     * The current version of the image service.
     */
    public val currentVersion: String
        get() = coreArcGISImageServiceInfo.currentVersion

    /**
     * The list of fields for the image service.
     */
    public val fields: List<Field>
        get() = coreArcGISImageServiceInfo.fields.convertToPublic()

    /**
     * The full extent over which this image service is defined.
     */
    public val fullExtent: Envelope?
        get() = _fullExtent ?: Envelope.Factory.convertToPublic(coreArcGISImageServiceInfo.fullExtent)
            .also { _fullExtent = it }

    /**
     * The scale denominator for the maximum scale, or null when it is not positive or not a number.
     */
    public val maxScale: Double?
        get() {
            // Zero and negative values both become null, e.g. 0.0 or -1.0 gives null while 5000.0
            // is returned as is. NaN is tested separately so it is never returned as a scale. The
            // core property is read again for each check and for the result.
            return if (coreArcGISImageServiceInfo.maxScale.lte(0.0) ||
                coreArcGISImageServiceInfo.maxScale.isNaN()
            ) {
                null
            } else {
                coreArcGISImageServiceInfo.maxScale
            }
        }

    /**
     * The scale denominator for the minimum scale, or null when it is not positive or not a number.
     */
    public val minScale: Double?
        get() {
            // Same rule as maxScale: only a positive, non-NaN core value is returned, e.g.
            // 250000.0 stays and 0.0 becomes null.
            return if (coreArcGISImageServiceInfo.minScale.lte(0.0) ||
                coreArcGISImageServiceInfo.minScale.isNaN()
            ) {
                null
            } else {
                coreArcGISImageServiceInfo.minScale
            }
        }

    /**
     * The name of the image service.
     */
    public val name: String
        get() = coreArcGISImageServiceInfo.name

    /**
     * The pixel type of this image service.
     */
    public val pixelType: PixelType
        get() = PixelType.Factory.convertToPublic(coreArcGISImageServiceInfo.pixelType)

    /**
     * List of RenderingRuleInfo objects representing the rendering rules
     * of the image service.
     */
    public val renderingRuleInfos: List<RenderingRuleInfo>
        get() = coreArcGISImageServiceInfo.renderingRuleInfos.convertToPublic()

    /**
     * The spatial reference of the image service.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(
            coreArcGISImageServiceInfo.spatialReference
        ).also { _spatialReference = it }

    /**
     * The time related parameters of the image service.
     */
    public val timeInfo: LayerTimeInfo?
        get() = _timeInfo ?: LayerTimeInfo.Factory.convertToPublic(coreArcGISImageServiceInfo.timeInfo)
            .also { _timeInfo = it }

    /**
     * The URL of the image service.
     */
    public val url: String
        get() = coreArcGISImageServiceInfo.url

    /**
     * Converts the core class to this public class.
     */
    internal object Factory :
        WrappingFactory<CoreArcGISImageServiceInfo, ArcGISImageServiceInfo>(
            ::ArcGISImageServiceInfo
        )
}
