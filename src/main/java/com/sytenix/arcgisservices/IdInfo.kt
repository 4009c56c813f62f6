package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreIdInfo

/**
 * Identify information for an individual layer/feature class within a Map Service/Feature Service of ArcGIS Server.
 */
public sealed class IdInfo(
    internal val coreIdInfo: CoreIdInfo
)  {
    /**
     * The type of object represented by id info.
     */
    internal val objectType: IdInfoType
        get() = IdInfoType.Factory.convertToPublic(coreIdInfo.objectType)

    /**
     * Name of the service layer within a map service or feature service of ArcGIS Server.
     */
    public val name: String
        get() = coreIdInfo.name

    /**
     * An integer that uniquely identifies the layer within the map service or feature service. Null for top level
     * objects.
     */
    public val id: Long?
        get() = coreIdInfo.id.let {
            // -1 is turned into null, which matches the null for top level objects above. Every
            // other value, including 0, is returned as it is.
            if (it == -1L) null else it
        }

    /**
     * Returns null for core objects whose type has no concrete wrapper.
     */
    internal object Factory : IdInfoFactory()
}
