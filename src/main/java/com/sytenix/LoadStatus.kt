package com.sytenix

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreLoadStatus

/**
 * Status of data or metadata loaded from a source external to ArcGIS Maps SDK for Kotlin.
 */
public sealed class LoadStatus(internal val coreLoadStatus: CoreLoadStatus) {

    // True once loading has finished, either successfully or with a failure.
    public val isTerminal: Boolean get() = coreLoadStatus == CoreLoadStatus.LOADED ||
            coreLoadStatus == CoreLoadStatus.FAILEDTOLOAD

    /**
     * FailedToLoad falls through to its data-class toString, which includes the error.
     */
    override fun toString(): String {
        return when (this) {
            is NotLoaded -> "NotLoaded"
            is Loading -> "Loading"
            is Loaded -> "Loaded"
            is FailedToLoad -> this.toString()
        }
    }

    /**
     *  The Loaded state indicates that loading succeeded.
     */
    public object Loaded : LoadStatus(CoreLoadStatus.LOADED)

    /**
     * The Loading state indicates that loading is in progress.
     */
    public object Loading : LoadStatus(CoreLoadStatus.LOADING)

    /**
     * The NotLoaded state indicates that the object hasn't been loaded yet.
     */
    public object NotLoaded : LoadStatus(CoreLoadStatus.NOTLOADED)

    /**
     * FailedToLoad indicates that loading has failed.
     *
     * @property error the cause of failure
     */
    public data class FailedToLoad(public val error: Throwable) : LoadStatus(CoreLoadStatus.FAILEDTOLOAD)

    public companion object {
        /**
         * A non-null error always wins: any status paired with an error becomes FailedToLoad.
         */
        public fun convertToPublic(coreLoadStatus: CoreLoadStatus, error: CoreError?): LoadStatus =
            if (error != null) {
                FailedToLoad(error.convertToPublic())
            } else {
                when (coreLoadStatus) {
                    // UNKNOWN is reported as NotLoaded.
                    CoreLoadStatus.UNKNOWN -> NotLoaded
                    CoreLoadStatus.NOTLOADED -> NotLoaded
                    CoreLoadStatus.LOADING -> Loading
                    // FAILEDTOLOAD without an error has no Throwable to carry, so it reaches else
                    // and throws IllegalStateException.
                    CoreLoadStatus.LOADED -> Loaded
                    else -> throw IllegalStateException("error cannot be null when load status is FailedToLoad")
                }
            }
    }
}
