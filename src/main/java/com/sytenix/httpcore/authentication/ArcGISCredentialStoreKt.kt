@file:JvmName("ArcGISCredentialStoreKt")

package com.sytenix.httpcore.authentication

/** Update this store in accordance with the provided [ArcGISCredentialStore.StoreChangedEvent] */
private suspend fun PersistentArcGISCredentialStore.update(event: ArcGISCredentialStore.StoreChangedEvent) {
    // Mirrors one change event into the persistent store. Each entry pairs the event key with the
    // credential the action carries.
    when (val action = event.action) {
        is ArcGISCredentialStore.StoreChangedEvent.Action.CredentialAdded -> {
            add(
                PersistentArcGISCredentialStore.Entry(
                    key = action.key, credential = action.addedCredential
                )
            )
        }

        is ArcGISCredentialStore.StoreChangedEvent.Action.CredentialUpdated -> {
            update(
                PersistentArcGISCredentialStore.Entry(
                    key = action.key, credential = action.updatedCredential
                )
            )
        }

        is ArcGISCredentialStore.StoreChangedEvent.Action.CredentialRemoved -> {
            remove(
                PersistentArcGISCredentialStore.Entry(
                    key = action.key, credential = action.removedCredential
                )
            )
        }

        is ArcGISCredentialStore.StoreChangedEvent.Action.AllCredentialsRemoved -> {
            removeAll()
        }

        else -> Unit
    }
}

/**
 * Creates a [ArcGISCredentialStore.Key] from a [ArcGISCredential] based on
 * either the provided [url], or if the [url] is empty, the credential's [serverContext]
 *
 * @param url the url to create a [ArcGISCredentialStore.Key] off of.
 */
internal fun ArcGISCredential.createKey(url: String? = null): ArcGISCredentialStore.Key =
    if (url.isNullOrEmpty()) {
        // A null url and an empty url both fall back here. For example, createKey() and
        // createKey("") each give a ServerContext key built from serverContext.
        ArcGISCredentialStore.Key.ServerContext(
            serverContext = serverContext
        )
    } else {
        ArcGISCredentialStore.Key.Url(url = url)
    }

/**
 * Plain-function form of [ArcGISCredential.createKey].
 */
@JvmName("createKeyOf")
internal fun createKey(credential: ArcGISCredential, url: String?): ArcGISCredentialStore.Key = credential.createKey(url)
