package com.sytenix.mapping.symbology

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal
import java.util.concurrent.CancellationException

/**
 * The base class for any type of symbol style. A symbol style is a collection of symbols.
 *
 * A style can be opened from a portal item, a portal style name, a style file or a web URL,
 * and can be searched for symbols or asked for a symbol by its key.
 */
public sealed class SymbolStyle(
    internal val coreSymbolStyle: CoreSymbolStyle
) : Loadable by LoadableImplWithCore(coreSymbolStyle) {

    /** Indicates the object type of the symbol style. */
    internal val objectType: SymbolStyleType
        get() = SymbolStyleType.Factory.convertToPublic(coreSymbolStyle.objectType)

    /** Cached public wrapper of the core portal. */
    protected var _portal: Portal? = null

    /**
     * The portal from where this style originates.
     */
    public val portal: Portal?
        get() = _portal ?: run {
            // A null result is stored but not kept, so later reads ask the core again until it
            // reports a portal. A portal passed to the style-name constructor is returned as the
            // same instance.
            Portal.Factory.convertToPublic(coreSymbolStyle.portal).also { _portal = it }
        }

    /** Cached public wrapper of the core portal item. */
    internal var _portalItem: PortalItem? = null

    /**
     * The portal item from which the style originates.
     */
    public val portalItem: PortalItem?
        get() = _portalItem ?: run {
            // As with portal, a null result is re-queried on each read. The portal-item
            // constructor presets this cache, so the caller gets back its own PortalItem instance.
            PortalItem.Factory.convertToPublic(coreSymbolStyle.portalItem).also { _portalItem = it }
        }

    /** The full file location of the style stylx on disk or its web URL location. */
    public val styleLocation: String
        get() = coreSymbolStyle.styleLocation

    /** The name of a portal style or locally stored file style. */
    public val styleName: String
        get() = coreSymbolStyle.styleName

    /**
     * The URL of the symbol style.
     */
    public val url: String?
        get() = coreSymbolStyle.getURL()

    /**
     * Returns the default search parameters configured for the symbol style asynchronously.
     *
     * @return The default [SymbolStyleSearchParameters] of the symbol style.
     */
    public suspend fun getDefaultSearchParameters(): Result<SymbolStyleSearchParameters> =
        runCatching {
            // runCatching also catches CancellationException, so onFailure rethrows it to keep
            // coroutine cancellation working. Any other error, including a null from a !! here, is
            // returned as a failed Result.
            CoreTaskWrapper.Factory.convertToPublic(coreSymbolStyle.getDefaultSearchParametersAsync())!!
                .await { coreElement ->
                    SymbolStyleSearchParameters.Factory.convertToPublic(
                        coreElement.valueAsSymbolStyleSearchParameters
                    )!!
                }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Fetches a symbol from the style using the full symbol key.
     *
     * @param keys the complete symbol key
     * @return the symbol
     */
    public suspend fun getSymbol(keys: Iterable<String>): Result<Symbol> =
        runCatching {
            // The keys are copied into a core string vector before the task starts. Changing the
            // iterable afterwards has no effect on this request.
            CoreTaskWrapper.Factory.convertToPublic(
                coreSymbolStyle.getSymbolAsync(createCoreVector(keys, CoreElementType.STRING))
            )!!
                .await { coreElement -> Symbol.Factory.convertToPublic(coreElement.valueAsSymbol)!! }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Performs a search using the supplied search parameters.
     *
     * @param searchParameters The search parameters to search the symbol style with
     * @return the search results
     */
    public suspend fun searchSymbols(
        searchParameters: SymbolStyleSearchParameters
    ): Result<List<SymbolStyleSearchResult>> = runCatching {
        // The core array of results is converted element by element into a public list when the
        // task completes.
        CoreTaskWrapper.Factory.convertToPublic(
            coreSymbolStyle.searchSymbolsAsync(searchParameters.coreSymbolStyleSearchParameters)
        )!!
            .await { coreElement -> coreElement.valueAsArray.convertToPublic<SymbolStyleSearchResult>() }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Factory that wraps core symbol styles in their public type.
     */
    public object Factory : SymbolStyleFactory()

    /**
     * createWithFile and createWithUrl go through Factory, so the returned type follows the core
     * object type. Their !! throws when Factory returns null for an unrecognised type.
     */
    public companion object {

        /**
         * Create a symbol style using the [portalItem] passed in. The portal item must reference a stylx file.
         *
         * @param portalItem the resulting [SymbolStyle] will be loaded & validated using this portal item.
         */
        public fun createWithPortalItem(portalItem: PortalItem): SymbolStyle =
            SymbolStyleImpl(portalItem)


        /**
         * Create a portal style using the [styleName] passed in.
         *
         * @param styleName The name of a portal style to load
         * @param portal The portal containing the style
         */
        public fun createWithStyleNameAndPortal(styleName: String, portal: Portal? = null): SymbolStyle =
            SymbolStyleImpl(styleName, portal)

        /**
         * Create a symbol style using an [styleFile] location on a file system or a web location.
         *
         * @param styleFile The style file can be a local style resource on disk or a platform URL.
         * @return the symbol style
         */
        public fun createWithFile(styleFile: String): SymbolStyle = Factory.convertToPublic(
            CoreSymbolStyle(styleFile)
        )!!

        /**
         * Create a symbol style using a [webStyleUrl].
         *
         * For example: "https://www.arcgis.com/arcgis/rest/services/Client_Storage_Styles/FeatureServer/8?f=pjson"
         *
         * @param webStyleUrl The symbol style URL for example: "https://www.arcgis.com/.../FeatureServer/8?f=pjson"
         * @return the symbol style
         */
        public fun createWithUrl(webStyleUrl: String): SymbolStyle = Factory.convertToPublic(
            CoreSymbolStyle.createSymbolStyleFromURL(webStyleUrl)
        )!!
    }
}
