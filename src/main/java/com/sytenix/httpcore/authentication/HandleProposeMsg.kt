package com.sytenix.httpcore.authentication

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile

/**
 * Handles a [NetworkCredentialStore.StoreMsg.Propose] message by waiting until its credential
 * has been validated and adding it to the valid credentials if it is valid.
 *
 * @param msg The message to process.
 * @param proposedCredentials The set of credentials proposed for authorization.
 * @param store The parent [NetworkCredentialStore].
 * @param validCredentials The set of credentials that are already valid.
 */
internal suspend fun handleProposeMsg(
    msg: NetworkCredentialStore.StoreMsg,
    proposedCredentials: MutableMap<NetworkCredentialStore.Key, NetworkCredential>,
    store: NetworkCredentialStore,
    validCredentials: MutableMap<NetworkCredentialStore.Key, NetworkCredential>
) {
    // Cast msg to StoreMsg.Propose to access its properties.
    val propose = msg as NetworkCredentialStore.StoreMsg.Propose

    // Wait for the credential's validation status to be determined.
    propose.credential.validationStatus.takeWhile { status ->
        status == NetworkCredential.ValidationStatus.NotValidated
    }.collect()

    // Remove the msg's key from the set of pending credentials.
    proposedCredentials.remove(propose.key)

    // If the proposed credential from the msg is valid, add it to the existing valid credentials.
    if (propose.credential.validationStatus.value == NetworkCredential.ValidationStatus.Valid) {
        // Reached only once the status leaves NotValidated. StateFlow replays its current value,
        // so an already-validated credential gets here at once. An Invalid credential is dropped,
        // having left the proposed map without entering the valid one. If the status never
        // changes, this suspends forever and the key stays pending.
        store.addCredentialAndNotify(validCredentials, propose.key, propose.credential)
    }
}
