package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUniqueValueRenderer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

///**
// * A Renderer class that symbolizes a set of unique values.
// */
class UniqueValueRenderer : Renderer {

    /**
     * The label used for features that match none of the unique values.
     */
    var defaultLabel: String
        get() {
            return coreUniqueValueRenderer.defaultLabel
        }
        set(value) {
            coreUniqueValueRenderer.defaultLabel = value
        }

    /**
     * Symbol used to render features that match none of the unique values.
     */
    private var _defaultSymbol: Symbol? = null
    var defaultSymbol: Symbol?
        get() {
        // The wrapper is converted once and reused. A null core symbol is not kept, so it is
        // looked up again on the next read.
        return _defaultSymbol ?: Symbol.Factory.convertToPublic(coreUniqueValueRenderer.defaultSymbol).also {
            _defaultSymbol = it
        }
    }
    set(value) {
        // Stores the caller's instance, so the getter returns it unchanged rather than a fresh
        // wrapper.
        _defaultSymbol = value
        coreUniqueValueRenderer.defaultSymbol = value?.coreSymbol
    }

    /**
     * The fields that will be used to match features with unique values.
     */
    private var _fieldNames: MutableListImpl<String>? = null
    val fieldNames: MutableList<String> get() {
        return _fieldNames ?: convertToPublic<String>(coreUniqueValueRenderer.fieldNames).also {
            _fieldNames = it
        }
    }

    /**
     * The unique values that should be symbolized by the renderer.
     */
    private var _uniqueValues: MutableListImpl<UniqueValue>? = null
    val uniqueValues: MutableList<UniqueValue> get() {
        // The same list instance is handed out on every read after the first conversion.
        return _uniqueValues ?: convertToPublic<UniqueValue>(coreUniqueValueRenderer.uniqueValues).also {
            _uniqueValues = it
        }
    }

    /**
     * Sets up a UniqueValueRenderer from the supplied parameters.
     */
    constructor(
        fieldNames: Iterable<String> = listOf(),
        uniqueValues: Iterable<UniqueValue> = listOf(),
        defaultLabel: String = "",
        defaultSymbol: Symbol? = null
    ) :
        this(
            CoreUniqueValueRenderer(
                createCoreVector(fieldNames, CoreElementType.STRING),
                createCoreVector(uniqueValues, CoreElementType.UNIQUEVALUE),
                defaultLabel,
                defaultSymbol?.coreSymbol
            ),
            true
        ) {
        // Keeps the caller's Symbol so defaultSymbol returns that exact object on first read.
        this._defaultSymbol = defaultSymbol
    }

    /**
     * Creates a copy of this object.
     */
    override fun clone(): UniqueValueRenderer {
        // The cast requires the core clone to be a CoreUniqueValueRenderer, otherwise it throws
        // ClassCastException. The !! throws if no wrapper results.
        return Factory.convertToPublic(coreUniqueValueRenderer.clone() as CoreUniqueValueRenderer)!!
    }

    object Factory : WrapperCachingFactory<CoreUniqueValueRenderer, UniqueValueRenderer>(::UniqueValueRenderer)
    internal val coreUniqueValueRenderer: CoreUniqueValueRenderer
    internal constructor(coreUniqueValueRenderer: CoreUniqueValueRenderer, addToCache: Boolean): super(coreUniqueValueRenderer) {
        this.coreUniqueValueRenderer = coreUniqueValueRenderer
        if (addToCache) {
            // Caching happens after the field is assigned, so the registered wrapper is fully set
            // up.
            Factory.cache(coreUniqueValueRenderer, this)
        }
    }
}
