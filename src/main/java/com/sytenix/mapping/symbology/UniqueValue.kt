package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreUniqueValue
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

///**
// * Represents one unique value and the symbol used to draw it. A list of UniqueValue is used
// * by UniqueValueRenderer.
// *
// * Each UniqueValue can also have alternate symbols.
// */
class UniqueValue internal constructor(internal val coreUniqueValue: CoreUniqueValue,
                                      addToCache: Boolean): JsonSerializable {
    private val jsonSerializableImpl: JsonSerializableImpl = JsonSerializableImpl(coreUniqueValue)
    init {
        if (addToCache) {
            // Registers this wrapper with Factory under coreUniqueValue. This is skipped when
            // addToCache is false.
            Factory.cache(coreUniqueValue, this)
        }
    }
    /**
     * Returns a copy of this UniqueValue.
     */
    fun clone(): UniqueValue {
        // convertToPublic returns a nullable wrapper, so the !! throws NullPointerException if it
        // yields null for the cloned core value.
        return Factory.convertToPublic(coreUniqueValue.clone())!!
    }
    /**
     * Determines whether another UniqueValue is equal to this one.
     */
    override fun equals(other: Any?): Boolean {
        // Equality is decided by the core values, so two separate wrappers around equal core
        // values compare equal.
        return other is UniqueValue && coreUniqueValue == other.coreUniqueValue
    }
    /**
     * Calculates and returns a hash code for the UniqueValue. Hash codes for equal unique values will be equal.
     */
    override fun hashCode(): Int {
        // The hash comes from the core value, so it matches equals. It is narrowed with toInt() to
        // fit the Int that hashCode requires.
        return coreUniqueValue.getHash().toInt()
    }
    /**
     * Returns a JSON string representation of this object.
     *
     * Use [UniqueValue.fromJsonOrNull] to deserialize.
     */
    override fun toJson(): String {
        return jsonSerializableImpl.toJson()
    }
    /**
     * A list of alternate symbols to draw with the Symbol.
     */
    private var _alternateSymbols: MutableListImpl<Symbol>? = null
    val alternateSymbols: MutableList<Symbol> get() {
        // The list is converted on first read and then reused, so every later read returns the
        // same instance.
        return _alternateSymbols ?: convertToPublic<Symbol>(coreUniqueValue.alternateSymbols).also {
            _alternateSymbols = it
        }
    }
    /**
     * The description of the unique value.
     */
    var description: String
        get() {
            return coreUniqueValue.description
        }
        set(value) {
            coreUniqueValue.description = value
        }
    /**
     * The label used to identify the unique value.
     */
    var label: String
        get() {
            return coreUniqueValue.label
        }
        set(value) {
            coreUniqueValue.label = value
        }
    /**
     * The Symbol used to display this UniqueValue.
     */
    private var _symbol: Symbol? = null
    var symbol: Symbol?
        get() {
            // A null result is stored as null, so a missing symbol is converted again on each read
            // until one is set.
            return _symbol ?: Symbol.Factory.convertToPublic(coreUniqueValue.symbol).also {
                _symbol = it
            }
        }
        set(value) {
            // The cache is set to the caller's object, so the getter returns that same instance
            // rather than a new wrapper.
            _symbol = value
            coreUniqueValue.setSymbol(value?.coreSymbol)
        }
    /**
     * A list of field attribute values used to define the unique value.
     */
    private var _values: MutableListImpl<Any>? = null
    val values: MutableList<Any> get() {
        return _values ?: convertToPublic<Any>(coreUniqueValue.values).also {
            _values = it
        }
    }
    /**
     * Constructs a UniqueValue.
     */
    constructor(
        description: String = "",
        label: String = "",
        symbol: Symbol? = null,
        values: Iterable<Any> = listOf(),
        alternateSymbols: Iterable<Symbol> = listOf()
    ) : this(
        CoreUniqueValue(
            description,
            label,
            symbol?.coreSymbol,
            createCoreVector(values, CoreElementType.VARIANT),
            createCoreArray(alternateSymbols, CoreElementType.SYMBOL)
        ),
        true
    ) {
        // The caller's Symbol is kept so that the first read of symbol returns it instead of
        // converting the core symbol.
        this._symbol = symbol;
    }
    /**
     * Internal unknown json.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
    internal val unknownJson: MutableMap<String, Any> get() {
        return _unknownJson ?: convertToPublic<String, Any>(coreUniqueValue.unknownJSON).also {
            _unknownJson = it
        }
    }
    /**
     * Internal unsupported json.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null
    internal val unsupportedJson: MutableMap<String, Any> get() {
        return _unsupportedJson ?: convertToPublic<String, Any>(coreUniqueValue.unsupportedJSON).also {
            _unsupportedJson = it
        }
    }
    /**
     * Creates a UniqueValue from JSON, or null if this was not possible.
     */
    companion object {
        fun fromJsonOrNull(json: String): UniqueValue? {
            return try {
                // Any Throwable from parsing or conversion becomes null, including non-Exception
                // errors.
                Factory.convertToPublic(CoreUniqueValue.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }
    /**
     * Builds wrappers through the internal constructor for core values that have no cached
     * wrapper.
     */
    object Factory : WrapperCachingFactory<CoreUniqueValue, UniqueValue>(::UniqueValue)
}
/**
 * Wraps the core unique value in a CoreElement.
 */
internal val UniqueValue.coreElementForUniqueValue: CoreElement
    get() = CoreElement.fromUniqueValue(coreUniqueValue)
