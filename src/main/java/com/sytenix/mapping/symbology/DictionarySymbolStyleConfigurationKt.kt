package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Get the core element for [DictionarySymbolStyleConfiguration]
 *
 * @suppress
 */
public val DictionarySymbolStyleConfiguration.coreElementForDictionarySymbolStyleConfiguration: CoreElement
  get() = CoreElement.fromDictionarySymbolStyleConfiguration(coreDictionarySymbolStyleConfiguration)
