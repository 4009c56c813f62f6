package com.sytenix.mapping.symbology

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionaryRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A dictionary renderer.
 *
 * @property dictionarySymbolStyle The dictionary symbol style used by this renderer.
 * @property scaleExpression The scale expression. Optionally, an Arcade expression
 * implemented by a `ScaleExpression` that can be used to provide a scale value at which
 * to draw dictionary symbols represented as markers (points) with size in real world units.
 * When dictionary symbols containing such markers are drawn at the appropriate scale, these
 * markers will be drawn with the correct size in the view. If not provided, default sizes
 * in points for each dictionary marker will be applied.
 * @property symbologyFieldOverrides A dictionary of overrides for finding the corresponding
 * custom style symbology values from feature attributes. The key is the symbology field name
 * in the feature attributes to be overridden, i.e. "Symbol_Text". The value is the field name
 * in the feature attributes that contains the value which can be found in the custom
 * dictionary style, i.e. "Label".
 * @property textFieldOverrides A dictionary of overrides for finding the corresponding
 * custom style text values from feature attributes. The key is the text field name
 * in the feature attributes to be overridden, i.e. "Text_Bravo". The value is the field name
 * in the feature attributes that contains the value which can be found in the custom
 * dictionary style, i.e. "Text_Lookup".
 */
