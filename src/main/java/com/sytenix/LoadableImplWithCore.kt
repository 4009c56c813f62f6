package com.sytenix

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreDoneLoadingCallbackListener
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreLoadStatus
import com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreLoadable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * An implementation of [Loadable] that loads through a [CoreLoadable] core object.
 *
 * The [loadStatus] follows the core object's load status changes. [load] and [retryLoad] start the
 * core load and suspend until the core object reports that it is done loading.
 */
public open class LoadableImplWithCore(private val coreLoadable: CoreLoadable) : Loadable {

    private val _loadStatus: MutableStateFlow<LoadStatus> =
        MutableStateFlow(publicLoadStatus(coreLoadable.loadStatus))
    override val loadStatus: StateFlow<LoadStatus> = _loadStatus.asStateFlow()

    /**
     * The calls of [load] and [retryLoad] waiting for the core object to be done loading.
     */
    private val waiters = mutableListOf<CancellableContinuation<Result<Unit>>>()

    // The core object keeps its listeners only weakly, so they are held here.
    private val loadStatusChangedListener = CoreLoadStatusChangedCallbackListener { status ->
        updateStatus(publicLoadStatus(status))
    }

    private val doneLoadingListener = CoreDoneLoadingCallbackListener { error: CoreError? ->
        val result: Result<Unit> = error?.let { Result.failure(it.convertToPublic()) } ?: Result.success(Unit)
        val done = synchronized(waiters) { waiters.toList().also { waiters.clear() } }
        done.forEach { if (it.isActive) it.resume(result) }
    }

    init {
        coreLoadable.setLoadStatusChangedCallback(loadStatusChangedListener)
        coreLoadable.setDoneLoadingCallback(doneLoadingListener)
    }

    /**
     * Updates the [loadStatus].
     */
    protected fun updateStatus(newLoadStatus: LoadStatus) {
        _loadStatus.value = newLoadStatus
    }

    /**
     * A failed load is final here: FailedToLoad returns the error without loading again.
     */
    override suspend fun load(): Result<Unit> = when (coreLoadable.loadStatus) {
        CoreLoadStatus.LOADED -> Result.success(Unit)
        CoreLoadStatus.FAILEDTOLOAD -> Result.failure(
            (loadStatus.value as? LoadStatus.FailedToLoad)?.error ?: coreLoadable.loadError!!.convertToPublic()
        )
        else -> awaitDoneLoading { coreLoadable.load() }
    }

    override suspend fun retryLoad(): Result<Unit> =
        if (coreLoadable.loadStatus == CoreLoadStatus.LOADED) Result.success(Unit)
        else awaitDoneLoading { coreLoadable.retryLoad() }

    override fun cancelLoad() {
        coreLoadable.cancelLoad()
    }

    /**
     * Registers the caller as a waiter before [start] runs, so a core object that finishes loading
     * at once still resumes it.
     */
    private suspend fun awaitDoneLoading(start: () -> Unit): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            synchronized(waiters) { waiters.add(continuation) }
            continuation.invokeOnCancellation { synchronized(waiters) { waiters.remove(continuation) } }
            start()
        }

    /**
     * Only a failed status carries the core load error.
     */
    private fun publicLoadStatus(status: CoreLoadStatus): LoadStatus =
        LoadStatus.convertToPublic(
            status,
            if (status == CoreLoadStatus.FAILEDTOLOAD) coreLoadable.loadError else null
        )
}
