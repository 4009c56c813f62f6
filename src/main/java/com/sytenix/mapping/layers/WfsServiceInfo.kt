/*
 * Wraps a core WFS service info object in read-only properties that read the core object on every
 * access, with nothing stored on this side.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWFSServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * WFS service information.
 *
 * It includes a title, a description, keywords and information about the layers.
 */
public class WfsServiceInfo internal constructor(
    internal val coreWfsServiceInfo: CoreWFSServiceInfo
) {

    public val description: String
        get() = coreWfsServiceInfo.description

    public val keywords: List<String>
        get() = coreWfsServiceInfo.keywords.convertToPublic()

    /**
     * The core layer info list is converted to WfsLayerInfo wrappers again on each read rather
     * than kept in a field here.
     */
    public val layerInfos: List<WfsLayerInfo>
        get() = coreWfsServiceInfo.layerInfos.convertToPublic()

    public val title: String
        get() = coreWfsServiceInfo.title

    internal object Factory : WrappingFactory<CoreWFSServiceInfo, WfsServiceInfo>(
        { WfsServiceInfo(it) }
    )
}
