/*
 * Requests the Firebase installation id once, at construction, and stores it in firebaseId.
 */
package com.obmenix.ma.android.providers

import com.google.firebase.installations.FirebaseInstallations
import javax.inject.Singleton

@Singleton
class FirebaseProvider {

    /**
     * Stays null until the asynchronous lookup succeeds.
     */
    var firebaseId: String? = null

    init {
        FirebaseInstallations.getInstance().id.addOnSuccessListener {
            firebaseId = it
        }
    }

}
