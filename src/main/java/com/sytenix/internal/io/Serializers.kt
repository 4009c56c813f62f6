package com.sytenix.internal.io

import com.sytenix.mapping.PortalItemStringSerializer
import com.sytenix.portal.Portal
import com.sytenix.portal.internal.PortalItemsSearchResults

import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * A God's backdoor for decoding a [String] to a [T] using a [LockableStringSerializer] with built-in
 * protection from parallel serialization that may manipulate the attributes of [lockableStringSerializer].
 * [T] should be decoded from its serial representation via the troublesome [lockableStringSerializer] within
 * the boundaries of this function.
 *
 * This function has a side effect of manipulating the contents of [lockableStringSerializer], but these changes
 * are encapsulated by a [Mutex]. Because of this, the [resourceAction] param exists as the only place where
 * side-effect functions may be called that will operate on [lockableStringSerializer].
 *
 * @see PortalItemStringSerializer
 * @param lockableStringSerializer a [LockableStringSerializer] implementation that manages a shared [Mutex]. This
 * param acts as the mutable resource that needs to be locked.
 * @param resourceAction a function that may be applied to [lockableStringSerializer] within the safe
 * boundaries of its mutex. Here, the attributes of 'resource' may be changed temporarily for the benefit
 * of decoding exactly one [T].
 */
internal suspend fun <T, S, R> Json.decodeFromStringWithLockingStringSerializer(
	serializer: KSerializer<T>,
	encodedString: String,
	lockableStringSerializer: LockableStringSerializer<S, R>,
	resourceAction: (LockableStringSerializer<S, R>) -> Unit = {}
): T = with(lockableStringSerializer.lock) {
	// Holding the lock across both steps stops another decode from changing the shared
	// serializer's attributes between setup and decoding.
	withLock {
		// Changes made here are not undone after decoding; they persist until the next caller
		// overwrites them.
		resourceAction(lockableStringSerializer)
		// Runs while the lock is still held; kotlinx Mutex is not reentrant, so this decode must
		// not call back into anything taking the same lock.
		decodeFromString(serializer, encodedString)
	}
}

/**
 * A God's backdoor for decoding a [String] to a [PortalItemsSearchResults] using the locking mechanics of
 * [decodeFromStringWithLockingStringSerializer]. The given [portal] is set as the resource of
 * [PortalItemStringSerializer] while decoding.
 */
internal suspend fun Json.decodePortalItemsSearchResults(encodedString: String, portal: Portal) =
	decodeFromStringWithLockingStringSerializer(
		PortalItemsSearchResults.serializer(),
		encodedString,
		PortalItemStringSerializer,
		resourceAction = { it.resource = portal }
	)
