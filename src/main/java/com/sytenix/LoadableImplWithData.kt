package com.sytenix

import com.sytenix.http.internal.portal.PortalGroupRequest
import com.sytenix.http.internal.portal.PortalUserRequest
import com.sytenix.httpcore.Request
import com.sytenix.mapping.ClientRequestSender
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalGroupLoadableData
import com.sytenix.portal.PortalUserLoadableData
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * An implementation of a [Loadable] object that can be loaded from a [Fetcher] and created with a [creator].
 *
 * @param initialLoadableState The initial load state of the loadable.
 * @param fetcher The fetcher used to fetch the raw data of the object. The `fetcher` may be `null`.
 * @param creator The callback used to create the object from the raw data. The `creator` may be `null`.
 * @param T The type of the loadable object.
 *
 * @property loadStatus see [Loadable.loadStatus].
 * @property fetcher Provides the JSON string used by the `creator`.
 */
public class LoadableImplWithData<T : Any>(
    initialLoadableState: LoadStatus = LoadStatus.NotLoaded,
    private val fetcher: Fetcher? = null,
    private val creator: ((String) -> T)? = null
) : Loadable {

    public constructor(
        initialLoadStatus: LoadStatus = LoadStatus.NotLoaded,
        request: Request,
        initialLoadableData: T? = null,
        creator: (String) -> T
    ) : this(initialLoadStatus, ResponseFetcher(request), creator) {
        // The data is available from getOrNull() right away, but the status stays as given. A
        // later load replaces it with freshly fetched data.
        if (initialLoadableData != null)
            loadableData = initialLoadableData
    }

    /**
     * With no fetcher, the loadable starts Loaded, so load() returns success without fetching.
     */
    public constructor(loadData: T) : this(
        fetcher = null,
        creator = null,
        initialLoadableState = LoadStatus.Loaded
    ) {
        loadableData = loadData
    }

    private val _loadStatus: MutableStateFlow<LoadStatus> = MutableStateFlow(initialLoadableState)
    override val loadStatus: StateFlow<LoadStatus> = _loadStatus.asStateFlow()

    /**
     * The object that is created.
     */
    private var loadableData: T? = null

    /**
     * A mutex to guard the call to load().
     */
    private val mutex: Mutex = Mutex()

    /**
     * Gets the object (of type [T]) that is loaded or `null` if [loadableData] has not been created yet.
     *
     * @return The created object, or null.
     */
    public fun getOrNull(): T? = loadableData

    /**
     * Updates the [loadStatus].
     *
     * @param newLoadStatus The new load status.
     */
    private fun updateStatus(newLoadStatus: LoadStatus) {
        _loadStatus.value = newLoadStatus
    }

    /**
     * Loads the object.
     * If no other loads are pending, this method will update the [loadStatus] accordingly
     * and fetch the object's raw data using the [fetcher]. The [creator] callback is then
     * called to create the object and store it in [loadableData].
     *
     * This method only executes when the object's [loadStatus] state is [LoadStatus.NotLoaded].
     *
     * @return a [Result] containing no data if the [load] completes successfully,
     * or, an error if any occurs during the load. A [CancellationException] is thrown
     * instead of being returned.
     */
    override suspend fun load(): Result<Unit> {
        try {
            when(val currentStatus = loadStatus.value) {
                LoadStatus.Loaded -> return Result.success(Unit)
                is LoadStatus.FailedToLoad -> return Result.failure(currentStatus.error)
                LoadStatus.Loading -> {
                    // A StateFlow gives the current value first, so this returns at once if the
                    // status is already terminal. Otherwise it suspends until another load
                    // finishes.
                    loadStatus.takeWhile { !it.isTerminal }.collect()

                    //Now, the status should be Loaded or FailedToLoad
                    return when(val loadStatus = loadStatus.value) {
                        LoadStatus.Loaded -> Result.success(Unit)
                        is LoadStatus.FailedToLoad -> Result.failure(loadStatus.error)
                        else -> error("load status expected to be Loaded or FailedToLoad")
                    }
                }
                LoadStatus.NotLoaded -> { }
            }

            // Only one fetch runs at a time. Callers that waited on the lock see the holder's
            // result in the recheck below.
            return mutex.withLock {
                // Recheck to prevent a race condition where the loadStatus has changed since the above when statement
                // while the mutex was locked by another invocation.
                when(val currentStatus = loadStatus.value) {
                    LoadStatus.Loaded -> return Result.success(Unit)
                    is LoadStatus.FailedToLoad -> return Result.failure(currentStatus.error)
                    // Loading is only set while this lock is held, so the lock holder is the only
                    // one that could observe it here.
                    LoadStatus.Loading -> error("load status expected to be Loaded or FailedToLoad")
                    LoadStatus.NotLoaded -> { }
                }

                // The status is still NotLoaded, so start loading.
                updateStatus(LoadStatus.Loading)
                // A missing fetcher throws here, and the outer catch turns it into FailedToLoad.
                val fetcher = fetcher ?: error("load status fetcher should not be null")
                val fetchResult = try {
                    fetcher.fetch()
                } catch (e: CancellationException) {
                    updateStatus(LoadStatus.NotLoaded)
                    throw e
                }
                val result: Result<Unit> = if (fetchResult.isFailure) {
                    // A fetch failure is passed through unchanged as the load error.
                    Result.failure(fetchResult.exceptionOrNull()!!)
                } else {
                    runCatching {
                        // A missing creator, or an exception from the creator, becomes a failure
                        // result, and the status becomes FailedToLoad.
                        loadableData = creator?.invoke(fetchResult.getOrNull()!!) ?: error("loadable creator must not be null")
                    }
                }
                // Cancellation is propagated to the caller instead of being returned.
                result.exceptionOrNull()?.let {
                    if (it is CancellationException) {
                        updateStatus(LoadStatus.NotLoaded)
                        throw it
                    }
                }
                result.onFailure {
                    updateStatus(LoadStatus.FailedToLoad(it))
                }.onSuccess {
                    updateStatus(LoadStatus.Loaded)
                }
            }
        } catch (e: Throwable) {
            // Cancellation propagates without recording FailedToLoad. Any other error, including a
            // missing fetcher, ends in FailedToLoad.
            if (e is CancellationException) throw e
            updateStatus(LoadStatus.FailedToLoad(e))
            return Result.failure(e)
        }
    }

    /**
     * Loads the object again if it has not been loaded yet or if it failed to load.
     *
     * @return a [Result] containing no data if the load completes successfully,
     * or, an error if any occurs during the load.
     */
    public override suspend fun retryLoad(): Result<Unit> {
        try {
            when(loadStatus.value) {
                LoadStatus.Loaded -> return Result.success(Unit)
                is LoadStatus.FailedToLoad, LoadStatus.NotLoaded -> {}
                LoadStatus.Loading -> {
                    loadStatus.takeWhile { !it.isTerminal }.collect()
                    //Now, the status should be Loaded or FailedToLoad
                    when(val loadStatus = loadStatus.value) {
                        LoadStatus.Loaded -> return Result.success(Unit)
                        is LoadStatus.FailedToLoad -> return Result.failure(loadStatus.error)
                        else -> error("load status expected to be Loaded or FailedToLoad")
                    }
                }
            }

            return mutex.withLock {
                when(loadStatus.value) {
                    LoadStatus.Loaded -> return Result.success(Unit)
                    is LoadStatus.FailedToLoad, LoadStatus.NotLoaded -> {}
                    LoadStatus.Loading -> error("load status expected to be Loaded or FailedToLoad")
                }
                updateStatus(LoadStatus.Loading)
                val fetcher = fetcher ?: error("load status fetcher should not be null")
                val fetchResult = try {
                    fetcher.fetch()
                } catch (e: CancellationException) {
                    updateStatus(LoadStatus.NotLoaded)
                    throw e
                }
                val result: Result<Unit> = if (fetchResult.isFailure) {
                    Result.failure(fetchResult.exceptionOrNull()!!)
                } else {
                    runCatching {
                        loadableData = creator?.invoke(fetchResult.getOrNull()!!) ?: error("loadable creator must not be null")
                    }
                }
                // Cancellation is propagated to the caller instead of being returned.
                result.exceptionOrNull()?.let {
                    if (it is CancellationException) {
                        updateStatus(LoadStatus.NotLoaded)
                        throw it
                    }
                }
                result.onFailure {
                    updateStatus(LoadStatus.FailedToLoad(it))
                }.onSuccess {
                    updateStatus(LoadStatus.Loaded)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            updateStatus(LoadStatus.FailedToLoad(e))
            return Result.failure(e)
        }
    }

    public override fun cancelLoad() {
        // With no fetcher this does nothing.
        fetcher?.cancel()
    }

    public class ResponseFetcher(request: Request): Fetcher {
        private val pendingRequest: CancellableRequest = CancellableRequest(request)

        override suspend fun fetch(): Result<String> {
            // Cleared when the request is cancelled through cancel(), so that the cancellation is returned as a failure.
            var rethrowCancellationException = true
            return try {
                coroutineScope {
                    // Started unconfined so it runs right away in this thread and installs the
                    // resume callback through awaitCancellation before sendRequest begins. A
                    // cancel() arriving after that point cancels the scope instead of hitting the
                    // default handler.
                    val cancellationJob = launch(Dispatchers.Unconfined) {
                        // Suspend until cancel() is called, then cancel the pending request.
                        awaitCancellation(pendingRequest)
                        // Cleared before the scope is cancelled, so the resulting
                        // CancellationException is returned as a failure rather than rethrown.
                        rethrowCancellationException = false
                        // Cancels sendRequest along with this scope, which makes coroutineScope
                        // throw a CancellationException that the catch below handles.
                        this@coroutineScope.cancel()
                    }
                    val response = ClientRequestSender.sendRequest(
                        pendingRequest.request.url,
                        pendingRequest.request
                    )
                    val result: Result<String> = if (response.isFailure) {
                        Result.failure(response.exceptionOrNull()!!)
                    } else {
                        runCatching {
                            // Response bytes are decoded as UTF-8. Malformed sequences become
                            // replacement characters rather than failing.
                            response.getOrNull()!!.data.decodeToString()
                        }
                    }
                    // A CancellationException from the response or from decoding goes to the
                    // catch, which decides whether to rethrow it.
                    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
                    // The watcher only finishes when cancel() is called, so it is cancelled here.
                    // Otherwise coroutineScope would wait on it and fetch() would not return.
                    cancellationJob.cancel()
                    result
                }
            } catch (e: Throwable) {
                // A cancellation of the caller's own coroutine is rethrown. One caused by cancel()
                // is returned as Result.failure.
                if (e is CancellationException && rethrowCancellationException) throw e
                Result.failure(e)
            }
        }

        override fun cancel() {
            pendingRequest.cancel()
        }

        /**
         * Suspends until the given request is cancelled.
         */
        private suspend fun awaitCancellation(cancellableRequest: CancellableRequest): Unit =
            suspendCancellableCoroutine { continuation ->
                cancellableRequest.onCancelRequest = {
                    continuation.resume(Unit)
                }
                // Cancelling the watcher job normally passes a CancellationException, so the
                // request's cancel action is skipped in that case.
                continuation.invokeOnCancellation {
                    if (it !is CancellationException) {
                        // Cancellation was not requested, execute the default cancellation action.
                        cancellableRequest.onCancelRequest()
                    }
                }
            }

        private class CancellableRequest(val request: Request) {
            /**
             * Default action until awaitCancellation replaces it. Calling cancel() before then
             * throws CancellationException to whoever called cancel().
             */
            var onCancelRequest: () -> Unit = {
                throw CancellationException()
            }

            /**
             * Cancels the request.
             */
            fun cancel() {
                this.onCancelRequest()
            }
        }
    }

    /**
     * Defines a general implementation for a Fetcher to retrieve and manage the raw data needed by the
     * loadable object.
     *
     * The [Fetcher] interface abstracts the fetching mechanism and allows flexibility in the way data
     * is fetched. It also supports cancelling an ongoing fetch.
     *
     * Common implementations of this interface can be found in [ResponseFetcher], which leverages
     * [Request] objects for fetching data.
     *
     * @see LoadableImplWithData
     * @see ResponseFetcher
     * @see Request
     */
    public interface Fetcher {

        /**
         * Fetches the data for the loadable object.
         *
         * @return The raw data as a string.
         */
        public suspend fun fetch(): Result<String>

        /**
         * Cancels the fetching process.
         *
         * This method allows cancellation of any ongoing operations for fetching data.
         *
         */
        public fun cancel()
    }

    internal companion object {
        /**
         * JSON used to decode the loadable data.
         */
        internal val json = Json {
            // Fields in the portal JSON that have no matching property are skipped instead of
            // failing the decode.
            ignoreUnknownKeys = true
        }

        /**
         * Creates a [LoadableImplWithData] instance of type [PortalGroupLoadableData] from the given parameters.
         *
         * @param baseUrl The url of the portal.
         * @param groupId The unique id (guid) of the portal group.
         * @param loadStatus The initial load status of the loadable.
         * @param initialLoadableData data to be used to initialize the [loadableData] field. This parameter can be null
         *
         * @return a [LoadableImplWithData] instance of type [PortalGroupLoadableData]
         */
        fun createForPortalGroup(
            baseUrl: String,
            groupId: String,
            initialLoadableData: PortalGroupLoadableData? = null,
            loadStatus: LoadStatus = LoadStatus.NotLoaded
        ): LoadableImplWithData<PortalGroupLoadableData> = LoadableImplWithData(
            initialLoadStatus = loadStatus,
            request = PortalGroupRequest(baseUrl, groupId),
            initialLoadableData = initialLoadableData,
            creator = { json.decodeFromString<PortalGroupLoadableData>(it) }
        )

        /**
         * The status is NotLoaded even though data is supplied, so load() still fetches the group
         * from the portal. getOrNull() returns the supplied data until then.
         */
        fun createWithPortalGroupLoadableData(
            loadableData: PortalGroupLoadableData,
            portal: Portal,
        ): LoadableImplWithData<PortalGroupLoadableData> {
            return createForPortalGroup(
                baseUrl = portal.url,
                groupId = loadableData.id,
                initialLoadableData = loadableData,
                loadStatus = LoadStatus.NotLoaded
            )
        }

        /**
         * Creates a [LoadableImplWithData] instance of type [PortalUserLoadableData] from the given parameters.
         *
         * @param baseUrl The url of the portal.
         * @param user The portal user to fetch.
         * @param initialLoadableData data to be used to initialize the [loadableData] field. This parameter can be null
         *
         * @return a [LoadableImplWithData] instance of type [PortalUserLoadableData]
         */
        fun createForPortalUser(
            baseUrl: String,
            user: String,
            initialLoadableData: PortalUserLoadableData? = null
        ): LoadableImplWithData<PortalUserLoadableData> = LoadableImplWithData(
            initialLoadStatus = LoadStatus.NotLoaded,
            request = PortalUserRequest(baseUrl, user),
            initialLoadableData = initialLoadableData,
            creator = { json.decodeFromString<PortalUserLoadableData>(it) }
        )
    }
}
