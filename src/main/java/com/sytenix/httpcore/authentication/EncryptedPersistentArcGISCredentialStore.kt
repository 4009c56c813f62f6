package com.sytenix.httpcore.authentication

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext

/**
 * The [EncryptedPersistentArcGISCredentialStore] persists the credentials using [EncryptedSharedPreferences].
 *
 * @see PersistentArcGISCredentialStore
 */
public class EncryptedPersistentArcGISCredentialStore private constructor() :
    PersistentArcGISCredentialStore {

    private lateinit var applicationContext: Context

    /**
     * Construction fails if ArcGISEnvironment.applicationContext is null, because the `!!` throws
     * before the lateinit can stay unset.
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
    override suspend fun add(entry: PersistentArcGISCredentialStore.Entry) {
        // Keys and credentials are stored as JSON strings, and an existing entry with the same key
        // JSON is overwritten. `edit` applies the change asynchronously.
        encryptedSharedPreferences.edit {
            putString(entry.key.toJson(), entry.credential.toJson())
        }
    }

    /**
     * Remove a single credential entry from the persistent store.
     *
     * @param entry the key value pair of the credential store entry.
     */
    override suspend fun remove(entry: PersistentArcGISCredentialStore.Entry) {
        encryptedSharedPreferences.edit {
            remove(entry.key.toJson())
        }
    }

    /**
     * Update a credential entry in the persistent store.
     *
     * @param entry the key value pair of the credential store entry.
     */
    override suspend fun update(entry: PersistentArcGISCredentialStore.Entry) {
        // putString replaces the value of an existing key, so adding again acts as an update.
        add(entry)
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
    override suspend fun getCredentials(): List<PersistentArcGISCredentialStore.Entry> {
        return mutableListOf<PersistentArcGISCredentialStore.Entry>().also { entryList ->
            encryptedSharedPreferences.all.forEach { keyValuePair ->
                val key = ArcGISCredentialStore.Key.fromJsonOrNull(keyValuePair.key)
                // Every value this class writes is a String. Entries whose key or credential does
                // not parse are skipped rather than failing the whole read.
                val cred = ArcGISCredential.fromJsonOrNull(keyValuePair.value as String)
                if (key != null && cred != null) {
                    entryList.add(PersistentArcGISCredentialStore.Entry(key, cred))
                }
            }
        }
    }

    private val encryptedSharedPreferences: SharedPreferences by lazy {
        val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        // AES256_SIV is deterministic, so one key JSON always maps to the same stored name. This
        // lets remove and overwrite find an earlier entry.
        EncryptedSharedPreferences.create(
            "com.sytenix.authentication.arcgiscredentials",
            masterKey,
            applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    public companion object{
        public fun create(): EncryptedPersistentArcGISCredentialStore {
            return EncryptedPersistentArcGISCredentialStore()
        }
    }
}
