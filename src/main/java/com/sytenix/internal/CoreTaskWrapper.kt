package com.sytenix.internal

import com.sytenix.internal.jni.CoreCompletedCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTask
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * CoreTaskWrapper wraps an ArcGIS CoreTask. The addToCache argument allows the object to also be added to the
 * wrapping factory cache, so it has the same instance to work with anywhere in JVM memory.
 */
internal class CoreTaskWrapper(val coreTask: CoreTask, addToCache: Boolean) {

    /**
     * Guards against resuming the continuation more than once if completed fires again, since a
     * second resume throws.
     */
    private val hasListenerBeenCalled = AtomicBoolean(false)
    /**
     * Keeps a reference to the listener from this wrapper, and each await call replaces it with a
     * new listener.
     */
    private var callback: CoreCompletedCallbackListener? = null

    init {
        if (addToCache) {
            // Registers this instance with the factory cache so that later lookups for the same
            // core task return this wrapper.
            Factory.cache(coreTask, this)
        }
    }

    /**
     * Suspends until the core task is completed, for callers that use no result.
     */
    suspend fun await(): Unit = await<Unit>()

    /**
     * Suspends until the core task is completed and returns the result, or throws an exception if the core task failed.
     * @param convert A function for converting the result to a public type that wraps this core element
     * @returns The result of the core task.
     * @throws Throwable If the core task failed.
     */
    suspend fun <T> await(convert: (element: CoreElement) -> T = { _ -> Unit as T }): T =
        suspendCancellableCoroutine { continuation ->
        try {
            hasListenerBeenCalled.set(false)
            callback = object : CoreCompletedCallbackListener() {
                override fun completed() {
                    // getAndSet checks and marks in one atomic step, so only one call proceeds
                    // even when calls race.
                    if (!hasListenerBeenCalled.getAndSet(true)) {
                        try {
                            // get the error, const error reference
                            val error = coreTask.error

                            // check if a core error occurred and if so, throw an exception
                            if (error != null) {
                                continuation.resumeWithException(error.convertToPublic())
                            } else {
                                // use closes the element once convert returns, so convert must
                                // copy out what it needs and not keep the element.
                                coreTask.get().use { element ->
                                    // convert result to public type
                                    val result: T = convert(element)
                                    continuation.resume(result)
                                }
                            }
                        } catch (throwable: Throwable) {
                            // Failures from reading the result or from convert reach the awaiting
                            // caller instead of escaping into the completion callback.
                            continuation.resumeWithException(throwable)
                        }
                    }
                }
            }
            coreTask.setTaskCompletedCallback(callback)
            // Coroutine cancellation also cancels the core task. If completion still arrives
            // later, the resume is ignored because the continuation is already cancelled.
            continuation.invokeOnCancellation { coreTask.cancel() }
        } catch (throwable: Throwable) {
            // A failure while registering the callback is reported from await as an exception.
            continuation.resumeWithException(throwable)
        }
    }

    object Factory : WrapperCachingFactory<CoreTask, CoreTaskWrapper>(::CoreTaskWrapper)
}
