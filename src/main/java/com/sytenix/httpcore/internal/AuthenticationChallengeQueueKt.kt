package com.sytenix.httpcore.internal

/**
 * Finds and removes challenges that [item] matches, marking them as completed with the [item]'s result.
 */
internal fun MutableList<AuthenticationChallengeQueue.QueueItem>.sanitizeChallenges(item: AuthenticationChallengeQueue.QueueItem) {
    // Removal goes through the iterator so the list can shrink mid-loop without a
    // ConcurrentModificationException.
    val itemsToRemove = this.iterator()
    while (itemsToRemove.hasNext()) {
        val currentItem = itemsToRemove.next()
        if (currentItem matches item) {
            itemsToRemove.remove()
            currentItem.complete(item)
        }
    }
}

/**
 * Plain-function form of [MutableList.sanitizeChallenges].
 */
@JvmName("sanitizeChallengesOf")
internal fun sanitizeChallenges(queue: MutableList<AuthenticationChallengeQueue.QueueItem>, item: AuthenticationChallengeQueue.QueueItem) =
    queue.sanitizeChallenges(item)
