/*
 * Routes authentication challenges to one shared challenge queue. The queue is built lazily in the
 * environment's scope, and the four handler, callback and store properties read and write straight
 * through to the queue's own properties, so setting one here sets it on the queue. A network
 * challenge suspends the caller until the queue answers, while an ArcGIS challenge is queued in a
 * background coroutine that passes the queue's response back to the challenge itself.
 */
package com.sytenix.httpcore.internal

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallenge
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredentialStore
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class AuthenticationDispatcher {

    /**
     * Lazy, so the environment's scope is only read when a challenge or delegated property first
     * touches the queue.
     */
    private val challengeQueue by lazy {
        AuthenticationChallengeQueue(scope = ArcGISEnvironment.scope)
    }

    var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler?
            by challengeQueue::arcGISAuthenticationChallengeHandler

    var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler?
            by challengeQueue::networkAuthenticationChallengeHandler

    var onNetworkCredentialStoreCleared: () -> Unit
            by challengeQueue::onCredentialStoreCleared

    var networkCredentialStore: NetworkCredentialStore
            by challengeQueue::networkCredentialStore

    suspend fun handleNetworkAuthenticationChallenge(
        challenge: NetworkAuthenticationChallenge
    ): NetworkAuthenticationChallengeResponse {
        return challengeQueue.enqueue(challenge)
    }

    fun handleArcGISChallengeAsync(
        challenge: ArcGISAuthenticationChallenge
    ): Deferred<Unit> {
        // Returns at once and runs on the default dispatcher; callers await the Deferred to know
        // the challenge has been answered.
        return ArcGISEnvironment.scope.async(Dispatchers.Default) {
            val response = challengeQueue.enqueue(challenge)
            // Passes the queue's answer back to the challenge, one challenge call per response
            // type.
            when (response) {
                is ArcGISAuthenticationChallengeResponse.ContinueWithCredential -> {
                    challenge.continueWithCredential(response.credential)
                }

                is ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError -> {
                    challenge.continueAndFailWithError(response.error)
                }

                is ArcGISAuthenticationChallengeResponse.ContinueAndFail -> {
                    challenge.continueAndFail()
                }

                is ArcGISAuthenticationChallengeResponse.Cancel -> {
                    challenge.cancel()
                }
            }
        }
    }
}