public class DictionaryRenderer internal constructor(
  internal val coreDictionaryRenderer: CoreDictionaryRenderer,
  addToCache: Boolean) : Renderer(coreDictionaryRenderer) {

  /**
   * Creates a DictionaryRenderer with a dictionary renderer style.
   *
   * @param dictionarySymbolStyle dictionary symbol style used. The dictionary symbol
   * style contains the logic for how the symbol will be rendered.
   * @param symbologyFieldOverrides dictionary of overrides for finding the
   * corresponding custom style symbology values from feature attributes. The key is
   * the symbology field name in the feature attributes to be overridden, i.e. "Symbol_Text".
   * The value is the field name in the feature attributes that contains the value which
   * can be found in the custom dictionary style, i.e. "Label".
   * @param textFieldOverrides dictionary of overrides for finding the corresponding
   * custom style text values from feature attributes. The key is the text field name
   * in the feature attributes to be overridden, i.e. "Text_Bravo". The value is the field
   * name in the feature attributes that contains the value which can be found in the custom
   * dictionary style, i.e. "Text_Lookup".
   */
  public constructor(
    dictionarySymbolStyle: DictionarySymbolStyle,
    symbologyFieldOverrides: Map<String, String> = emptyMap(),
    textFieldOverrides: Map<String, String> = emptyMap(),
  ) : this(
    CoreDictionaryRenderer(
        dictionarySymbolStyle.coreDictionarySymbolStyle,
        symbologyFieldOverrides.createCoreDictionary(
          CoreElementType.STRING,
          CoreElementType.STRING
        ),
      textFieldOverrides.createCoreDictionary(
        CoreElementType.STRING,
        CoreElementType.STRING
      )
    ),
    addToCache = true
  ) {
    // Seeds the cache with the caller's own style object, so dictionarySymbolStyle returns that
    // same instance rather than a fresh wrapper of its core style.
    _dictionarySymbolStyle = dictionarySymbolStyle
  }

  // <editor-fold desc="internal">
  internal object Factory : WrapperCachingFactory<CoreDictionaryRenderer, DictionaryRenderer>(
    { core, addToCache -> DictionaryRenderer(core, addToCache) }
  )
  // </editor-fold desc="internal">

  init {
    // The public constructor always passes true. An instance built through Factory registers only
    // when the factory's caller asks for it, which keeps one core renderer from being registered
    // twice.
    if (addToCache) {
      Factory.cache(coreDictionaryRenderer, this)
    }
  }

  // A dictionary style used to render dictionary symbols.
  private var _dictionarySymbolStyle: DictionarySymbolStyle? = null
  /**
   * The dictionary symbol style used for this dictionary renderer.
   */
  public var dictionarySymbolStyle: DictionarySymbolStyle
    get() = _dictionarySymbolStyle
      ?: DictionarySymbolStyle.Factory.convertToPublic(coreDictionaryRenderer.dictionarySymbolStyle)!!.also {
        // The !! asserts that the core renderer always holds a style. A null there ends in a
        // NullPointerException rather than a null result.
        _dictionarySymbolStyle = it
      }
    set(value) {
      // The cached wrapper and the core style must change together. Otherwise the getter would
      // keep returning the old cached style after a set.
      _dictionarySymbolStyle = value
      coreDictionaryRenderer.dictionarySymbolStyle = value.coreDictionarySymbolStyle
    }

  /**
   * Null here means both "not read yet" and "no expression". So while the core has no scale
   * expression, every get asks the core again instead of using a cache.
   */
  private var _scaleExpression: ArcadeExpression? = null
  /**
   * The scale expression. Optionally, an Arcade expression implemented by a
   * `ScaleExpression` that can be used to provide a scale value at which to draw
   * dictionary symbols represented as markers (points) with size in real world units.
   * When dictionary symbols containing such markers are drawn at the appropriate scale,
   * these markers will be drawn with the correct size in the view. If not provided,
   * default sizes in DIP points for each dictionary marker will be applied.
   */
  public var scaleExpression: ArcadeExpression?
    get() = _scaleExpression
       ?: ArcadeExpression.Factory.convertToPublic(coreDictionaryRenderer.scaleExpression).also {
            _scaleExpression = it
          }
    set(value) {
      // Cache first, then the core, mirroring dictionarySymbolStyle so both sides name the same
      // expression.
      _scaleExpression = value
      // Assigning null clears the expression in the core too, and the renderer falls back to
      // default marker sizes.
      coreDictionaryRenderer.scaleExpression = value?.coreArcadeExpression
    }

  /**
   * Unlike the style, the constructor does not seed this cache. The first read wraps whatever
   * dictionary the core built from the constructor argument.
   */
  private var _symbologyFieldOverrides: MutableDictionaryImpl<String, String>? = null
  /**
   * A dictionary of overrides for finding the corresponding custom style symbology
   * values from feature attributes. The key is the symbology field name in the feature
   * attributes to be overridden, i.e. "Symbol_Text". The value is the field name in the
   * feature attributes that contains the value which can be found in the custom dictionary
   * style, i.e. "Label".
   */
  public val symbologyFieldOverrides: Map<String, String> get() =
    _symbologyFieldOverrides
      ?: coreDictionaryRenderer.symbologyFieldOverrides.convertToPublic<String, String>().also {
      // Wrapped once. Callers only see it as a read-only Map, and no setter replaces the cached
      // wrapper.
      _symbologyFieldOverrides = it
    }

  private var _textFieldOverrides: MutableDictionaryImpl<String, String>? = null
  /**
   * A dictionary of overrides for finding the corresponding custom style text values
   * from feature attributes. The key is the text field name in the feature attributes
   * to be overridden, i.e. "Text_Bravo". The value is the field name in the feature
   * attributes that contains the value which can be found in the custom dictionary style,
   * i.e. "Text_Lookup".
   */
  public val textFieldOverrides: Map<String, String> get() =
    _textFieldOverrides
      ?: coreDictionaryRenderer.textFieldOverrides.convertToPublic<String, String>().also {
      // Same single-wrap caching as symbologyFieldOverrides. An empty map passed at construction
      // reads back as an empty map.
      _textFieldOverrides = it
    }

  /**
   * Creates a deep copy of a dictionary renderer.
   *
   * @returns a new dictionary renderer containing a deep copy of `this` dictionary renderer.
   */
  override fun clone(): DictionaryRenderer = DictionaryRenderer.Factory.convertToPublic(
    coreDictionaryRenderer.clone() as CoreDictionaryRenderer
  )!!
}
