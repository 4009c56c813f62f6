package com.sytenix.tasks.geodatabase

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGenerateGeodatabaseParameters
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The parameters used to specify what data to take offline.
 *
 * GenerateGeodatabaseParameters contains a list of [GenerateLayerOption].
 *
 * An optional output spatial reference can be specified.
 *
 * If you want attachments in the generated geodatabase tables, set
 * [returnAttachments] to `true`.
 *
 * @see [AttachmentSyncDirection]
 * @see [GenerateLayerOption]
 * @see [SyncModel]
 * @see [GenerateGeodatabaseJob]
 */
public class GenerateGeodatabaseParameters
/**
 * When addToCache is true, the init block registers this wrapper against its core parameters.
 */
internal constructor(
    internal val coreGenerateGeodatabaseParameters: CoreGenerateGeodatabaseParameters,
    addToCache: Boolean
) {
    init {
        if (addToCache) {
            Factory.cache(coreGenerateGeodatabaseParameters, this)
        }
    }

    /**
     * Creates an empty set of generate geodatabase parameters.
     */
    public constructor() : this(CoreGenerateGeodatabaseParameters(), true)

    /**
     * Specifies which type of attachment changes will be synced.
     */
    public var attachmentSyncDirection: AttachmentSyncDirection
        get() = AttachmentSyncDirection.Factory.convertToPublic(
            coreGenerateGeodatabaseParameters.attachmentSyncDirection
        )
        set(value) {
            // Only the core is written. The getter converts again on each read and returns the
            // shared singleton.
            coreGenerateGeodatabaseParameters.attachmentSyncDirection =
                value.coreAttachmentSyncDirection
        }

    /**
     * The clone function is used for getting a deep copy of a GenerateGeodatabaseParameters.
     */
    public fun clone(): GenerateGeodatabaseParameters {
        // The copy is a new core object, so it gets its own wrapper. The !! throws if the
        // conversion yields null.
        return Factory.convertToPublic(coreGenerateGeodatabaseParameters.clone())!!
    }

    /**
     * Geometry specifying an area that will remain in sync on the geodatabase.
     */
    private var _extent: Geometry? = null

    public var extent: Geometry?
        get() {
            return _extent ?: run {
                // A null core extent is not kept, so reads keep asking the core until an extent
                // exists.
                Geometry.Factory.convertToPublic(coreGenerateGeodatabaseParameters.extent)?.also {
                    _extent = it
                }
            }
        }
        set(value) {
            // The cache is set before the core, so the next read returns this exact object. Null
            // clears both.
            _extent = value
            coreGenerateGeodatabaseParameters.extent = value?.coreGeometry
        }

    /**
     * A list of layer options for the generated geodatabase.
     */
    private var _layerOptions: MutableListImpl<GenerateLayerOption>? = null

    public val layerOptions: MutableList<GenerateLayerOption>
        get() {
            return _layerOptions ?: run {
                // The list is wrapped once and kept, so every read returns the same list object.
                return coreGenerateGeodatabaseParameters.layerOptions.convertToPublic<GenerateLayerOption>().also {
                    _layerOptions = it
                }
            }
        }

    /**
     * Spatial reference for the data in the generated local geodatabase.
     */
    private var _outSpatialReference: SpatialReference? = null

    public var outSpatialReference: SpatialReference?
        get() {
            // Here also applies to the converted value itself, so a null from the core is stored
            // as null and the core is asked again on the next read.
            return _outSpatialReference
                ?: SpatialReference.Factory.convertToPublic(coreGenerateGeodatabaseParameters.outSpatialReference)
                    .also {
                        _outSpatialReference = it
                    }
        }
        set(value) {
            // Cache and core change together, so the getter never returns a stale reference after
            // a set.
            _outSpatialReference = value
            coreGenerateGeodatabaseParameters.outSpatialReference = value?.coreSpatialReference
        }

    /**
     * Specifies whether feature attachments must be downloaded with the local geodatabase.
     */
    public var returnAttachments: Boolean
        get() = coreGenerateGeodatabaseParameters.returnAttachments
        set(value) {
            // These flags live only in the core. They have no cached copy and cannot go stale.
            coreGenerateGeodatabaseParameters.returnAttachments = value
        }

    /**
     * Specifies whether annotation will remain in sync.
     */
    public var syncAnnotations: Boolean
        get() = coreGenerateGeodatabaseParameters.syncAnnotations
        set(value) {
            coreGenerateGeodatabaseParameters.syncAnnotations = value
        }

    /**
     * Specifies whether contingent values will remain in sync.
     */
    public var syncContingentValues: Boolean
        get() = coreGenerateGeodatabaseParameters.syncContingentValues
        set(value) {
            coreGenerateGeodatabaseParameters.syncContingentValues = value
        }

    /**
     * Specifies whether dimensions will remain in sync.
     */
    public var syncDimensions: Boolean
        get() = coreGenerateGeodatabaseParameters.syncDimensions
        set(value) {
            coreGenerateGeodatabaseParameters.syncDimensions = value
        }

    /**
     * Specifies the sync model of the generated geodatabase.
     */
    public var syncModel: SyncModel
        get() = SyncModel.Factory.convertToPublic(coreGenerateGeodatabaseParameters.syncModel)
        set(value) {
            // Only the core enum value is stored. Reads map it back through the SyncModel factory.
            coreGenerateGeodatabaseParameters.syncModel = value.coreSyncModel
        }

    /**
     * Specifies whether and how to sync the utility network.
     */
    public var utilityNetworkSyncMode: UtilityNetworkSyncMode
        get() = UtilityNetworkSyncMode.Factory.convertToPublic(coreGenerateGeodatabaseParameters.utilityNetworkSyncMode)
        set(value) {
            coreGenerateGeodatabaseParameters.utilityNetworkSyncMode = value.coreUtilityNetworkSyncMode
        }

    // The caching factory's constructor reference receives the addToCache flag the init block
    // checks.
    internal object Factory :
        WrapperCachingFactory<CoreGenerateGeodatabaseParameters, GenerateGeodatabaseParameters>(
            ::GenerateGeodatabaseParameters
        )
}

/**
 * Wraps the parameters in a [CoreElement].
 */
internal val GenerateGeodatabaseParameters.coreElementForGenerateGeodatabaseParameters: CoreElement
    get() = CoreElement.fromGenerateGeodatabaseParameters(coreGenerateGeodatabaseParameters)
