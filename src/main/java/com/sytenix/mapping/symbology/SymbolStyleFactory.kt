/*
 * Chooses the public wrapper for a core symbol style by its object type: dictionary styles go
 * through the DictionarySymbolStyle factory, and plain styles go through the base WrappingFactory,
 * which builds a SymbolStyleImpl.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreDictionarySymbolStyle
import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.internal.jni.CoreSymbolStyleType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class that wraps core symbol styles in the public type matching their object type.
 */
public open class SymbolStyleFactory public constructor(): WrappingFactory<CoreSymbolStyle, SymbolStyle>(::SymbolStyleImpl) {

    /**
     * A null core object, or any type not listed, yields null.
     */
    override fun convertToPublic(coreObject: CoreSymbolStyle?): SymbolStyle? =
        when (coreObject?.objectType) {
            CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE -> DictionarySymbolStyle.Factory
                .convertToPublic(coreObject as CoreDictionarySymbolStyle)!!
            CoreSymbolStyleType.SYMBOLSTYLE -> super.convertToPublic(coreObject)
            else -> null
        }


}
