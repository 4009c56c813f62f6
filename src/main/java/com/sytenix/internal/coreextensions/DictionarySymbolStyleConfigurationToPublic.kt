/*
 * Produces a public DictionarySymbolStyleConfiguration from a CoreElement by reading the element's
 * typed value and delegating the conversion to that class's factory.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.mapping.symbology.DictionarySymbolStyleConfiguration

internal object DictionarySymbolStyleConfigurationToPublic : (CoreElement) -> DictionarySymbolStyleConfiguration? {
    override fun invoke(element: CoreElement): DictionarySymbolStyleConfiguration? {
      return DictionarySymbolStyleConfiguration.Factory.convertToPublic(element.valueAsDictionarySymbolStyleConfiguration)
    }
}
