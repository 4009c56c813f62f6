package com.sytenix

import kotlinx.coroutines.flow.StateFlow

/**
 * An object whose data or metadata is loaded from a source external to the SDK.
 */
public interface Loadable {

    /**
     * The current load status of the object.
     */
    public val loadStatus: StateFlow<LoadStatus>

    /**
     * Loads the object, if it is not loaded yet. A failed load is not tried again, see [retryLoad].
     *
     * @return a [Result] with no data once the object is loaded, or the error of a failed load.
     */
    public suspend fun load(): Result<Unit>

    /**
     * Loads the object again if it has not been loaded yet or if it failed to load.
     *
     * @return a [Result] with no data once the object is loaded, or the error of a failed load.
     */
    public suspend fun retryLoad(): Result<Unit>

    /**
     * Cancels a load that is in progress.
     */
    public fun cancelLoad()
}
