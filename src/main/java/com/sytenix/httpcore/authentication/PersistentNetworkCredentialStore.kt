package com.sytenix.httpcore.authentication

/**
 * A store that keeps network credentials across runs of the application, kept in step with a
 * [NetworkCredentialStore].
 */
public interface PersistentNetworkCredentialStore {

    /**
     * Adds the credential of [entry] under its key, replacing any credential stored under it.
     */
    public suspend fun add(entry: Entry)

    /**
     * Removes the credential stored under the key of [entry].
     */
    public suspend fun remove(entry: Entry)

    /**
     * Removes all credentials.
     */
    public suspend fun removeAll()

    /**
     * Returns all stored credentials with their keys.
     */
    public suspend fun getCredentials(): List<Entry>

    /**
     * A credential and the key it is stored under.
     *
     * @property key the key of the credential
     * @property credential the credential
     */
    public data class Entry(val key: NetworkCredentialStore.Key, val credential: NetworkCredential)
}
