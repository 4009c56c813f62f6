package com.sytenix.mapping.view

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreIdentifyLayerResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.layers.LayerContent
import com.sytenix.mapping.popup.Popup

/**
 * Represents the result of an identify operation for a given layer.
 */
public class IdentifyLayerResult internal constructor(
    internal val coreIdentifyLayerResult: CoreIdentifyLayerResult
) {

    /**
     * Same caching as the overlay result: only a non-null error is kept, and null reads go back to
     * the core result.
     */
    private var _error: Throwable? = null

    /**
     * Gets the error. Returns `null` if the identify operation did not fail.
     */
    public val error: Throwable?
        get() {
            if (_error == null) _error = coreIdentifyLayerResult.error?.convertToPublic()
            return _error
        }

    /**
     * Gets the Identified geo elements.
     */
    public val geoElements: List<GeoElement>
        get() = coreIdentifyLayerResult.geoElements.convertToPublic()

    /**
     * Returns `true` if the transfer limit was exceeded during the identify operation.
     */
    public val isTransferLimitExceeded: Boolean
        get() = coreIdentifyLayerResult.isTransferLimitExceeded

    private var _layerContent: LayerContent? = null

    /**
     * Gets the layer content on which the identify operation took place.
     */
    public val layerContent: LayerContent
        get() {
            // Converted once and cached, unlike geoElements, popups and sublayerResults, which
            // build a new list on every read.
            if (_layerContent == null) {
                val coreContent = coreIdentifyLayerResult.layerContent
                // !! throws if conversion yields null, and the cast throws ClassCastException if
                // the wrapper is not a LayerContent.
                val internalContent = coreContent.convertToPublic<Any?>()!! as LayerContent
                _layerContent = internalContent
            }
            return _layerContent!!
        }

    /**
     * Gets the list of identified popups.
     */
    public val popups: List<Popup>
        get() = coreIdentifyLayerResult.popups.convertToPublic()

    /**
     * Gets the child results of the identify operation for the specified [layerContent].
     */
    public val sublayerResults: List<IdentifyLayerResult>
        get() = coreIdentifyLayerResult.sublayerResults.convertToPublic()

    internal object Factory : WrappingFactory<CoreIdentifyLayerResult, IdentifyLayerResult>(::IdentifyLayerResult)
}
