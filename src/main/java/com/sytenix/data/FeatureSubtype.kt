package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreFeatureSubtype
import com.sytenix.internal.wrapping.WrappingFactory

public class FeatureSubtype internal constructor(internal val coreFeatureSubtype: CoreFeatureSubtype) {

    /**
     * The code of the subtype.
     */
    private var _code: Any? = null
    /**
     * Only a non-null code is cached. When the core code is null, each read goes back to the core.
     */
    public val code: Any?
        get() = _code.let {
            if (it != null) return it
            else {
                val newCode = coreFeatureSubtype.code?.convertToPublic<Any?>()
                _code = newCode
                return newCode
            }
        }

    /**
     * The map of domains for the fields of the subtype.
     */
    private lateinit var _domains: MutableDictionaryImpl<String, Domain>
    public val domains: Map<String, Domain>
        get() {
            // Converted once on first access and then reused. Later reads return the same map
            // instance.
            if (!::_domains.isInitialized) {
                _domains = coreFeatureSubtype.domains.convertToPublic()
            }
            return _domains
        }

    /**
     * The list of field overrides for the fields of the subtype.
     */
    public val fieldOverrides: List<Field>
        get() = coreFeatureSubtype.fieldOverrides.convertToPublic()

    /**
     * The name of the subtype.
     */
    public val name: String
        get() = coreFeatureSubtype.name

    /**
     * The map of values used as the default values when creating a feature with the subtype.
     */
    private lateinit var _prototypeAttributes: MutableDictionaryImpl<String, Any?>
    public val prototypeAttributes: Map<String, Any?>
        get() {
            // Converted once on first access, like domains. Later reads share one map instance.
            if (!::_prototypeAttributes.isInitialized) {
                _prototypeAttributes = coreFeatureSubtype.prototypeAttributes.convertToPublic()
            }
            return _prototypeAttributes
        }

    /**
     * Creates wrappers through the internal constructor.
     */
    internal companion object Factory : WrappingFactory<CoreFeatureSubtype, FeatureSubtype>(::FeatureSubtype)

}
