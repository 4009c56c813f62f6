package com.sytenix.mapping.layers

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapImageSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.symbology.Renderer

/**
 * Representation of a map image sublayer within a [ArcGISMapImageLayer].
 *
 * @property table An ArcGIS feature table for the sublayer. It is used to display features and allows
 * interaction with the feature layer on the server. This property is accessible after the map image layer has been loaded.
 * Returns [loadStatus][Layer.loadStatus] as [LoadStatus.FailedToLoad] if this sublayer failed to load.
 *
 * @property source This sublayer's source. Throws an exception if [definitionExpression] or [renderer] has not yet been set.
 * Throws an exception all `getters` related to map settings if the sublayer source has not yet been set. A map settings getter
 * may throw before a valid property value can be returned. This can happen before the map image layer
 * has been loaded, or when its load result has not completed successfully.
 */
public class ArcGISMapImageSublayer(
    private val coreArcGISMapImageSublayer: CoreArcGISMapImageSublayer,
    addToCache: Boolean
) : ArcGISSublayer(coreArcGISMapImageSublayer) {

    /**
     * Registering this wrapper lets the factory map this core sublayer back to this instance.
     * Without it, conversion would create a second wrapper with separate cached renderer, table,
     * source and labels.
     */
    init {
        if (addToCache) {
            Factory.cache(coreArcGISMapImageSublayer, this)
        }
    }

    /**
     *  Creates an ArcGISMapImageSublayer with the specified sublayer id number.
     *  The creation of this map image sublayer is delayed until it is used by an [ArcGISMapImageLayer].
     *  Some properties will be copied from the [parent][ActiveMapSublayer] sublayer (without
     *  a source) when the parent map image layer loads.
     *  NOTE: Map image sublayers created programmatically do not load sublayers and do not
     *  support child sublayers, even when their source layer type is `Group`.
     *
     *  @param id id number of the sublayer
     *  @param sublayerSource source for the sublayer create
     */
    public constructor(
        id: Long,
        sublayerSource: SublayerSource? = null
    ) : this(
        coreArcGISMapImageSublayer = when {
            // The two-argument core constructor is used only when a source is given. A null source
            // selects the id-only constructor, so null is never passed on to the core as a source.
            sublayerSource != null -> CoreArcGISMapImageSublayer(id, sublayerSource.coreSublayerSource)
            else -> CoreArcGISMapImageSublayer(id)
        },
        addToCache = true
    )

    /**
     * Reflects the sublayer's drawing visibility on servers that follow the defaults of the
     * ArcGIS REST API (10.50 and prior), which do not generally support:
     * 1) date filtering visible sublayers(that reference time-aware data), and
     * 2) saving and restoring layer visibility via the [ArcGISMapImageLayer.mapServiceInfo]
     * [MapServiceInfo.layerVisibility].
     *
     * Since this setting indicates which sublayers are 'turned on' or 'turned off' on the server
     * (and therefore cannot be used for interactive list visibility), it is the
     * best indicator of the server state before changes are made locally. Updates to sublayers
     * are applied to local [ArcGISSublayer.isVisible] only.
     */
    public val defaultVisibility: Boolean
        get() = coreArcGISMapImageSublayer.defaultVisibility

    /**
     * The renderer for the sublayer.
     * Returns null if the sublayer's source has not yet been set.
     *
     * Throws an exception if the sublayer source is defined.
     * None of the properties on this object will
     * be modified except when whole object is replaced through the [ArcGISMapImageLayer].
     * For this reason, this method can only work after the [ArcGISMapImageLayer] has been loaded.
     */
    public override var renderer: Renderer?
        get() = _renderer ?: Renderer.Factory.convertToPublic(coreArcGISMapImageSublayer.renderer).also { _renderer = it }
        set(value) {
            // The cache is updated before the core is written, so the getter returns the exact
            // Renderer instance the caller set rather than a fresh conversion. Setting null clears
            // the cache, and the next read converts whatever the core then holds.
            _renderer = value
            coreArcGISMapImageSublayer.renderer = value?.coreRenderer
        }
    private var _renderer: Renderer? = null

    /**
     * The definition expression applied to the sublayer.
     * This is used to filter records from the map service.
     * The default is an empty string, which indicates that no definition expression is applied.
     * A map service may provide default definition expressions.
     * Assigning an empty string to this property removes any existing definition expression.
     *
     * Throws an exception if the sublayer source is defined.
     * None of the properties on this object will
     * be modified except when whole object is replaced through the [ArcGISMapImageLayer].
     * For this reason, this method can only work after the [ArcGISMapImageLayer] has been loaded.
     */
    public override var definitionExpression: String
        get() = super.definitionExpression
        set(value) {
            // The getter reads through super and the setter writes the core directly. Both use the
            // same core object, because it is also passed to ArcGISSublayer, so a value written
            // here is what the getter returns.
            coreArcGISMapImageSublayer.definitionExpression = value
        }

    /**
     * Determines whether to scale symbols of the sublayer.
     * Map Scale indicates whether labels should scale with the map when the map is zoomed in or out.
     * True indicates that labels scale with the map. False indicates that labels do not scale with the map.
     * True is the default value.
     * Throws an exception if the sublayer source is defined.
     * None of the properties on this object will
     * be modified except when whole object is replaced through the [ArcGISMapImageLayer].
     * For this reason, this method can only work after the [ArcGISMapImageLayer] has been loaded.
     */
    public override var scaleSymbols : Boolean
        get() = super.scaleSymbols
        set(value) {
            // Written straight to the core. The getter reads the same core object through super,
            // so the two stay in step.
            coreArcGISMapImageSublayer.scaleSymbols = value
        }

    /**
     * Determines whether labels are visible.
     * The map service determines whether or not labels are available for the sublayer.
     * True indicates that labels are displayed, if they are available for the sublayer.
     * False indicates that labels are not displayed, even if they are available for the sublayer.
     * Throws an exception if the sublayer source is defined.
     * None of the properties on this object will
     * be modified except when whole object is replaced through the [ArcGISMapImageLayer].
     * For this reason, this method can only work after the [ArcGISMapImageLayer] has been loaded.
     */
    public override var labelsEnabled: Boolean
        get() = super.labelsEnabled
        set(value) {
            // Written straight to the core. The getter reads the same core object through super,
            // so the two stay in step.
            coreArcGISMapImageSublayer.labelsEnabled = value
        }

    /**
     * The minimum scale that the sublayer will display.
     * If the value is greater than 0 then this indicates the smallest scale below which the sublayer will not display.
     * Otherwise, the sublayer will display at any scale.
     * 0 is the default value. Setting null, NaN or a negative value stores 0.
     * Throws an exception if the sublayer source is defined.
     * None of the properties on this object will
     * be modified except when whole object is replaced through the [ArcGISMapImageLayer].
     * For this reason, this method can only work after the [ArcGISMapImageLayer] has been loaded.
     */
    public override var minScale: Double?
        get() = super.minScale
        set(value) {
            // A null, NaN or negative value is stored as 0.0, meaning no scale limit. For example,
            // -5.0 or Double.NaN stores 0.0, while 1500.0 stores 1500.0. The separate isNaN check
            // is needed because NaN < 0.0 is false, so the comparison alone would let NaN through.
            coreArcGISMapImageSublayer.minScale = if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
        }

    /**
     * The maximum scale that the sublayer will display.
     * If the value is greater than 0 then this indicates the largest scale below which the sublayer will not display.
     * Otherwise, the sublayer will display at any scale.
     * 0 is the default value. Setting null, NaN or a negative value stores 0.
     * Throws an exception if the sublayer source is defined.
     * None of the properties on this object will
     * be modified except when whole object is replaced through the [ArcGISMapImageLayer].
     * For this reason, this method can only work after the [ArcGISMapImageLayer] has been loaded.
     */
    public override var maxScale: Double?
        get() = super.maxScale
        set(value) {
            // Same clamping as minScale: a null, NaN or negative value is stored as 0.0. For
            // example, -1.0 stores 0.0 and 2500.0 stores 2500.0. Without the isNaN check, NaN
            // would pass the negative test.
            coreArcGISMapImageSublayer.maxScale = if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
        }

    /**
     * The name of the sublayer.
     */
    public override var name: String
        get() = super.name
        set(value) { coreArcGISMapImageSublayer.name = value }

    /**
     * The opacity of the sublayer.
     * The value is a number ranging from 0 to 1.0.
     * 0 represents fully transparent and 1.0 represents fully opaque.
     * The default value of this property is 1.0.
     */
    public override var opacity: Float
        get() = super.opacity
        set(value) { coreArcGISMapImageSublayer.opacity = value }

    /**
     * The list of [LabelDefinition] objects that defines label placements for the sublayer.
     * Throws an exception if the sublayer source is defined.
     * None of the properties on this object will
     * be modified except when whole object is replaced through the [ArcGISMapImageLayer].
     * For this reason, this method can only work after the [ArcGISMapImageLayer] has been loaded.
     */
    public val labelDefinitions: List<LabelDefinition>
        get() = _labelDefinitions ?: (coreArcGISMapImageSublayer.labelDefinitions).convertToPublic<LabelDefinition>().also { _labelDefinitions = it }
    /**
     * Null means the list has not been converted yet. Once filled, every read returns the same
     * wrapper list, so changes made through it go to the same collection instance.
     */
    private var _labelDefinitions: MutableListImpl<LabelDefinition>? = null

    /**
     * On ArcGIS Server 10.5 and later, advanced users can define custom source for
     * map image sublayers by specifying the [SublayerSource]. If the value is null,
     * then this sublayer will not have a custom source. If a custom source is assigned,
     * the sublayer is always loaded, even when the parent map image layer is not loaded.
     * Throws an exception if the property has not yet been set.
     * The behavior of the default property setter is not defined if the property is set to null.
     *
     * Throws an exception if the sublayer source is defined.
     * None of the properties on this object will
     * be modified except when whole object is replaced through the [ArcGISMapImageLayer].
     * For this reason, this method can only work after the [ArcGISMapImageLayer] has been loaded.
     */
    public val source : SublayerSource?
        get() = _source ?: SublayerSource.Factory.convertToPublic(coreArcGISMapImageSublayer.source).also { _source = it }
    /**
     * A null source is not stored, so each read asks the core again. A source that the core
     * reports later is picked up instead of staying null.
     */
    private var _source: SublayerSource? = null

    /**
     * An ArcGIS feature table for the sublayer. It is used to display features and allows interaction with the feature layer
     * on the server.
     * Throws an exception if the sublayer source is defined.
     * This property is accessible after the map image layer is loaded.
     * Returns loadStatus::FailedToLoad if this sublayer failed to load.
     */
    public val table : ServiceFeatureTable?
        get() = _table ?: ServiceFeatureTable.Factory.convertToPublic(coreArcGISMapImageSublayer.table).also { _table = it }
    /**
     * A null table is not stored, so reads before the parent layer loads do not pin null. The
     * table appears once the core provides one.
     */
    private var _table: ServiceFeatureTable? = null

    /**
     * The clone wraps a new core object, so it gets a fresh wrapper with empty caches. Changing
     * the clone's renderer or lists does not touch this sublayer's cached wrappers.
     */
    public override fun clone(): ArcGISMapImageSublayer =
        Factory.convertToPublic(coreArcGISMapImageSublayer.clone() as CoreArcGISMapImageSublayer)!!

    /**
     * A factory for creating [ArcGISMapImageSublayer] objects
     */
    internal object Factory : WrapperCachingFactory
    <CoreArcGISMapImageSublayer, ArcGISMapImageSublayer> (::ArcGISMapImageSublayer)
}
