package com.sytenix.httpcore.authentication

/**
 * A store that keeps ArcGIS credentials across runs of the application, kept in step with an
 * [ArcGISCredentialStore].
 */
public interface PersistentArcGISCredentialStore {

    /**
     * Adds the credential of [entry] under its key.
     */
    public suspend fun add(entry: Entry)

    /**
     * Removes the credential stored under the key of [entry].
     */
    public suspend fun remove(entry: Entry)

    /**
     * Replaces the credential stored under the key of [entry].
     */
    public suspend fun update(entry: Entry)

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
    public data class Entry(val key: ArcGISCredentialStore.Key, val credential: ArcGISCredential)
}
