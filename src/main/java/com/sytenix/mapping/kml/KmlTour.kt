/*
 * Wraps a core KML tour and mirrors its playback status into a read-only state flow, which starts
 * from the core tour's current status and is updated by a callback registered at construction.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLTour
import com.sytenix.internal.jni.CoreTourStatusChangedCallbackCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A Kml tour, a set of sequentially timed animations through placemarks and custom views. */
public class KmlTour internal constructor(internal val coreKmlTour: CoreKMLTour, addToCache: Boolean) :
    KmlNode(coreKmlTour) {

    private val _status: MutableStateFlow<KmlTourStatus> = MutableStateFlow(
        KmlTourStatus.Factory.convertToPublic(coreKmlTour.tourStatus)
    )

    /** The playback status of the tour. */
    public val status: StateFlow<KmlTourStatus>

    /**
     * Held in a field, the listener stays referenced as long as this wrapper does; each new core
     * status is converted before it replaces the flow value.
     */
    private val tourStatusChangedCallbackListener: CoreTourStatusChangedCallbackCallbackListener = CoreTourStatusChangedCallbackCallbackListener { newStatus ->
        _status.value = KmlTourStatus.Factory.convertToPublic(newStatus)
    }

    init {
        status = _status.asStateFlow()

        if (addToCache) Factory.cache(coreKmlTour, this)
        // Runs whether or not addToCache is true, so every wrapper registers its own listener.
        coreKmlTour.setTourStatusChangedCallback(tourStatusChangedCallbackListener)
    }

    internal object Factory : WrapperCachingFactory<CoreKMLTour, KmlTour>(::KmlTour)
}
