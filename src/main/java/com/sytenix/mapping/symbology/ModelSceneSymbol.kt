package com.sytenix.mapping.symbology

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreModelSceneSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A symbol that visualizes a scene feature as a 3D model.
 */
public class ModelSceneSymbol internal constructor(
    internal val coreModelSceneSymbol: CoreModelSceneSymbol,
    addToCache: Boolean,
) : MarkerSceneSymbol(coreModelSceneSymbol), Loadable by LoadableImplWithCore(coreModelSceneSymbol) {

    /**
     * Public constructors pass true so this wrapper is registered for its core. Factory supplies
     * its own flag when it builds a wrapper.
     */
    init {
        if (addToCache) Factory.cache(coreModelSceneSymbol, this)
    }

    /**
     * Creates a new model symbol using the given [uri].
     */
    public constructor(uri: String) : this(CoreModelSceneSymbol(uri), true)

    /**
     * Creates a new model symbol using the given [uri] and [scale].
     */
    public constructor(uri: String, scale: Float) : this(CoreModelSceneSymbol(uri, scale), true)

    /**
     * A set of units used to determine the symbol's size.
     */
    public var symbolSizeUnits: SymbolSizeUnits
        get() = SymbolSizeUnits.Factory.convertToPublic(coreModelSceneSymbol.symbolSizeUnits)
        set(value) {
            coreModelSceneSymbol.symbolSizeUnits = value.coreSymbolSizeUnits
        }

    /**
     * The URI to the 3D model.
     */
    public val uri: String
        get() = coreModelSceneSymbol.uri

    override fun clone(): ModelSceneSymbol {
        // The cloned core is cast to the concrete type, and !! turns a null result from the
        // factory into a NullPointerException.
        return Factory.convertToPublic(coreModelSceneSymbol.clone() as CoreModelSceneSymbol)!!
    }

    internal object Factory : WrapperCachingFactory<CoreModelSceneSymbol, ModelSceneSymbol>(
        { core, addToCache -> ModelSceneSymbol(core, addToCache) }
    )
}
