package com.sytenix.mapping.view

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreIdentifyGraphicsOverlayResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.popup.Popup

/**
 * Represents the result of an identify operation for a specific [GraphicsOverlay].
 */
public class IdentifyGraphicsOverlayResult internal constructor(
    internal val coreIdentifyGraphicsOverlayResult: CoreIdentifyGraphicsOverlayResult
) {

    /**
     * Caches a converted error; a null result is not cached, so each read re-queries the core
     * result until an error exists.
     */
    private var _error: Throwable? = null

    /**
     * Gets the error. Returns `null` if the identify operation did not fail.
     */
    public val error: Throwable?
        get() {
            if (_error == null) _error =
                coreIdentifyGraphicsOverlayResult.error?.convertToPublic()
            return _error
        }

    /**
     * Gets the Identified graphics.
     */
    public val graphics: List<Graphic>
        get() = coreIdentifyGraphicsOverlayResult.graphics.convertToPublic()

    /**
     * Converted once on first read and then reused, so repeated reads return the same wrapper.
     */
    private var _graphicsOverlay: GraphicsOverlay? = null

    /**
     * Gets the graphics overlay on which the identify operation took place.
     */
    public val graphicsOverlay: GraphicsOverlay
        get() {
            if (_graphicsOverlay == null)
                // !! throws NullPointerException if the core result has no overlay or conversion
                // yields null.
                _graphicsOverlay =
                    GraphicsOverlay.Factory.convertToPublic(coreIdentifyGraphicsOverlayResult.graphicsOverlay)!!
            return _graphicsOverlay!!
        }

    /**
     * Gets the list of identified popups.
     */
    public val popups: List<Popup>
        get() = coreIdentifyGraphicsOverlayResult.popups.convertToPublic()

    internal object Factory : WrappingFactory<CoreIdentifyGraphicsOverlayResult, IdentifyGraphicsOverlayResult>(
        ::IdentifyGraphicsOverlayResult
    )
}
