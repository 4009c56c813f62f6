package com.sytenix.httpcore.internal

import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallenge
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredentialStore
import java.io.Closeable
import kotlin.properties.Delegates
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

/**
 * Manages the queueing of authentication challenges.
 */
internal class AuthenticationChallengeQueue(private val scope: CoroutineScope) : Closeable {
    /**
     * An interface that requires a challengeItem to be invoked and completed.
     */
    interface QueueItem {
        /**
         * Delegates to the consumer to invoke the challenge.
         */
        suspend fun invoke()

        /**
         * Checks if the given queue item matches this queue item.
         */
        infix fun matches(other: QueueItem): Boolean

        /**
         * Completes this queue item with another queue item.
         */
        fun complete(challenge: QueueItem)
    }

    internal sealed class QueueMsg {
        /**
         * A message to enqueue an authentication challenge.
         */
        data class EnqueueChallenge(val challenge: QueueItem) : QueueMsg()

        /**
         * A message to sanitize the queue of authentication challenges.
         */
        data class SanitizeQueueAndProceed(val challenge: QueueItem) : QueueMsg()
    }

    /**
     * The queue actor that manages the queue of authentication challenges.
     * The queue ensures that a single authentication challenge is processed at a time.
     */
    @OptIn(ObsoleteCoroutinesApi::class)
    private val queueActor = scope.actor<QueueMsg>(start = CoroutineStart.LAZY, capacity = Channel.UNLIMITED) {
        // this is the current item that is being processed
        var currentItem: QueueItem? = null
        // this is the queue of challenges that are waiting to be processed
        val unverified = mutableListOf<QueueItem>()

        // The actor starts lazily on the first send; UNLIMITED capacity means send never suspends,
        // and this loop ends once close() closes the channel.
        for (item in channel) {
            // process the item
            when (item) {
                is QueueMsg.EnqueueChallenge -> {
                    // this is a new enqueued challenge
                    if (currentItem == null) {
                        // no current item, so we can set this as the current item and invoke
                        currentItem = item.challenge
                        // The handler runs in a child coroutine so this loop keeps receiving
                        // messages while it waits; currentItem stays set until that item's
                        // SanitizeQueueAndProceed arrives, which keeps only one challenge in
                        // flight at a time.
                        launch { invokeChallenge(item.challenge) }
                    } else {
                        // there is a current item, so we queue this challenge at the front of the queue
                        unverified.add(0, item.challenge)
                    }
                }

                is QueueMsg.SanitizeQueueAndProceed -> {
                    // a challenge has been answered, so we can remove it from the queue
                    currentItem = null

                    // now check if the next challenge can proceed
                    sanitizeChallenges(unverified, item.challenge)

                    // take the last item in the list and invoke it
                    val nextItem = unverified.lastOrNull()
                    // New challenges are inserted at index 0, so the last element is the oldest
                    // waiting one and challenges run in the order they arrived.
                    if (nextItem != null) {
                        unverified.remove(nextItem)
                        currentItem = nextItem
                        launch { invokeChallenge(nextItem) }
                    }
                }
            }
        }
    }

    /**
     * After the actor is closed, any later send to it throws, including the one inside enqueue.
     */
    override fun close() {
        // close the network credential store
        networkCredentialStore.close()
        // close the queue actor
        queueActor.close()
    }

    /**
     * Network authentication challenge handler.
     */
    var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler? = null

    /**
     * ArcGIS authentication challenge handler.
     */
    var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler? = null

    /**
     * This is declared before networkCredentialStore because the store's initializer reads it. A
     * new callback is forwarded to whichever store is current, and replacing the store runs the
     * callback once, detaches it from the old store and attaches it to the new one.
     */
    var onCredentialStoreCleared: () -> Unit by Delegates.observable({}) { _, _, newValue ->
        networkCredentialStore.onStoreCleared = newValue
    }

    /**
     * Network credential store.
     */
    var networkCredentialStore: NetworkCredentialStore by Delegates.observable(
        NetworkCredentialStore().apply { onStoreCleared = onCredentialStoreCleared },
        onChange = { _, oldValue, newValue ->
            onCredentialStoreCleared()
            oldValue.onStoreCleared = {}
            newValue.onStoreCleared = onCredentialStoreCleared
        }
    )

    /**
     * Invokes the authentication challenge through the queue.
     */
    private suspend fun invokeChallenge(challengeItem: QueueItem) {
        // invoke the challenge
        challengeItem.invoke()
        // notify the queue actor that this challenge is handled
        queueActor.send(QueueMsg.SanitizeQueueAndProceed(challengeItem))
    }

    /**
     * Enqueues a new Network authentication challenge.
     */
    suspend fun enqueue(challenge: NetworkAuthenticationChallenge): NetworkAuthenticationChallengeResponse {
        // create a queue item
        val item = NetworkAuthenticationChallengeQueueItem(networkAuthenticationChallengeHandler, challenge, networkCredentialStore)
        // enqueue the item
        queueActor.send(QueueMsg.EnqueueChallenge(item))
        // return the response
        return item.awaitResponse()
    }

    /**
     * Enqueues a new ArcGIS authentication challenge.
     */
    suspend fun enqueue(challenge: ArcGISAuthenticationChallenge): ArcGISAuthenticationChallengeResponse {
        // create a queue item
        val item = ArcGISAuthenticationChallengeQueueItem(arcGISAuthenticationChallengeHandler, challenge)
        // enqueue the item
        queueActor.send(QueueMsg.EnqueueChallenge(item))
        // return the response
        return item.awaitResponse()
    }

