package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreUnsupportedSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

///**
// * A Symbol class used as a placeholder when a Symbol type is not supported as public API.
// */
class UnsupportedSymbol : Symbol {


    ///**
    // * Returns a copy of this object.
    // */
    override fun clone(): UnsupportedSymbol {
        // The cast and !! throw if the core clone has another type or conversion returns null.
        return Factory.convertToPublic(coreUnsupportedSymbol.clone() as CoreUnsupportedSymbol)!!
    }

    object Factory : WrapperCachingFactory<CoreUnsupportedSymbol, UnsupportedSymbol>(::UnsupportedSymbol)
    internal val coreUnsupportedSymbol: CoreUnsupportedSymbol
    internal constructor(coreUnsupportedSymbol: CoreUnsupportedSymbol, addToCache: Boolean): super(coreUnsupportedSymbol) {
        this.coreUnsupportedSymbol = coreUnsupportedSymbol
        if (addToCache) {
            // Registered after coreUnsupportedSymbol is assigned, so the cached wrapper is
            // complete.
            Factory.cache(coreUnsupportedSymbol, this)
        }
    }
}
