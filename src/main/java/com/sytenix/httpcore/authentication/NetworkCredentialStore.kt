package com.sytenix.httpcore.authentication

import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.io.JsonSerializable
import java.io.Closeable
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreChangedEvent

/**
 * Stores valid and proposed network authentication credentials and emits
 * [StoreChangedEvent]s when the stored credentials change.
 *
 * To create an instance that persists its credentials, use
 * [NetworkCredentialStore.Companion.createWithPersistence].
 *
 * @param scope The coroutine scope to launch the serial operations.
 * @param persistentStore An optional persistent store to save credentials.
 */
public class NetworkCredentialStore internal constructor(
    private val scope: CoroutineScope,
    internal val persistentStore: PersistentNetworkCredentialStore? = null
) : Closeable {

    /**
     * The [StoreChangedEvent] contains the action representing the change event
     * of the credential stored in the [NetworkCredentialStore].
     */
    public data class StoreChangedEvent(
        public val action: Action
    ){
        /**
         * The action of the changed credential stored in the [NetworkCredentialStore].
         */
        public sealed class Action {

            /**
             * The [CredentialAdded] action contains the key that was added to the
             * [NetworkCredentialStore] and the credential
             * added to the store.
             */
            public data class CredentialAdded(
                public val key: Key,
                public val addedCredential: NetworkCredential
            ) : Action()

            /**
             * The [CredentialUpdated] action contains the key that was updated
             * in the [NetworkCredentialStore] and the credential
             * updated in the store.
             */
            public data class CredentialUpdated(
                public val key: Key,
                public val updatedCredential: NetworkCredential,
            ) : Action()

            /**
             * The [AllCredentialsRemoved] action indicates that all credentials
             * have been removed from the [NetworkCredentialStore].
             */
            public object AllCredentialsRemoved : Action()
        }
    }

    /**
     * With unlimited extra capacity, tryEmit never fails and never suspends, so the actor can emit
     * without blocking. With no replay, events emitted while nobody collects are dropped.
     */
    private val _credentialStoreChanged: MutableSharedFlow<StoreChangedEvent> = MutableSharedFlow(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emits the [StoreChangedEvent] when the [NetworkCredentialStore] changes.
     */
    public val credentialStoreChanged: SharedFlow<StoreChangedEvent> =
        _credentialStoreChanged.asSharedFlow()

    /**
     * Secondary constructor for [NetworkCredentialStore] that creates a new instance
     * without a persistent store.
     */
    public constructor() : this(createSupervisorScope())

    /**
     * Callback that is invoked when the credential store is cleared.
     */
    internal var onStoreCleared: () -> Unit = {}

    /**
     * The serial actor used to manipulate the state of the credential store,
     * handling one message at a time.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private val storeActor = scope.actor<StoreMsg>(start = CoroutineStart.LAZY, capacity = Channel.UNLIMITED) {
        // These maps are created inside the actor and changed by its loop one message at a time.
        val validCredentials: MutableMap<Key, NetworkCredential> = mutableMapOf()
        val proposedCredentials: MutableMap<Key, NetworkCredential> = mutableMapOf()

        // The actor always runs with a dispatcher, so this check holds. The validation scope
        // reuses that dispatcher but stays apart from the actor, so RemoveAll can cancel pending
        // validations without stopping the message loop.
        val dispatcher = coroutineContext[CoroutineDispatcher]
        check(dispatcher != null)
        val coroutineScope = createSupervisorScope(dispatcher)

        // The actor is lazy and starts on the first send. The channel is unlimited, so send does
        // not wait for earlier messages. The loop ends only when the channel closes or the scope
        // is cancelled.
        for (message in channel) {
            when (message) {
                is StoreMsg.Propose -> {
                    // Server trust credentials are stored as valid right away; other credentials
                    // are kept as proposed while they are validated.
                    if (message.credential is ServerTrust) {
                        addCredentialAndNotify(validCredentials, message.key, message.credential)
                    } else {
                        proposedCredentials[message.key] = message.credential
                        // Validation runs outside the message loop, so later messages are handled
                        // while it is pending. It receives both maps, so it can move the proposal
                        // into the valid credentials.
                        coroutineScope.launch {
                            handleProposeMsg(message, proposedCredentials, this@NetworkCredentialStore, validCredentials)
                        }
                    }
                    // Completes once the proposal is stored or its validation is launched. It does
                    // not wait for validation to finish.
                    message.response.complete(Unit)
                }
                is StoreMsg.PutValid -> {
                    addCredentialAndNotify(validCredentials, message.key, message.credential)
                    message.response.complete(Unit)
                }

                is StoreMsg.GetCredential -> {
                    // Key.create lowercases the hostname, so a challenge finds a credential stored
                    // under any letter case of the same host.
                    val key = Key.create(
                        message.challenge.hostname,
                        message.challenge.networkAuthenticationType
                    )
                    // Valid and Proposed are looked up in separate maps, so the same key can hold
                    // a credential in both.
                    val credential = when (message.credentialStoreType) {
                        StoreMsg.CredentialStoreType.Valid -> {
                            // Search for a match in the list of valid credentials.
                            validCredentials[key]
                        }

                        StoreMsg.CredentialStoreType.Proposed -> {
                            // Search for a match in the list of proposed credentials.
                            proposedCredentials[key]
                        }
                    }
                    message.response.complete(credential)
                }

                is StoreMsg.GetCredentials -> {
                    val validCredentialsPerHost = mutableMapOf<Key, NetworkCredential>()
                    // Matches every authentication type for the host. For example, a Basic and a
                    // ServerTrust entry for "example.com" both appear.
                    validCredentials.forEach { entry ->
                        if (entry.key.hostname.equals(message.hostname, ignoreCase = true)) {
                            validCredentialsPerHost[entry.key] = entry.value
                        }
                    }
                    // Returns an empty list when no key matches the host.
                    message.response.complete(validCredentialsPerHost.values.toList())
                }

                is StoreMsg.RemoveAll -> {
                    validCredentials.clear()
                    proposedCredentials.clear()
                    // Cancels validation jobs started by Propose that are still running. Only
                    // children of the validation scope are cancelled, not the actor.
                    coroutineScope.coroutineContext.cancelChildren()
                    // Runs on the actor before the AllCredentialsRemoved event is emitted.
                    onStoreCleared()
                    _credentialStoreChanged.tryEmit(
                        StoreChangedEvent(
                            action = StoreChangedEvent.Action.AllCredentialsRemoved
                        )
                    )
                    message.response.complete(Unit)
                }

                is StoreMsg.GetSize -> {
                    when (message.credentialStoreType) {
                        // Each size counts only its own map. Proposals still being validated are
                        // not in the valid count.
                        StoreMsg.CredentialStoreType.Valid -> message.response.complete(validCredentials.size)
                        StoreMsg.CredentialStoreType.Proposed -> message.response.complete(proposedCredentials.size)
                    }
                }
            }
        }
    }

    /**
     * Cancels the children of the coroutine scope when this [NetworkCredentialStore] is closed.
     */
    override fun close() {
        // Cancels everything launched in the scope, including the actor and the persistence
        // collector.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Sends a  request to add a proposed [credential] for a [hostname] to the store.
     */
    internal suspend fun propose(hostname: String, credential: NetworkCredential) {
        val deferred = CompletableDeferred<Unit>()
        // The key type comes from the credential itself, not from a challenge.
        val authenticationType = toNetworkAuthenticationType(credential)

        storeActor.send(
            StoreMsg.Propose(
                credential = credential,
                key = Key.create(hostname, authenticationType),
                response = deferred
            )
        )
        // Suspends until the actor has handled the message, so the proposal is visible to later
        // requests from this caller.
        deferred.await()
    }

    /**
     * Sends a request to add a [credential] for a [key] directly to the store.
     */
    private suspend fun putValid(key: Key, credential: NetworkCredential) {
        val deferred = CompletableDeferred<Unit>()

        storeActor.send(
            StoreMsg.PutValid(
                credential = credential,
                key = key,
                response = deferred
            )
        )
        deferred.await()
    }

    /**
     * Sends a request to get the valid credential for the current credential store
     * for a given [challenge].
     *
     * This method will only search credentials that has been validated.
     */
    internal suspend fun getCredential(challenge: NetworkAuthenticationChallenge): NetworkCredential? {
        val deferred = CompletableDeferred<NetworkCredential?>()

        storeActor.send(
            StoreMsg.GetCredential(
                challenge = challenge,
                response = deferred,
                credentialStoreType = StoreMsg.CredentialStoreType.Valid
            )
        )
        return deferred.await()
    }

    /**
     * Sends a request to get the proposed credential for the current credential
     * store for a given [challenge].
     *
     * This method will only search credentials that has yet to be validated.
     */
    internal suspend fun getProposedCredential(challenge: NetworkAuthenticationChallenge): NetworkCredential? {
        val deferred = CompletableDeferred<NetworkCredential?>()

        storeActor.send(
            StoreMsg.GetCredential(
                challenge = challenge,
                response = deferred,
                credentialStoreType = StoreMsg.CredentialStoreType.Proposed
            )
        )
        return deferred.await()
    }

    /**
     * Request to get all the valid credentials stored in the store for the current
     * [hostname]. If the credential store is empty, an empty list of credentials will be returned.  In
     * case of errors from the store, a failure result is returned.
     */
    public suspend fun getCredentials(hostname: String): Result<List<NetworkCredential>> {
        try {
            val deferred = CompletableDeferred<List<NetworkCredential>>()

            storeActor.send(
                StoreMsg.GetCredentials(
                    hostname = hostname,
                    response = deferred
                )
            )
            return Result.success(deferred.await())
        } catch (e: Throwable) {
            // Cancellation is rethrown instead of wrapped in a failure result, so the caller's
            // coroutine still cancels.
            if (e is CancellationException) {
                throw e
            }
            return Result.failure(e)
        }
    }

    /**
     * Request to remove all the [NetworkCredential]s from the credential store.
     * In case of errors from the store, a failure result is returned.
     */
    public suspend fun removeAll(): Result<Unit> {
        try {
            val deferred = CompletableDeferred<Unit>()

            storeActor.send(
                StoreMsg.RemoveAll(
                    response = deferred
                )
            )
            deferred.await()
            return Result.success(Unit)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            return Result.failure(e)
        }
    }

    /**
     * Sends a request to get the number of valid credentials in the store.
     */
    internal suspend fun getSize(): Int {
        val deferred = CompletableDeferred<Int>()

        storeActor.send(
            StoreMsg.GetSize(
                response = deferred,
                credentialStoreType = StoreMsg.CredentialStoreType.Valid
            )
        )
        return deferred.await()
    }

    /**
     * Sends a request to get the number of proposed credentials in the store. [propose] adds a
     * proposed credential to the store.
     */
    internal suspend fun getProposedCredentialsSize(): Int {
        val deferred = CompletableDeferred<Int>()

        storeActor.send(
            StoreMsg.GetSize(
                response = deferred,
                credentialStoreType = StoreMsg.CredentialStoreType.Proposed
            )
        )
        return deferred.await()
    }

    /**
     * Add a pair of [credential] and [key] to the [credentials] map and send a message to the flow
     * that a credential has been added or updated to the store.
     */
    internal fun addCredentialAndNotify(
        credentials: MutableMap<Key, NetworkCredential>,
        key: Key,
        credential: NetworkCredential
    ) {
        // Checked before the write so the event reports Updated for an existing key and Added for
        // a new one.
        val isUpdate = credentials.containsKey(key)
        credentials[key] = credential
        _credentialStoreChanged.tryEmit(
            StoreChangedEvent(
                if (isUpdate) {
                    StoreChangedEvent.Action.CredentialUpdated(
                        key = key,
                        updatedCredential = credential
                    )
                } else {
                    StoreChangedEvent.Action.CredentialAdded(
                        key = key,
                        addedCredential = credential
                    )
                }
            )
        )
    }

    /**
     * Helper method to persist all changes made in the [NetworkCredentialStore]'s
     * to the [PersistentNetworkCredentialStore].
     */
    private fun subscribeCredentialStoreChanged() {
        // Without a persistent store no collector is launched and changes are not persisted. The
        // collector runs in the store's scope, so close stops it.
        this.persistentStore?.let { persistentStore ->
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                credentialStoreChanged.collect(storeChangeCollector(persistentStore))
            }
        }
    }

    /**
     * The messages handled by the store actor.
     */
    internal sealed class StoreMsg {

        /**
         * Propose a network credential for a given [key].
         */
        data class Propose(
            val credential: NetworkCredential,
            val key: Key,
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()

        /**
         * Add a valid credential for a given [key].
         */
        data class PutValid(
            val credential: NetworkCredential,
            val key: Key,
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()

        /**
         * Get the network credential of the given [credentialStoreType] that matches the
         * [Key] derived from the given [challenge].
         */
        data class GetCredential(
            val challenge: NetworkAuthenticationChallenge,
            val response: CompletableDeferred<NetworkCredential?>,
            val credentialStoreType: CredentialStoreType
        ) : StoreMsg()

        /**
         * Get all valid credentials for the current store that match the [hostname].
         */
        data class GetCredentials(
            val hostname: String,
            val response: CompletableDeferred<List<NetworkCredential>>
        ) : StoreMsg()

        /**
         * Remove all the [NetworkCredential]s stored in the store.
         */
        data class RemoveAll(
            val response: CompletableDeferred<Unit>
        ) : StoreMsg()

        /**
         * Get the size of the credential store for a given [credentialStoreType].
         */
        data class GetSize(
            val response: CompletableDeferred<Int>,
            val credentialStoreType: CredentialStoreType
        ) : StoreMsg()

        /**
         * A sealed class that represents the two types of credential stores.
         */
        sealed class CredentialStoreType {

            /**
             * Represents a valid credential.
             */
            object Valid : CredentialStoreType()

            /**
             * Represents a proposed credential.
             */
            object Proposed : CredentialStoreType()
        }
    }

    /**
     * Data class that represents the key to the stored network credential.
     */
    @Serializable
    public data class Key private constructor(
        public val hostname: String,
        public val type: NetworkAuthenticationType
    ) : JsonSerializable {

        /**
         * Converts this [Key] to a JSON string representation.
         */
        override fun toJson(): String = Json.encodeToString(this)

        public companion object {
            // Hostnames are lowercased with the root locale. Decoding from JSON uses the
            // serializer, not this function, so a decoded hostname keeps the case it was written
            // with.
            public fun create(hostname: String, type: NetworkAuthenticationType): Key =
                Key(hostname = hostname.lowercase(Locale.ROOT), type = type)

            // Any decoding failure, including malformed JSON, yields null instead of throwing.
            public fun fromJsonOrNull(json: String): Key? =
                try {
                    Json.decodeFromString<Key>(json)
                } catch (e: Throwable) {
                    null
                }

        }
    }

    public companion object {

        /**
         * Creates an instance of [NetworkCredentialStore], based on the
         * provided [scope] with the persistent store provided, and loads the
         * credentials of the persistent store as valid credentials.
         *
         * @return The created credential store.
         */
        internal suspend fun createWithPersistence(
            scope: CoroutineScope,
            persistentStore: PersistentNetworkCredentialStore?
        ): Result<NetworkCredentialStore> {
            // Stored credentials are loaded before the change collector subscribes. Because the
            // flow has no replay, the CredentialAdded events from loading reach no collector and
            // are not written back to the persistent store.
            return try {
                // The first putValid sends to the lazy actor and starts it.
                val self = NetworkCredentialStore(scope, persistentStore)
                // A null persistent store loads nothing, and the store starts empty.
                persistentStore?.getCredentials()?.forEach { credentialEntry ->
                    self.putValid(
                        key = credentialEntry.key,
                        credential = credentialEntry.credential
                    )
                }
                // Subscribing sends only changes made after loading to the persistent store.
                self.subscribeCredentialStoreChanged()
                Result.success(self)
            } catch (e: Throwable) {
                // Cancellation is rethrown. Any other error from loading or storing becomes a
                // failure result.
                if (e is CancellationException) {
                    throw e
                }
                Result.failure(e)
            }
        }

        /**
         * Creates an instance of [NetworkCredentialStore], based on the
         * provided [persistentStore].
         *
         * @return The created credential store.
         */
        internal suspend fun createWithPersistence(
            persistentStore: PersistentNetworkCredentialStore? = null
        ): Result<NetworkCredentialStore> =
            createWithPersistence(
                scope = createSupervisorScope(),
                persistentStore = persistentStore
            )

        /**
         * Creates an instance of [NetworkCredentialStore] with persistence capabilities.
         *
         * If there is an error in reading or creating the persistent store, a failure
         * result is returned.
         *
         * @return A [Result] containing the created credential store
         * or a [Throwable] if an error occurs.
         */
        public suspend fun createWithPersistence(): Result<NetworkCredentialStore> {
            val store = try {
                // A failure to create the encrypted store is returned as a failure result, and no
                // credential store is built.
                EncryptedPersistentNetworkCredentialStore.create()
            } catch (e: Throwable) {
                return Result.failure(e)
            }
            // Delegates to the overload that creates a new supervisor scope for the store.
            return createWithPersistence(store)
        }
    }
}

/**
 * Update the given credential store with a store changed event.
 *
 * @param event the credential store changed event
 */
internal suspend fun PersistentNetworkCredentialStore.update(
    event: StoreChangedEvent,
) {
    when (val action = event.action) {
        is StoreChangedEvent.Action.CredentialAdded -> {
            add(
                PersistentNetworkCredentialStore.Entry(
                    action.key,
                    action.addedCredential
                )
            )
        }

        is StoreChangedEvent.Action.CredentialUpdated -> {
            // An updated credential goes through the same add call as a new one, keyed by
            // action.key, so the store receives an entry either way.
            add(
                PersistentNetworkCredentialStore.Entry(
                    action.key,
                    action.updatedCredential
                )
            )
        }

        is StoreChangedEvent.Action.AllCredentialsRemoved -> {
            removeAll()
        }
    }
}

/**
 * A collector that writes each store changed event into [persistentStore].
 */
internal fun storeChangeCollector(persistentStore: PersistentNetworkCredentialStore): FlowCollector<StoreChangedEvent> =
    FlowCollector { event -> persistentStore.update(event) }
