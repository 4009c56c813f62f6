package com.sytenix.mapping.symbology

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionarySymbolStyle
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException

/**
 * A dictionary symbol style. Dictionary symbol styles are specific to each dictionary
 * and have their encoding dependent on the dictionary specification.
 */
public class DictionarySymbolStyle internal constructor(
  internal val coreDictionarySymbolStyle: CoreDictionarySymbolStyle
) : SymbolStyle(coreDictionarySymbolStyle) {

  /**
   * Creates a DictionarySymbolStyle from a portal item. Loads the style resources
   * from the portal item and populates the configurations collection.
   *
   * @param portalItem Portal item for a symbol dictionary style.
   */
  public constructor(portalItem: PortalItem) : this(
    CoreDictionarySymbolStyle(portalItem.corePortalItem)
  ) {
    // Keeps the caller's PortalItem object alongside the core style that was built from its core
    // item.
    _portalItem = portalItem
  }

  // <editor-fold desc="internal">
  internal object Factory : WrappingFactory<CoreDictionarySymbolStyle, DictionarySymbolStyle>(
    { DictionarySymbolStyle(it) }
  )
  // </editor-fold desc="internal">

  public companion object {
    /**
     * Creates a DictionarySymbolStyle from a style URL. The configurations collection is
     * automatically loaded with every configuration defined in the underlying dictionary.
     * @param webStyleUrl Web style as URL to the style file.
     * @returns new dictionary symbol style instance.
    */
    public fun createFromUrl(webStyleUrl: String): DictionarySymbolStyle = Factory.convertToPublic(
      CoreDictionarySymbolStyle.createDictionarySymbolStyleFromURL(webStyleUrl)
    )!!

    /**
     * Loads a DictionarySymbolStyle from a local style file.
     * @param styleFile Local path to the .stylx file.
     * @returns new dictionary symbol style instance.
    */
    public fun createFromFile(styleFile: String): DictionarySymbolStyle = Factory.convertToPublic(
      CoreDictionarySymbolStyle.createFromFile(styleFile)
    )!!
  }

  /**
   * The configurations of this style.
   */
  public val configurations: List<DictionarySymbolStyleConfiguration> get() =
    coreDictionarySymbolStyle.configurations.convertToPublic()

  /**
   * The dictionary name supported by this style.
   */
  public val dictionaryName: String get() =
    coreDictionarySymbolStyle.dictionaryName

  /**
   * The symbology field names used by this style.
   */
  public val symbologyFieldNames: List<String> get() =
    coreDictionarySymbolStyle.symbologyFieldNames.convertToPublic()

  /**
   * The text field names used by this style.
   */
  public val textFieldNames: List<String> get() =
    coreDictionarySymbolStyle.textFieldNames.convertToPublic()

  /**
   * Creates a dictionary symbol from this dictionary style using the given [attributes].
   *
   * @param attributes defining the symbol.
   */
  public suspend fun getSymbol(attributes: Map<String, Any?>): Result<Symbol> = runCatching {
    // Attributes are sent as a STRING-to-VARIANT dictionary, and the task result is unwrapped as a
    // symbol. Any exception from the call, including a failed !! on a null symbol, is caught by
    // runCatching and returned as a failed Result.
    CoreTaskWrapper.Factory.convertToPublic(
      coreDictionarySymbolStyle.getSymbolAsync(attributes.createCoreDictionary(
        CoreElementType.STRING,
        CoreElementType.VARIANT
      ))
    )!!.await { coreElement ->
      Symbol.Factory.convertToPublic(coreElement.valueAsSymbol)!!
    }
  }.also { result ->
    // Cancellation is rethrown instead of being returned as a failure.
    val exception = result.exceptionOrNull()
    // runCatching also catches CancellationException. Returning it as a failure would hide the
    // cancellation from the calling coroutine, so it is thrown again to keep cancellation
    // propagating.
    if (exception is CancellationException) {
      throw exception
    }
  }
}
