package com.sytenix.httpcore.authentication

import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreChangedEvent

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
