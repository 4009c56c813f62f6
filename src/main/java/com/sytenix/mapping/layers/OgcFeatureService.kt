/*
 * Wraps a core OGC feature service and delegates loading to LoadableImplWithCore over the same
 * core object. The url is read through on each access. The custom parameter map and the service
 * info are converted on first read and then kept in fields.
 */
package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOGCFeatureService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An OGC API Features service.
 *
 */
public class OgcFeatureService internal constructor(
    internal val coreOgcFeatureService: CoreOGCFeatureService
) : Loadable by LoadableImplWithCore(coreOgcFeatureService) {

    /**
     * @param url URL to the service
     */
    public constructor(url: String) : this(CoreOGCFeatureService(url))

    public val url: String
        get() = coreOgcFeatureService.url

    /**
     * Set of default parameters to use when sending requests to the service.
     */
    private lateinit var _customParameters: MutableDictionaryImpl<String, String>
    public val customParameters: MutableMap<String, String>
        get() {
            // The map is converted only once; later reads return the same instance, so all callers
            // work on one map.
            if (::_customParameters.isInitialized) {
                return _customParameters
            }
            _customParameters = coreOgcFeatureService.customParameters.convertToPublic()
            return _customParameters
        }

    /**
     * Works like _customParameters but is nullable: a null service info is not remembered and is
     * fetched again on the next read.
     */
    private var _serviceInfo: OgcFeatureServiceInfo? = null
    public val serviceInfo: OgcFeatureServiceInfo?
        get() = _serviceInfo ?: OgcFeatureServiceInfo.Factory.convertToPublic(coreOgcFeatureService.serviceInfo)
            .also { _serviceInfo = it }

    public object Factory :
        WrappingFactory<CoreOGCFeatureService, OgcFeatureService>(::OgcFeatureService)
}
