package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.symbology.DictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.getCoreElementForDictionarySymbolStyleConfiguration

/**
 * The cast rejects null and any type besides DictionarySymbolStyleConfiguration by throwing.
 */
private object DictionarySymbolStyleConfigurationToCoreElement: (Any?) -> CoreElement by { getCoreElementForDictionarySymbolStyleConfiguration(it as DictionarySymbolStyleConfiguration) }
