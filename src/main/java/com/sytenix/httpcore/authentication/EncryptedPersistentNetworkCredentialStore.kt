package com.sytenix.httpcore.authentication

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext

/**
 * Persists network credentials in a preferences file separate from the ArcGIS credential file, so
 * clearing one leaves the other intact.
 */
public class EncryptedPersistentNetworkCredentialStore private constructor() : PersistentNetworkCredentialStore {

    /**
     * The application context to access secure shared preferences.
     */
    private lateinit var applicationContext: Context

    /**
     * Throws at construction when no application context is set.
     */
    init {
        ArcGISEnvironment.checkApplicationContext()
        applicationContext = ArcGISEnvironment.applicationContext!!
    }

    /**
     * Add a credential in the persistent store.
     *
     * @param entry the key value pair of the credential store entry.
     */
    override suspend fun add(entry: PersistentNetworkCredentialStore.Entry) {
        // Writing an existing key JSON replaces its credential. The write is applied
        // asynchronously.
        encryptedSharedPreferences.edit {
            putString(entry.key.toJson(), entry.credential.toJson())
        }
    }

    /**
     * Remove a single credential entry from the persistent store.
     *
     * @param entry the key value pair of the credential store entry.
     */
    override suspend fun remove(entry: PersistentNetworkCredentialStore.Entry) {
        encryptedSharedPreferences.edit {
            remove(entry.key.toJson())
        }
    }

    /**
     * Remove all the credentials from the store.
     */
    override suspend fun removeAll() {
        encryptedSharedPreferences.edit { clear() }
    }

    /**
     * Returns a list of credentials persisted in encrypted shared preferences.
     */
    override suspend fun getCredentials(): List<PersistentNetworkCredentialStore.Entry> {
        return mutableListOf<PersistentNetworkCredentialStore.Entry>().also { entryList ->
            encryptedSharedPreferences.all.forEach { keyValuePair ->
                val key = NetworkCredentialStore.Key.fromJsonOrNull(keyValuePair.key)
                // Unparseable entries are dropped. The cast holds because only putString writes to
                // this file.
                val cred = NetworkCredential.fromJsonOrNull(keyValuePair.value as String)

                if (key != null && cred != null) {
                    entryList.add(PersistentNetworkCredentialStore.Entry(key, cred))
                }
            }
        }
    }

    private val encryptedSharedPreferences: SharedPreferences by lazy {
        val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        // Deterministic key encryption keeps one stored name per key JSON, so remove finds the
        // entry that was added.
        EncryptedSharedPreferences.create(
            "com.sytenix.authentication.networkcredentials",
            masterKey,
            applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * The private constructor makes this the only way to get an instance.
     */
    public companion object {
        public fun create(): EncryptedPersistentNetworkCredentialStore {
            return EncryptedPersistentNetworkCredentialStore()
        }
    }
}