    /**
     * Implementation of [QueueItem] for Network authentication challenges.
     */
    class NetworkAuthenticationChallengeQueueItem(
        private val handler: NetworkAuthenticationChallengeHandler?,
        internal val challenge: NetworkAuthenticationChallenge,
        private val networkCredentialStore: NetworkCredentialStore
    ) : QueueItem {
        /**
         * The response to the authentication challenge.
         */
        var response: NetworkAuthenticationChallengeResponse = NetworkAuthenticationChallengeResponse.Cancel
            /**
             * Stays Cancel until invoke or complete assigns it.
             */
            private set

        /**
         * CompletableDeferred keeps only its first completion; later complete calls return false
         * and leave the awaited value unchanged.
         */
        private val deferred = CompletableDeferred<NetworkAuthenticationChallengeResponse>()

        /**
         * Lookup order is stored credential, then proposed credential, then the handler; only the
         * handler path can propose a new credential. A missing handler answers ContinueAndFail.
         */
        override suspend fun invoke() {
            // check if there is a matching credential in the network credential store
            val credential = networkCredentialStore.getCredential(challenge)
            if (credential != null) {
                // associated credential found
                response = NetworkAuthenticationChallengeResponse.ContinueWithCredential(credential)
                deferred.complete(response)
                return
            }

            // no credential found for this challenge, check if there is a proposed credential for this domain
            val proposedCredential = networkCredentialStore.getProposedCredential(challenge)
            if (proposedCredential != null) {
                // proposed credential found for this domain
                response = NetworkAuthenticationChallengeResponse.ContinueWithCredential(proposedCredential)
                deferred.complete(response)
                return
            }

            // The try also covers proposeCredential, so a failure while proposing turns even a
            // handler's credential into ContinueAndFailWithError.
            try {
                // no suitable credential found, we need to handle this challenge
                response = handler?.handleNetworkAuthenticationChallenge(challenge) ?: NetworkAuthenticationChallengeResponse.ContinueAndFail
                // proposeCredential() will  store a proposed credential for this challenge
                // if the current challenge is answered with a credential
                // then the answered credential may be able to satisfy other challenges for this same host domain
                proposeCredential(response)
            } catch (e: Throwable) {
                // if the challenge handling failed, we need to fail with this error
                response = NetworkAuthenticationChallengeResponse.ContinueAndFailWithError(e)
                deferred.complete(response)
                return
            }
            deferred.complete(response)
        }

        /**
         * Checks if the given queue item matches this queue item.
         */
        override fun matches(other: QueueItem): Boolean {
            // Only the authentication type and the hostname, compared ignoring case, decide a
            // match.
            return (other is NetworkAuthenticationChallengeQueueItem
                    && other.challenge.networkAuthenticationType == challenge.networkAuthenticationType
                    && challenge.hostname.equals(other.challenge.hostname, ignoreCase = true))
        }

        /**
         * Completes this queue item with the response of the given queue item.
         */
        override fun complete(challenge: QueueItem) {
            // Completing from an item of the other kind throws IllegalStateException.
            check(challenge is NetworkAuthenticationChallengeQueueItem)
            response = challenge.response
            deferred.complete(response)
        }

        /**
         * Waits for the response to this queue item.
         */
        suspend fun awaitResponse(): NetworkAuthenticationChallengeResponse {
            // Suspends until invoke or complete finishes the deferred.
            return deferred.await()
        }

        /**
         * Only a ContinueWithCredential response is proposed, keyed by the challenge's hostname so
         * later challenges for that host can reuse it.
         */
        private suspend fun proposeCredential(response: NetworkAuthenticationChallengeResponse) {
            // if the response is a credential, we can propose it for similar challenges
            if (response is NetworkAuthenticationChallengeResponse.ContinueWithCredential) {
                networkCredentialStore.propose(challenge.hostname, response.credential)
            }
        }

    }

    /**
     * Implementation of [QueueItem] for ArcGIS authentication challenges.
     */
    class ArcGISAuthenticationChallengeQueueItem(
        private val handler: ArcGISAuthenticationChallengeHandler?,
        internal val challenge: ArcGISAuthenticationChallenge
    ) : QueueItem {
        /**
         * The response to the authentication challenge.
         */
        var response: ArcGISAuthenticationChallengeResponse = ArcGISAuthenticationChallengeResponse.Cancel
            private set

        private val deferred = CompletableDeferred<ArcGISAuthenticationChallengeResponse>()

        override suspend fun invoke() {
            // we invoke the challenge here, and complete the deferred with the handler's response
            response = try {
                // A missing handler answers ContinueAndFail, and any Throwable from the handler
                // becomes ContinueAndFailWithError, so the awaiting caller still gets a response.
                handler?.handleArcGISAuthenticationChallenge(challenge) ?: ArcGISAuthenticationChallengeResponse.ContinueAndFail
            } catch (e: Throwable) {
                ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError(e)
            }
            deferred.complete(response)
        }

        /**
         * Checks if the given queue item matches this queue item.
         */
        override fun matches(other: QueueItem): Boolean {
            // ensure the other item is an ArcGISAuthenticationChallengeQueueItem
            if (other !is ArcGISAuthenticationChallengeQueueItem) {
                // nope
                return false
            }
            // check to see if the queue items challenge is a match
            return challenge.isMatch(other.challenge)
        }

        /**
         * Completes this queue item with the response of the given queue item.
         */
        override fun complete(challenge: QueueItem) {
            // Completing from an item of the other kind throws IllegalStateException.
            check(challenge is ArcGISAuthenticationChallengeQueueItem)
            response = challenge.response
            deferred.complete(response)
        }

        /**
         * Waits for the response to this queue item.
         */
        suspend fun awaitResponse(): ArcGISAuthenticationChallengeResponse {
            // Suspends until invoke or complete finishes the deferred.
            return deferred.await()
        }
    }
}
