package com.sytenix.mapping.kml

import android.media.MediaPlayer
import android.net.Uri
import android.webkit.URLUtil
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext
import com.sytenix.internal.jni.CoreCurrentPositionCallbackCallbackListener
import com.sytenix.internal.jni.CoreDestroyCallbackCallbackListener
import com.sytenix.internal.jni.CoreKMLAudioPlayer
import com.sytenix.internal.jni.CorePauseCallbackCallbackListener
import com.sytenix.internal.jni.CorePlayCallbackCallbackListener
import com.sytenix.internal.jni.CoreTotalDurationCallbackCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This class represents a KML Audio Player used for accessing and interacting with
 * KML audio cues.
 */
public class KmlAudioPlayer internal constructor(internal val coreKmlAudioPlayer: CoreKMLAudioPlayer) {

    /**
     * Instantiates a new KML audio player with the provided source.
     *
     * @param source string value identifying the source of the audio asset to be played.
     */
    public constructor(source: String) : this(CoreKMLAudioPlayer(source))

    /**
     * Type representing a factory class used to wrap an KMLAudioPlayer internal
     * type with a public object.
     */
    internal object Factory :
        WrappingFactory<CoreKMLAudioPlayer, KmlAudioPlayer>(
            { KmlAudioPlayer(it) }
        )

    /** A MediaPlayer instance that controls background audio playback. */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * A flag indicating whether the audio player is in the process of preparing
     * the audio source for playback.
     */
    private val pendingPlay = AtomicBoolean(false)

    /** Callback listener that handles audio playback when triggered. */
    private val playCallbackListener = CorePlayCallbackCallbackListener { play() }

    /** Callback listener that handles audio pause when triggered. */
    private val pauseCallbackListener = CorePauseCallbackCallbackListener { pause() }

    /** Callback listener that handles audio destruction when triggered. */
    private val destroyCallbackListener = CoreDestroyCallbackCallbackListener { destroy() }

    /** Callback listener that retrieves the current playback position when triggered. */
    private val currentPositionCallbackListener = CoreCurrentPositionCallbackCallbackListener {
        // MediaPlayer reports milliseconds and the core expects seconds, so 2500 ms becomes 2.5.
        // After destroy the player is null, so 0.0 is reported.
        currentPosition = mediaPlayer?.let { it.currentPosition / 1000.0 } ?: 0.0
    }

    /** Callback listener that retrieves the total duration of the audio when triggered. */
    private val totalDurationCallbackListener = CoreTotalDurationCallbackCallbackListener {
        // This uses the same millisecond-to-second conversion, and reports 0.0 once the player has
        // been released.
        totalDuration = mediaPlayer?.let { it.duration / 1000.0 } ?: 0.0;
    }

    init {
        coreKmlAudioPlayer.apply {
            // sets callbacks for each kml audio player object
            setPlayCallback(playCallbackListener)
            setPauseCallback(pauseCallbackListener)
            setDestroyCallback(destroyCallbackListener)
            setGetCurrentPositionCallback(currentPositionCallbackListener)
            setGetTotalDurationCallback(totalDurationCallbackListener)
        }

        // source is read from the core object, so a player also loads its audio when it is wrapped
        // through Factory, not only when built from a string.
        mediaPlayer = MediaPlayer()

        try {
            // determine the type of source and load the audio cue accordingly
            when {
                // Only http and https sources load asynchronously. Any other source is treated as
                // a local data source and prepared synchronously on the calling thread.
                URLUtil.isHttpUrl(source) || URLUtil.isHttpsUrl(source) -> {
                    loadAudioCueAsync(source)
                }
                else -> {
                    mediaPlayer?.setDataSource(source)
                    mediaPlayer?.prepare()
                }
            }
        } catch (e: IOException) {
            // A source that fails to load releases the player, so later play, pause, position and
            // duration calls become no-ops or report 0.0.
            destroy()
        }
    }

    /**
     * Handles the playback of a KML audio cue.
     *
     * Asynchronously loads the audio source from a remote URL and starts playback
     * as soon as the audio source is ready. The playback position is advanced by
     * the time elapsed since loading started.
     *
     * The preparation process for the audio player is monitored, and once it completes
     * successfully, the audio starts playing through the [play] method
     */
    private fun loadAudioCueAsync(audioSourceUri: String) {
        // setDataSource with a Uri needs a Context. The applicationContext!! below depends on this
        // check having passed.
        ArcGISEnvironment.checkApplicationContext()
        // The time is taken before preparation starts, so the prepared listener can measure how
        // long loading took.
        val startTime = System.currentTimeMillis().toDouble()
        // This is set before prepareAsync, so play requests that arrive during preparation are
        // ignored. The prepared listener clears the flag and starts playback itself.
        pendingPlay.set(true)

        mediaPlayer?.apply {
            setDataSource(
                ArcGISEnvironment.applicationContext!!,
                Uri.parse(audioSourceUri)
            )

            setOnPreparedListener {
                // Skips ahead by the loading time so the cue stays aligned to when it was
                // requested. For example, a 1.2 s load seeks to 1200 ms.
                it?.seekTo((System.currentTimeMillis() - startTime).toInt())
                pendingPlay.set(false)
                play()
            }

            prepareAsync()
        }
    }

    /**
     * Handles the playback of the KML audio cue.
     *
     * Ensures that playback is initiated only if no preparation is pending
     * and the media player is not already playing.
     */
    private fun play() {
        // Starting is refused while preparation is pending or the cue is already playing, so
        // repeated play requests never restart the audio.
        if (!pendingPlay.get() && mediaPlayer?.isPlaying != true) {
            mediaPlayer?.start()
        }
    }

    /**
     * Pauses playback of the KML audio cue.
     */
    private fun pause() {
        mediaPlayer?.pause()
    }

    /**
     * Releases the media player instance and resets the player reference.
     */
    private fun destroy() {
        mediaPlayer?.release()
        // Clearing the reference makes repeated destroy calls and any later callbacks harmless
        // no-ops.
        mediaPlayer = null
    }

    /**
     * The current position of the audio cue in seconds.
     */
    internal var currentPosition: Double
        get() = coreKmlAudioPlayer.currentPosition
        set(currentPosition) {
            coreKmlAudioPlayer.currentPosition = currentPosition
        }

    /**
     * The source URI of the audio asset to be played.
     */
    internal val source: String
        get() = coreKmlAudioPlayer.source

    /**
     * The total duration of the audio in seconds.
     */
    internal var totalDuration: Double
        get() = coreKmlAudioPlayer.totalDuration
        set(totalDuration) {
            coreKmlAudioPlayer.totalDuration = totalDuration
        }
}
