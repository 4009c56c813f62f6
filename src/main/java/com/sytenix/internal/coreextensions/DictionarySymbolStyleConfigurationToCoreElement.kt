/*
 * Casts its argument to DictionarySymbolStyleConfiguration and returns
 * coreElementForDictionarySymbolStyleConfiguration; a null or differently typed argument makes the
 * cast throw before any conversion happens.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.symbology.DictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.coreElementForDictionarySymbolStyleConfiguration

internal object DictionarySymbolStyleConfigurationToCoreElement: (Any?) -> CoreElement by { (it as DictionarySymbolStyleConfiguration).coreElementForDictionarySymbolStyleConfiguration }
