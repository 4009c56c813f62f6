package com.sytenix.tasks.geocode

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocatorTask
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A task that geocodes, reverse geocodes and suggests places using a locator.
 */
public class LocatorTask(internal val coreLocatorTask: CoreLocatorTask) :
    ApiKeyResource by ApiKeyResourceImpl(coreLocatorTask), Loadable by LoadableImplWithCore(
    coreLocatorTask) {

    /**
     * Creates a locator task using the given uri.
     */
    public constructor(uri: String) : this(CoreLocatorTask(uri))

    /**
     * Backing cache for locatorInfo, filled on first non-null read.
     */
    private var _locatorInfo: LocatorInfo? = null
    public val locatorInfo: LocatorInfo?
        get() {
            // A null conversion is not stored, so every read that gets null asks coreLocatorTask
            // again; only a non-null LocatorInfo is cached and reused.
            return _locatorInfo ?: LocatorInfo.Factory.convertToPublic(coreLocatorTask.locatorInfo).also {
                _locatorInfo = it
            }
        }

    /**
     * Read from coreLocatorTask on every access and never cached.
     */
    public val uri: String
        get() = coreLocatorTask.uri

    /**
     * Geocodes addresses using attributes in a Map as key-value pairs.
     *
     * @param searchValues an attribute Map of address key-values
     * @param parameters the parameters to perform a geocode operation, or null.
     */
    public suspend fun geocode(
        searchValues: Map<String, String>,
        parameters: GeocodeParameters? = null
    ): Result<List<GeocodeResult>> = runCatching<LocatorTask, List<GeocodeResult>> {
        // Cancellation is rethrown in onFailure because runCatching would otherwise turn a
        // cancelled coroutine into an ordinary failed Result and stop it from propagating. Any
        // other throwable, including the NullPointerException from !! when the converted task is
        // null, is returned as a failure. Search values are sent as a string-to-string dictionary.
        CoreTaskWrapper.Factory.convertToPublic(
            coreLocatorTask.geocodeWithSearchValuesAndParameters(
                searchValues.createCoreDictionary(
                    CoreElementType.STRING, // keyType
                    CoreElementType.STRING // valueType
                ),
                parameters?.coreGeocodeParameters
            )
        )!!.await { coreElement ->
            coreElement.valueAsArray.convertToPublic()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Geocodes addresses using a string address input.
     *
     * @param searchText a single line of an address in a string.
     * @param parameters the parameters to perform a geocode operation, or null.
     */
    public suspend fun geocode(
        searchText: String,
        parameters: GeocodeParameters? = null
    ): Result<List<GeocodeResult>> = runCatching<LocatorTask, List<GeocodeResult>> {
        CoreTaskWrapper.Factory.convertToPublic(
            coreLocatorTask.geocodeWithParameters(
                searchText,
                parameters?.coreGeocodeParameters
            )
        )!!.await { coreElement ->
            coreElement.valueAsArray.convertToPublic()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Geocodes using a suggested result object returned from the [suggest] call.
     *
     * @param suggestResult the suggested result obtained from a [suggest] call.
     * @param parameters the parameters to perform a geocode operation, or null.
     */
    public suspend fun geocode(
        suggestResult: SuggestResult?,
        parameters: GeocodeParameters? = null
    ): Result<List<GeocodeResult>> = runCatching<LocatorTask, List<GeocodeResult>> {
        // A null suggestResult is passed to the core task as null rather than being rejected here.
        CoreTaskWrapper.Factory.convertToPublic(
            coreLocatorTask.geocodeWithSuggestResultAndParameters(
                suggestResult?.coreSuggestResult,
                parameters?.coreGeocodeParameters
            )
        )!!.await { coreElement ->
            coreElement.valueAsArray.convertToPublic()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Reverse geocodes a given [Point]. The result is a list of addresses found for the location.
     *
     * @param location the point to reverse geocode.
     * @param parameters the parameters to perform a reverse geocode operation, or null.
     */
    public suspend fun reverseGeocode(
        location: Point,
        parameters: ReverseGeocodeParameters? = null
    ): Result<List<GeocodeResult>> = runCatching<LocatorTask, List<GeocodeResult>> {
        // A null parameters value selects the core overload without parameters instead of passing
        // null through, unlike the geocode overloads.
        if (parameters != null) {
            CoreTaskWrapper.Factory.convertToPublic(
                coreLocatorTask.reverseGeocodeWithParameters(
                    location.corePoint,
                    parameters.coreReverseGeocodeParameters
                )
            )!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic()
            }
        } else {
            CoreTaskWrapper.Factory.convertToPublic(
                coreLocatorTask.reverseGeocode(
                    location.corePoint
                )
            )!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic()
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Suggests places matching the search text.
     *
     * @param searchText a single line of an address in a string.
     * @param parameters the parameters to perform a suggest operation, or null.
     */
    public suspend fun suggest(
        searchText: String,
        parameters: SuggestParameters? = null
    ): Result<List<SuggestResult>> = runCatching<LocatorTask, List<SuggestResult>> {
        // Same rule as reverseGeocode: null parameters calls the core suggest overload that takes
        // only the text.
        if (parameters != null) {
            CoreTaskWrapper.Factory.convertToPublic(
                coreLocatorTask.suggestWithParameters(
                    searchText,
                    parameters.coreSuggestParameters
                )
            )!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic()
            }
        } else {
            CoreTaskWrapper.Factory.convertToPublic(
                coreLocatorTask.suggest(
                    searchText
                )
            )!!.await { coreElement ->
                coreElement.valueAsArray.convertToPublic()
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Builds a LocatorTask around an existing CoreLocatorTask through the primary constructor.
     */
    public companion object Factory : WrappingFactory<CoreLocatorTask, LocatorTask>(::LocatorTask)
}
