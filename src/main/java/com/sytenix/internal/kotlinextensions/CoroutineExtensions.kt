package com.sytenix.internal.kotlinextensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Creates a scope whose children fail independently of each other, running on [context].
 */
internal fun createSupervisorScope(context: CoroutineContext = Dispatchers.Default): CoroutineScope =
    CoroutineScope(SupervisorJob() + context)

/**
 * Launches a coroutine in the [owner]'s lifecycle scope that collects this flow with [action]
 * each time the lifecycle reaches [minActiveState], and stops collecting when it falls below it.
 */
internal inline fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    crossinline action: suspend CoroutineScope.(T) -> Unit
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(minActiveState) {
        collect { action(it) }
    }
}
