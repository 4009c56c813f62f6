package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreDictionarySymbolStyleConfiguration
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A symbol style configuration.
 */
public class DictionarySymbolStyleConfiguration internal constructor(
  internal val coreDictionarySymbolStyleConfiguration: CoreDictionarySymbolStyleConfiguration
) {

  // <editor-fold desc="internal">
  internal object Factory : WrappingFactory<CoreDictionarySymbolStyleConfiguration, DictionarySymbolStyleConfiguration>(
    { DictionarySymbolStyleConfiguration(it) }
  )
  // </editor-fold desc="internal">

  /**
   * List of defined domain values.
   */
  public val domain: List<Any> get() =
    coreDictionarySymbolStyleConfiguration.domain.convertToPublic()

  /**
   * The information for the current configuration property.
   */
  public val info: String get() = coreDictionarySymbolStyleConfiguration.info

  /**
   * The name of the configuration property.
   */
  public val name: String get() = coreDictionarySymbolStyleConfiguration.name

  /**
   * Null means the value has not been read yet. The getter's !! treats a null core value as an
   * error rather than caching it.
   */
  private var _value: Any? = null
  /**
   * Gets and sets the value selected for the configuration property.
   */
  public var value: Any
    get() = _value
      ?: coreDictionarySymbolStyleConfiguration.value.convertToPublic<Any?>()!!.also {
      _value = it
    }
    set(value) {
      // The cache is updated before the core, so a get right after a set returns this exact object
      // without converting it back from the core element.
      _value = value
      coreDictionarySymbolStyleConfiguration.value = value.coreElement
    }
}
