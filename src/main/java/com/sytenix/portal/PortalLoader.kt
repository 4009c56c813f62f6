package com.sytenix.portal

import com.sytenix.LoadStatus
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreLoadable

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Mutex is required for guarding the setting and accessing the [loadableData] in
 * the critical sections of the [load] function in order to prevent concurrent initialization.
 */
internal class PortalLoader(
    corePortal: CoreLoadable
) : LoadableImplWithCore(corePortal) {

    /**
     * Serializes the fetch-and-initialize sections of load and retryLoad, so only one coroutine
     * drives a load at a time. The others wait on the lock and then see the finished status.
     */
    private val mutex = Mutex()
    /**
     * Must be assigned before load or retryLoad runs. Reading it while unset throws, and the catch
     * block records that as FailedToLoad.
     */
    lateinit var portal: Portal

    // data fetched by the portal's fetchPortalInfo
    private var loadableData: Result<PortalInfo>? = null

    /**
     * A failed load is final here: FailedToLoad returns the stored error without trying again, so
     * retryLoad is the only way to load again.
     */
    override suspend fun load(): Result<Unit> {
        return try {
            // check the current load status
            when (val status = loadStatus.value) {
                is LoadStatus.Loaded -> {
                    return Result.success(Unit)
                }

                is LoadStatus.FailedToLoad -> {
                    return Result.failure(status.error)
                }

                is LoadStatus.Loading -> {
                    // wait until the ongoing load has finished
                    loadStatus.takeWhile { it is LoadStatus.Loading }.collect()
                    // The flow stops at the first status that is not Loading, so the value read
                    // here is expected to be a finished one.
                    return when (val status = loadStatus.value) {
                        is LoadStatus.Loaded -> Result.success(Unit)

                        is LoadStatus.FailedToLoad -> Result.failure((status.error))

                        else -> error("load status expected to be Loaded or FailedToLoad")
                    }
                }

                is LoadStatus.NotLoaded -> {
                    // if NotLoaded, continue
                }
            }

            // The status is checked again under the lock because another caller may have started
            // and finished a load between the unlocked check and acquiring the mutex.
            mutex.withLock {
                // if the status changed (not legal), bail
                if (loadStatus.value != LoadStatus.NotLoaded) {
                    return when (val status = loadStatus.value) {
                        is LoadStatus.Loaded -> {
                            Result.success(Unit)
                        }

                        is LoadStatus.FailedToLoad -> {
                            Result.failure(status.error)
                        }

                        else -> {
                            error("load status expected to be Loaded or FailedToLoad")
                        }
                    }
                }

                // begin loading; the portal info is fetched before initializing through super
                updateStatus(LoadStatus.Loading)

                // Fetches and returns the PortalInfo for given portal.
                val fetchPortalInfoJob = portal.fetchPortalInfo()
                // When the fetch fails, super.load is never called and the status goes straight to
                // FailedToLoad.
                if (fetchPortalInfoJob.isFailure) {
                    val error = fetchPortalInfoJob.exceptionOrNull()!!
                    updateStatus(LoadStatus.FailedToLoad(error))
                    return Result.failure(error)
                }

                // assign in loadableData to be used in portals' load data
                loadableData = fetchPortalInfoJob

                // initialize the rest if portal job succeeded
                val result = super.load()
                val error = result.exceptionOrNull()

                // A failed initialization discards the fetched info, so the portal receives the
                // error instead of that info.
                if (error != null) {
                    loadableData = null
                    portal.setPortalInfoOrError(null, error)
                }

                // update the portal output info if loading was successful
                if (result.isSuccess) {
                    portal.setPortalInfoOrError(loadableData?.getOrNull(), null)
                }

                result
            }
        } catch (e: Throwable) {
            // The coroutine CancellationException is this same type, so cancellation propagates
            // instead of being stored as a load failure.
            if (e is CancellationException) throw e
            updateStatus(LoadStatus.FailedToLoad(e))
            Result.failure(e)
        }
    }

    /**
     * Unlike load, FailedToLoad is treated like NotLoaded and starts a new attempt, while Loaded
     * still returns success without reloading.
     */
    override suspend fun retryLoad(): Result<Unit> {
        return try {
            when (val status = loadStatus.value) {
                is LoadStatus.Loaded -> {
                    return Result.success(Unit)
                }

                is LoadStatus.Loading -> {
                    // wait until the ongoing load has finished
                    loadStatus.takeWhile { it is LoadStatus.Loading }.collect()
                    return when (val status = loadStatus.value) {
                        is LoadStatus.Loaded -> Result.success(Unit)
                        is LoadStatus.FailedToLoad -> Result.failure((status.error))
                        else -> error("load status expected to be Loaded or FailedToLoad")
                    }
                }

                is LoadStatus.NotLoaded, is LoadStatus.FailedToLoad -> {
                    // if NotLoaded or FailedToLoad, repeat
                }
            }

            mutex.withLock {
                // if the status changed (not legal), bail
                if (loadStatus.value != LoadStatus.NotLoaded && loadStatus.value !is LoadStatus.FailedToLoad) {
                    return when (val status = loadStatus.value) {
                        is LoadStatus.Loaded -> Result.success(Unit)
                        is LoadStatus.FailedToLoad -> Result.failure(status.error)
                        else -> error("load status expected to be Loaded or FailedToLoad")
                    }
                }

                // begin loading; the portal info is fetched before initializing through super
                updateStatus(LoadStatus.Loading)

                // Fetches and returns the PortalInfo for given portal.
                val fetchPortalInfoJob = portal.fetchPortalInfo()
                if (fetchPortalInfoJob.isFailure) {
                    val error = fetchPortalInfoJob.exceptionOrNull()!!
                    updateStatus(LoadStatus.FailedToLoad(error))
                    return Result.failure(error)
                }

                // assign in loadableData to be used in portals' load data
                loadableData = fetchPortalInfoJob

                // initialize the rest if portal job succeeded
                val result = super.retryLoad()
                val error = result.exceptionOrNull()

                if (error != null) {
                    loadableData = null
                    portal.setPortalInfoOrError(null, error)
                }

                // update the portal output info if loading was successful
                if (result.isSuccess) {
                    portal.setPortalInfoOrError(loadableData?.getOrNull(), null)
                }

                result
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateStatus(LoadStatus.FailedToLoad(e))
            Result.failure(e)
        }
    }

}
