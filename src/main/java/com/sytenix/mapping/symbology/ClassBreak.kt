package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreClassBreak
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Defines a class break defined as a range of values in a classified renderer with its associated symbol.
 * You typically apply a renderer to define how geographic features will be drawn within a layer.
 * The renderer uses classes to select the symbol to be used to draw a feature based on the value
 * of a field of the feature. The ClassBreaksRenderer can check if the field value falls within
 * a range of values associated with a symbol.
 */
public class ClassBreak internal constructor(
  internal val coreClassBreak: CoreClassBreak, addToCache: Boolean
) : JsonSerializable {
  /**
   * When addToCache is true, this wrapper is registered in Factory against coreClassBreak. The
   * public constructor always passes true.
   */
  init {
    if (addToCache) {
      Factory.cache(coreClassBreak, this)
    }
  }

  public companion object {
    /**
     * Creates a class break from a JSON string returning null if the json is invalid.
     */
    public fun fromJsonOrNull(json: String): ClassBreak? {
      // Stays null unless parsing and conversion both succeed.
      var classBreak: ClassBreak? = null
      // Any Throwable from parsing or conversion is swallowed, so invalid JSON returns null
      // instead of throwing.
      try {
        classBreak = Factory.convertToPublic(CoreClassBreak.fromJSON(json))
      } catch (e: Throwable) {}
      return classBreak
    }
  }

  /**
   * Returns a copy of this ClassBreak.
   *
   * @return a copy of the ClassBreak.
   */
  public fun clone(): ClassBreak {
    // The !! turns a null conversion of the cloned core object into a NullPointerException.
    return Factory.convertToPublic(coreClassBreak.clone())!!
  }

  override fun equals(other: Any?): Boolean {
    return if (other is ClassBreak) {
      // Equality is decided by the core objects, so two distinct wrappers over equal core class
      // breaks compare equal.
      this.coreClassBreak.equals(other.coreClassBreak)
    } else false
  }

  /**
   * Gets a hash code value for this ClassBreak.
   */
  override fun hashCode(): Int {
    // Uses the core hash, narrowed with toInt(), so it stays consistent with equals.
    return coreClassBreak.getHash().toInt()
  }

  /**
   * A list of symbols that can be used in place of the main symbol.
   */
  public val alternateSymbols: List<Symbol>
    get() {
      // Converted on first read only. Later reads return the same list instance.
      if (!::_alternateSymbols.isInitialized) {
        _alternateSymbols = coreClassBreak.getAlternateSymbols().convertToPublic()
      }
      return _alternateSymbols
    }

  /**
   * The description of the class break.
   */
  public var description: String
    get() {
      return coreClassBreak.getDescription()
    }
    set(value) {
      coreClassBreak.setDescription(value)
    }

  /**
   * The label of the class break.
   */
  public var label: String
    get() {
      return coreClassBreak.getLabel()
    }
    set(value) {
      coreClassBreak.setLabel(value)
    }

  /**
   * The maximum value of the class break. If the maximum value is not specified, it should be set to NaN.
   */
  public var maxValue: Double
    get() {
      return coreClassBreak.getMaxValue()
    }
    set(value) {
      coreClassBreak.setMaxValue(value)
    }

  /**
   * The minimum value of the class break. If the minimum value is not specified, it should be set to NaN.
   */
  public var minValue: Double
    get() {
      return coreClassBreak.getMinValue()
    }
    set(value) {
      coreClassBreak.setMinValue(value)
    }

  /**
   * The symbol associated with the class break.
   */
  public var symbol: Symbol?
    get() {
      // Only a non-null result is cached. While the core object has no symbol, each read asks the
      // core object again.
      if (_symbol == null) {
        _symbol = Symbol.Factory.convertToPublic(coreClassBreak.getSymbol())
      }
      return _symbol
    }
    set(value) {
      // The cache is set before the core object. Assigning null clears the core symbol too.
      _symbol = value
      coreClassBreak.setSymbol(value?.coreSymbol)
    }

  public override fun toJson(): String {
    return jsonSerializableImpl.toJson()
  }

  /**
   * The JSON of any properties that haven't been parsed.
   */
  internal val unknownJson: Map<String, Any>
    get() {
      // Converted once on first read, then reused.
      if (!::_unknownJson.isInitialized) {
        _unknownJson = coreClassBreak.getUnknownJSON().convertToPublic()
      }
      return _unknownJson
    }

  /**
   * The JSON of any unsupported properties.
   * For example, if authoring is disabled due to an unsupported property, the property, its value, and the message
   * describing the issue will be returned here.
   */
  internal val unsupportedJson: Map<String, Any>
    get() {
      // Converted once on first read, then reused.
      if (!::_unsupportedJson.isInitialized) {
        _unsupportedJson = coreClassBreak.getUnsupportedJSON().convertToPublic()
      }
      return _unsupportedJson
    }

  internal object Factory :
    WrapperCachingFactory<CoreClassBreak, ClassBreak>(::ClassBreak)

  private val jsonSerializableImpl: JsonSerializableImpl = JsonSerializableImpl(coreClassBreak)

  /**
   * This initializer runs as part of the primary constructor, before the secondary constructor
   * body. The assignment there is therefore not overwritten.
   */
  private var _symbol: Symbol? = null

  private lateinit var _alternateSymbols: MutableListImpl<Symbol>

  private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>
  private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

  /**
   * Constructs a class break. You can construct this object with parameters describing its values
   * or use an existing definition.
   *
   * @param description The description of the class break.
   * @param label The label of the class break.
   * @param minValue The minimum value of the class break.
   * @param maxValue The maximum value of the class break.
   * @param symbol The symbol of the class break.
   * @param alternateSymbols A list of symbols that can be used in place of the main symbol.
   */
  public constructor(
    description: String = "",
    label: String = "",
    minValue: Double = Float.NaN.toDouble(),
    maxValue: Double = Float.NaN.toDouble(),
    symbol: Symbol? = null,
    alternateSymbols: Iterable<Symbol> = emptyList()
  ) : this(
    CoreClassBreak(
      description,
      label,
      minValue,
      maxValue,
      symbol?.coreSymbol,
      alternateSymbols.createCoreArray(CoreElementType.SYMBOL)
    ), true
  ) {
    // Seeds the cache with the caller's Symbol instance, so the symbol getter returns that same
    // object.
    _symbol = symbol
  }

}
