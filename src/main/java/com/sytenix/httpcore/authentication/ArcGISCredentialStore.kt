package com.sytenix.httpcore.authentication

import com.sytenix.exceptions.ArcGISAuthenticationException
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAllCredentialsRemovedCallbackListener
import com.sytenix.internal.jni.CoreArcGISCredentialStore
import com.sytenix.internal.jni.CoreCredentialAddedCallbackListener
import com.sytenix.internal.jni.CoreCredentialRemovedCallbackListener
import com.sytenix.internal.jni.CoreCredentialUpdatedCallbackListener
import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.internal.kotlinextensions.throwIfNotIn
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import java.io.Closeable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

public class ArcGISCredentialStore internal constructor(
    internal val coreArcGISCredentialStore: CoreArcGISCredentialStore) : Closeable {

    /**
     * This is set only by create; stores made by the public constructor or Factory keep null.
     */
    private var _persistentStore: PersistentArcGISCredentialStore? = null

    /**
     * The [PersistentArcGISCredentialStore] associated with this [ArcGISCredentialStore], which
     * automatically persists changes to the store. If you did not
     * construct the store with a [PersistentArcGISCredentialStore], this property will be null.
     */
    internal val persistentStore: PersistentArcGISCredentialStore?
        get() = _persistentStore

    /**
     * The scope for internal coroutines, required to keep a persistent store in sync.
     * This value is replaced if the class is constructed using the static create method.
     */
    private var scope: CoroutineScope = createSupervisorScope()

    /**
     * The effectively unbounded buffer means tryEmit from the native callbacks never has to
     * suspend and never reports failure; with no collector, an emitted event is simply dropped.
     */
    private val _credentialStoreChanged = MutableSharedFlow<StoreChangedEvent>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emits [StoreChangedEvent]s when the credential store has changed through, for example,
     * additions or removals.
     */
    public val credentialStoreChanged: SharedFlow<StoreChangedEvent> = _credentialStoreChanged.asSharedFlow()


    /**
     * Listener to handle when a credential is added.
     */
    private val credentialAddedCallbackListener: CoreCredentialAddedCallbackListener = CoreCredentialAddedCallbackListener {
            credential, key ->
        val arcGISCredential = ArcGISCredential.Factory.convertToPublic(credential)!!
        val newKey = createKey(arcGISCredential, key)
        _credentialStoreChanged.tryEmit(StoreChangedEvent(StoreChangedEvent.Action.CredentialAdded(arcGISCredential, newKey)))
    }

    /**
     * Listener to handle when a credential is removed.
     */
    private val credentialRemovedCallbackListener  = CoreCredentialRemovedCallbackListener {
            credential, key ->
        val arcGISCredential = ArcGISCredential.Factory.convertToPublic(credential)!!
        val newKey = createKey(arcGISCredential, key)
        _credentialStoreChanged.tryEmit(StoreChangedEvent(StoreChangedEvent.Action.CredentialRemoved(arcGISCredential, newKey)))
    }


    /**
     * Listener to receive updates when a credential is updated.
     */
    private val credentialUpdatedCallbackListener  = CoreCredentialUpdatedCallbackListener {
            credential, key ->
        val arcGISCredential = ArcGISCredential.Factory.convertToPublic(credential)!!
        val newKey = createKey(arcGISCredential, key)
        _credentialStoreChanged.tryEmit(StoreChangedEvent(StoreChangedEvent.Action.CredentialUpdated(arcGISCredential, newKey)))
    }

    /**
     * Listener receives updates when all credentials are removed.
     */
    private val allCredentialsRemovedCallbackListener  = CoreAllCredentialsRemovedCallbackListener {
        _credentialStoreChanged.tryEmit(StoreChangedEvent(StoreChangedEvent.Action.AllCredentialsRemoved))
    }

    /**
     * The listeners are declared above this block, so they are already initialized when
     * registered; moving them below would register nulls. Registering here also covers stores
     * built through Factory.
     */
    init {
        coreArcGISCredentialStore.setCredentialAddedCallback(credentialAddedCallbackListener)
        coreArcGISCredentialStore.setCredentialRemovedCallback(credentialRemovedCallbackListener)
        coreArcGISCredentialStore.setCredentialUpdatedCallback(credentialUpdatedCallbackListener)
        coreArcGISCredentialStore.setAllCredentialsRemovedCallback(allCredentialsRemovedCallbackListener)
    }

    /**
     * Creates an empty credential store. The new credential store will not be persisted.
     */
    public constructor() : this(CoreArcGISCredentialStore())

    /**
     * Adds the [arcGISCredential] to the store.
     * Use [add(ArcGISCredential, String)][add] to store the credential by a URL.
     *
     * @param arcGISCredential the credential to be added
     */
    public fun add(arcGISCredential: ArcGISCredential) {
        coreArcGISCredentialStore.add(arcGISCredential.coreArcGISCredential)
    }

    /**
     * Adds the [arcGISCredential] to the store for the [url].
     *
     * @param arcGISCredential The credential to be added.
     * @param url The ArcGIS URL to store the credential by.
     * @return The result of this operation. A failure contains only
     * [ArcGISAuthenticationException.CredentialCannotBeSharedException]; other errors are thrown.
     */
    public fun add(arcGISCredential: ArcGISCredential, url: String): Result<Unit> {
        return runCatching {
            coreArcGISCredentialStore.addForURL(arcGISCredential.coreArcGISCredential, url)
        }.throwIfNotIn(ArcGISAuthenticationException.CredentialCannotBeSharedException::class)
    }
    /**
     * Gets the credential stored against the specified ArcGIS [url], if it exists.
     *
     * @param url The ArcGIS URL associated with the credential to be found.
     * @return The credential stored against the specified [url], or null.
     */
    public fun getCredential(url: String): ArcGISCredential? {
        return ArcGISCredential.Factory.convertToPublic(coreArcGISCredentialStore.getCredential(url))
    }

    /**
     * Gets all [ArcGISCredential]s stored in the store.
     */
    public fun getCredentials(): List<ArcGISCredential> {
        return coreArcGISCredentialStore.getCredentials().convertToPublic()
    }

    /**
     * Removes the [arcGISCredential] from the store, if it exists.
     *
     * @param arcGISCredential The credential to be removed.
     * @return True iff the credential has been removed.
     */
    public fun remove(arcGISCredential: ArcGISCredential): Boolean {
        return coreArcGISCredentialStore.remove(arcGISCredential.coreArcGISCredential)
    }

    /**
     * Removes all credentials from the store.
     */
    public fun removeAll() {
        coreArcGISCredentialStore.removeAll()
    }

    /**
     * Removes the credentials from the store which are associated with the specified [url].
     *
     * @param url The ArcGIS URL associated with the credentials to be found.
     * @return The list of credentials that were removed.
     */
    public fun removeCredentials(url: String): List<ArcGISCredential> {
        return coreArcGISCredentialStore.removeCredentials(url).convertToPublic()
    }

    /**
     * Forwards every change of this store to the [persistentStore], if there is one.
     */
    private fun subscribeCredentialStoreChanged() {
        // Without a persistent store, nothing is launched and events only reach outside
        // collectors.
        persistentStore?.let {
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // This collector runs until the scope's children are cancelled by close.
                credentialStoreChanged.collect { event ->
                    when (val action = event.action) {
                        is StoreChangedEvent.Action.CredentialAdded -> it.add(PersistentArcGISCredentialStore.Entry(action.key, action.addedCredential))
                        is StoreChangedEvent.Action.CredentialRemoved -> it.remove(PersistentArcGISCredentialStore.Entry(action.key, action.removedCredential))
                        is StoreChangedEvent.Action.CredentialUpdated -> it.add(PersistentArcGISCredentialStore.Entry(action.key, action.updatedCredential))
                        is StoreChangedEvent.Action.AllCredentialsRemoved -> it.removeAll()
                    }
                }
            }
        }
    }

    public companion object {
        /**
         * Asynchronously creates an [ArcGISCredentialStore], loads the credentials of the
         * [persistentStore] into it and keeps the [persistentStore] in sync with later changes.
         *
         * @param scope The scope for the internal coroutines.
         * @param persistentStore The store which will be synchronized with the new store.
         * @return An [ArcGISCredentialStore] which has been synced with the [persistentStore].
         */
         internal suspend fun create(
            scope: CoroutineScope,
            persistentStore: PersistentArcGISCredentialStore? = null,
        ): Result<ArcGISCredentialStore> {
            val result = runCatching {
                val store = ArcGISCredentialStore().apply {
                    // Both fields must be set before subscribing, because
                    // subscribeCredentialStoreChanged reads persistentStore and launches in scope.
                    this._persistentStore = persistentStore
                    this.scope = scope
                    // Server-context keys are re-added without a URL and URL keys by URL. The
                    // Result of the URL add is ignored, so a credential that cannot be shared is
                    // skipped, while any other exception ends loading and becomes the failure of
                    // create.
                    persistentStore?.getCredentials()?.forEach { item ->
                        when (val key = item.key) {
                            is Key.ServerContext -> this.add(item.credential)
                            is Key.Url -> this.add(item.credential, key.url)
                        }
                    }
                }
                // Subscribing only after the loading loop matters: the flow keeps no replay, so
                // the events fired while loading reach no collector and are not written back into
                // the persistent store they came from.
                store.subscribeCredentialStoreChanged()
                store
            }
            val exception = result.exceptionOrNull()
            // runCatching also catches cancellation; rethrowing it lets the caller's coroutine
            // cancel normally instead of getting a failed Result.
            if (exception is CancellationException) {
                throw exception
            }
            return result

        }
          internal suspend fun create(
            persistentStore: PersistentArcGISCredentialStore? = null,
        ): Result<ArcGISCredentialStore> {
             // Each call gets its own supervisor scope, so a failing sync coroutine does not
             // cancel siblings.
             return  create(createSupervisorScope(), persistentStore)
        }

        /**
         * Asynchronously creates an [ArcGISCredentialStore] from an [EncryptedPersistentArcGISCredentialStore].
         */
        public suspend fun createWithPersistence(): Result<ArcGISCredentialStore> {
            // A failure to open the encrypted store is returned as a failed Result rather than
            // thrown.
            val persistentStore = try {
                EncryptedPersistentArcGISCredentialStore.create()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                return Result.failure(e)
            }
            return create(persistentStore)
        }
    }

    internal object Factory :
        WrappingFactory<CoreArcGISCredentialStore, ArcGISCredentialStore>({
            ArcGISCredentialStore(it)
        })

    /**
     * The SerialName values become the class discriminator in the JSON, so Key.Url("a") encodes as
     * {"type":"url","url":"a"}. Renaming them stops JSON written earlier from decoding.
     */
    @Serializable
    public sealed class Key : JsonSerializable {

        @SerialName("url")
        @Serializable
        public data class Url(val url: String) : Key()

        @SerialName("servercontext")
        @Serializable
        public data class ServerContext(val serverContext: String) : Key()

        /**
         * Convert the key to a JSON string.
         */
        public override fun toJson(): String = Json.encodeToString(serializer(), this)

        public companion object {
            /**
             * Create a [Key] from a JSON string.
             */
            public fun fromJsonOrNull(json: String) : Key? {
                // Malformed JSON and an unknown type name both give null rather than an exception.
                return try {
                    Json.decodeFromString(serializer(), json)
                } catch (e: Throwable) {
                    null
                }
            }
        }
    }

    /**
     * A container object for [StoreChangedEvent] to characterize changes to an ArcGISCredentialStore.
     * */
    public data class StoreChangedEvent(val action: Action) {

        public sealed class Action {
            public data class CredentialAdded(val addedCredential: ArcGISCredential, val key: Key): Action()

            public data class CredentialRemoved(val removedCredential: ArcGISCredential, val key: Key): Action()

            public data class CredentialUpdated(val updatedCredential: ArcGISCredential, val key: Key): Action()

            /**
             * A single shared instance, since this action carries no data.
             */
            public object AllCredentialsRemoved: Action()
        }
    }

    /**
     * Cancels the internal coroutines of this store.
     */
    override fun close() {
        // This cancels every child of the scope, including coroutines the caller launched in a
        // scope passed to create. The scope itself stays active, and the store still works and
        // emits events, but changes are no longer persisted.
        scope.coroutineContext.cancelChildren()
    }
}
