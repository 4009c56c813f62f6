package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.MobileMapPackage
import com.sytenix.mapping.layers.Layer

/**
 * The result of a DownloadPreplannedOfflineMapJob.
 * When the offline map has been downloaded it can be retrieved as a MobileMapPackage.
 *
 * @param coreDownloadPreplannedOfflineMapResult core object
 */
public class DownloadPreplannedOfflineMapResult internal constructor(
        internal val coreDownloadPreplannedOfflineMapResult: CoreDownloadPreplannedOfflineMapResult
) {

    /**
     * Returns true if there were any errors.
     */
    public val hasErrors: Boolean
        get() = coreDownloadPreplannedOfflineMapResult.hasErrors

    /**
     * Converted once on first read; later reads return the same map instance rather than
     * converting the core dictionary again.
     */
    private var _layerErrors: MutableDictionaryImpl<Layer, @JvmSuppressWildcards Throwable>? = null
    /**
     * Returns a dictionary of failed layers.
     */
    public val layerErrors: Map<Layer, Throwable>
        get() = _layerErrors ?: coreDownloadPreplannedOfflineMapResult.layerErrors.convertToPublic<Layer, @JvmSuppressWildcards Throwable>().also { _layerErrors = it }

    /**
     * The !! throws NullPointerException if the core package converts to null; only a non-null
     * wrapper is cached.
     */
    private var _mobileMapPackage: MobileMapPackage? = null
    /**
     * Returns the downloaded mobile map package.
     */
    public val mobileMapPackage: MobileMapPackage
        get() = _mobileMapPackage ?: MobileMapPackage.Factory.convertToPublic(coreDownloadPreplannedOfflineMapResult.mobileMapPackage)!!.also {
            _mobileMapPackage = it
        }

    /**
     * Same caching as mobileMapPackage: the first non-null conversion is kept, and a null one
     * throws.
     */
    private var _offlineMap: ArcGISMap? = null
    /**
     * Returns the offline map.
     */
    public val offlineMap: ArcGISMap
        get() = _offlineMap ?: ArcGISMap.Factory.convertToPublic(coreDownloadPreplannedOfflineMapResult.offlineMap)!!.also {
            _offlineMap = it
        }

    /**
     * Cached like layerErrors, so callers see one map instance across reads.
     */
    private var _tableErrors: MutableDictionaryImpl<FeatureTable, @JvmSuppressWildcards Throwable>? = null
    /**
     * Returns a dictionary of failed tables and their errors.
     */
    public val tableErrors: Map<FeatureTable, Throwable>
        get() = _tableErrors ?: coreDownloadPreplannedOfflineMapResult.tableErrors.convertToPublic<FeatureTable, @JvmSuppressWildcards Throwable>().also { _tableErrors = it }

    internal object Factory :
        WrappingFactory<CoreDownloadPreplannedOfflineMapResult, DownloadPreplannedOfflineMapResult>(::DownloadPreplannedOfflineMapResult)
}
