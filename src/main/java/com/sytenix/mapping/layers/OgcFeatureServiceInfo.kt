/*
 * Wraps core service info for an OGC API Features service, passing the description and title
 * straight through and presenting the collection list as OgcFeatureCollectionInfo wrappers.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOGCFeatureServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information for the feature collections contained within an OGC API Features service.
 *
 */
public class OgcFeatureServiceInfo internal constructor(
    internal val coreOgcFeatureServiceInfo: CoreOGCFeatureServiceInfo
) {

    public val description: String
        get() = coreOgcFeatureServiceInfo.description

    /**
     * Converted on every read; nothing is kept in this class.
     */
    public val featureCollectionInfos: List<OgcFeatureCollectionInfo>
        get() = coreOgcFeatureServiceInfo.featureCollectionInfos.convertToPublic()

    public val title: String
        get() = coreOgcFeatureServiceInfo.title

    public object Factory :
        WrappingFactory<CoreOGCFeatureServiceInfo, OgcFeatureServiceInfo>(::OgcFeatureServiceInfo)
}
