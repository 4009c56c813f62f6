package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGenerateOfflineMapResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.MobileMapPackage
import com.sytenix.mapping.layers.Layer

/**
 * The result of a [GenerateOfflineMapJob]. This contains the generated
 * [MobileMapPackage] and the [ArcGISMap] taken offline.
 */
public class GenerateOfflineMapResult internal constructor(
    internal val coreGenerateOfflineMapResult: CoreGenerateOfflineMapResult
) {

    /**
     * A convenience property that is true if either [layerErrors] or [tableErrors] contain
     * content, false otherwise.
     */
    public val hasErrors: Boolean
        get() = coreGenerateOfflineMapResult.hasErrors

    /**
     * The errors for any [Layer]s within the map that could not be taken offline. The
     * errors are in the form of a [Map] with a [Layer] as the key and a [Throwable]
     * as the value.
     */
    private var _layerErrors: MutableDictionaryImpl<Layer, Throwable>? = null
    /**
     * The core errors are converted once and cached. Later reads return the same map instance, so
     * they do not reflect later changes to the core result.
     */
    public val layerErrors: Map<Layer, Throwable>
        get() {
            // If there are already layer errors, return them
            _layerErrors?.let { return it }

            // Otherwise, get the layer errors and convert them into a dictionary
            val layerErrors = coreGenerateOfflineMapResult.layerErrors
            // The converted map is kept so that repeated reads skip conversion.
            return convertToPublic<Layer, Throwable>(layerErrors).also {
                  _layerErrors  = it
            }
        }

    /**
     * The [MobileMapPackage] that's created as a result of a successful generate offline map job.
     */
    private var _mobileMapPackage: MobileMapPackage? = null
    /**
     * The first read converts and caches the package. The !! means a read throws
     * NullPointerException when the conversion yields null.
     */
    public val mobileMapPackage: MobileMapPackage
        get() {
            // If there's already a mobile map package, return it
            _mobileMapPackage?.let { return it }

            // Otherwise, convert the core mobile map package into a public mobile map package
            return MobileMapPackage.Factory.convertToPublic(coreGenerateOfflineMapResult.mobileMapPackage)!!.also {
                _mobileMapPackage = it
            }
        }

    /**
     * The [ArcGISMap] (offline map) that's created as a result of a successful generate offline map job.
     */
    private var _offlineMap: ArcGISMap? = null
    /**
     * This is converted once and cached. A null conversion throws NullPointerException because of
     * the !! below.
     */
    public val offlineMap: ArcGISMap
        get() {
            // If there's already an offline map, return it
            _offlineMap?.let { return it }

            // Otherwise, convert the core offline map into a public offline map
            return ArcGISMap.Factory.convertToPublic(coreGenerateOfflineMapResult.offlineMap)!!.also {
                _offlineMap = it
            }
        }

    /**
     * The errors for any [FeatureTable]s within the map that could not be taken offline.
     * The errors are in the form of a [Map] with a [FeatureTable] as the key and a [Throwable]
     * as the value.
     */
    private var _tableErrors: MutableDictionaryImpl<FeatureTable, Throwable>? = null
    /**
     * This uses the same convert-once caching as layerErrors, so repeated reads share one map
     * instance.
     */
    public val tableErrors: Map<FeatureTable, Throwable>
        get() {
            // If there are already table errors, return them
            _tableErrors?.let { return it }

            // Otherwise, get the table errors and convert them into a dictionary
            val tableErrors = coreGenerateOfflineMapResult.tableErrors
            return convertToPublic<FeatureTable, Throwable>(tableErrors).also {
                _tableErrors  = it
            }
        }

    /**
     * This builds the public result around an existing core result through the internal
     * constructor.
     */
    internal object Factory :
        WrappingFactory<CoreGenerateOfflineMapResult, GenerateOfflineMapResult>(::GenerateOfflineMapResult)
}
