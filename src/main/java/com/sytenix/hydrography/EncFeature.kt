package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCFeature
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/**
 * An ENC feature.
 */
public class EncFeature internal constructor(internal val coreEncFeature: CoreENCFeature) :
    GeoElement by GeoElementImpl(coreEncFeature) {

    /**
     * Wraps core features through the internal constructor. acronym, description and attribute
     * lookups read from the core feature on each call; nothing is cached here.
     */
    public object Factory : WrappingFactory<CoreENCFeature, EncFeature>(
        creator = ::EncFeature
    )

    /**
     * The ENC attribute acronym of this feature.
     */
    public val acronym: String
        get() = coreEncFeature.acronym

    /**
     * The descriptive text of this feature.
     */
    public val description: String
        get() = coreEncFeature.description

    /**
     * Finds the description of attribute Acronym.
     *
     * @param acronym the ENC attribute acronym.
     */
    public fun getAttributeDescription(acronym: String): String =
        coreEncFeature.getAttributeDescription(acronym)
}
