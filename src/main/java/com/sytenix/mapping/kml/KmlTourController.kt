package com.sytenix.mapping.kml

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.jni.CoreCreateAudioPlayerCallbackCallbackListener
import com.sytenix.internal.jni.CoreCurrentPositionChangedCallbackCallbackListener
import com.sytenix.internal.jni.CoreKMLTourController
import com.sytenix.internal.jni.CoreTotalDurationChangedCallbackCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The KML tour controller allows the application to play, pause and reset a [KmlTour].
 *
 * When a tour is set, the controller starts listening to the status of that tour.
 *
 * When the underlying controller asks for an audio player, a new [KmlAudioPlayer] is created
 * and registered through the [registerAudioPlayer] method.
 */
public class KmlTourController internal constructor(
    internal val coreKmlTourController: CoreKMLTourController
) {
    public constructor() : this(CoreKMLTourController())

    /**
     * A [KmlTour] object representing the current tour to be played.
     */
    public var tour: KmlTour? = null
        set(newTour) {
            // listen to the status of the new tour
            setTourStatusListener(newTour)
            // also set the underlying core tour to match
            coreKmlTourController.setTour(newTour?.coreKmlTour)
            // The backing field is written last, after the status listener is swapped and the core
            // controller holds the new tour.
            field = newTour
        }

    /**
     * A job containing the tour's status collection loop.
     */
    internal var job: Job? = null

    /**
     * Keeps a reference to every player created for the core controller. This class only ever adds
     * to it.
     */
    private val audioPlayers = mutableListOf<KmlAudioPlayer>()

    /**
     * Seeded from the core controller so collectors get a value before the first change callback
     * fires.
     */
    private val _currentPosition = MutableStateFlow(coreKmlTourController.currentPosition)

    /**
     * The current position of the tour.
     */
    public val currentPosition: StateFlow<Double> = _currentPosition.asStateFlow()

    /**
     * Held in a field so the listener stays referenced from this controller for as long as the
     * core controller may call it.
     */
    private val currentPositionChangedCallbackListener =
        CoreCurrentPositionChangedCallbackCallbackListener { _currentPosition.value = it }

    private val _totalDuration = MutableStateFlow(coreKmlTourController.totalDuration)

    /**
     * The total duration of the tour.
     */
    public val totalDuration: StateFlow<Double> = _totalDuration.asStateFlow()

    private val totalDurationChangedCallbackListener =
        CoreTotalDurationChangedCallbackCallbackListener { _totalDuration.value = it }

    private val createAudioPlayerCallbackListener =
        CoreCreateAudioPlayerCallbackCallbackListener { coreUrl ->
            registerAudioPlayer(KmlAudioPlayer(coreUrl))
        }

    /**
     * Property initializers run in declaration order before this block, so both flows already
     * exist when a callback first fires.
     */
    init {
        coreKmlTourController.setCurrentPositionChangedCallback(currentPositionChangedCallbackListener)
        coreKmlTourController.setTotalDurationChangedCallback(totalDurationChangedCallbackListener)
        coreKmlTourController.setCreateAudioPlayerCallback(createAudioPlayerCallbackListener)
    }

    /**
     * Pauses the [tour].
     */
    public fun pause() {
        coreKmlTourController.pause()
    }

    /**
     * Starts playing the [tour].
     */
    public fun play() {
        coreKmlTourController.play()
    }

    /**
     * Resets the [tour].
     */
    public fun reset() {
        coreKmlTourController.reset()
    }

    /**
     * Register an external audio player that will be used to play back the KmlSoundCue.
     *
     * @param currentAudioPlayer external audio player that provides the functionality to play back a KmlSoundCue.
     */
    internal fun registerAudioPlayer(currentAudioPlayer: KmlAudioPlayer) {
        // The wrapper is stored before the core controller receives the player.
        audioPlayers.add(currentAudioPlayer)
        coreKmlTourController.registerAudioPlayer(currentAudioPlayer.coreKmlAudioPlayer)
    }

    /**
     * Starts listening to the status of the given tour, replacing any previous listener.
     */
    private fun setTourStatusListener(newTour: KmlTour?) {
        newTour?.let {
            // The previous tour's collection is cancelled first, so only one status collection
            // runs at a time.
            job?.cancel()
            // The collection runs in ArcGISEnvironment.scope, not the caller's scope. It stops
            // only when cancelled here.
            job = ArcGISEnvironment.scope.launch {
                // keep collecting the tour's status while the tour is set
                it.status.collect { }
            }
        } ?: run {
            // A null tour leaves no collection running and clears the job.
            job?.cancel()
            job = null
        }
    }

    /**
     * Goes through the internal constructor, so wrapping an existing core controller never creates
     * another one.
     */
    internal object Factory : WrappingFactory<CoreKMLTourController, KmlTourController>(::KmlTourController)
}
