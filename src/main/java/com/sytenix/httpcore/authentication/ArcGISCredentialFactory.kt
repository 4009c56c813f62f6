/*
 * Turns a core credential into its public wrapper by switching on the core object's credential
 * type, casting it to the matching core subclass and passing it to that subclass's own factory; a
 * null input yields null.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreArcGISCredential
import com.sytenix.internal.jni.CoreArcGISCredentialType
import com.sytenix.internal.jni.CoreOAuthUserCredential
import com.sytenix.internal.jni.CorePregeneratedTokenCredential
import com.sytenix.internal.jni.CoreTokenCredential
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory for [ArcGISCredential] objects.
 */
internal open class ArcGISCredentialFactory :
    ArcGISFactory<CoreArcGISCredential, ArcGISCredential>() {
    override fun convertToPublic(coreObject: CoreArcGISCredential?): ArcGISCredential? {
        // The safe call makes the subject null when coreObject is null, which the final branch
        // handles.
        return when (coreObject?.objectType) {
            // The cast throws if the reported type disagrees with the object's runtime class, and
            // the non-null assertion throws if the subclass factory returns null.
            CoreArcGISCredentialType.OAUTHUSERCREDENTIAL ->
                OAuthUserCredential.Factory.convertToPublic(coreObject as CoreOAuthUserCredential)!!
            CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL ->
                PregeneratedTokenCredential.Factory.convertToPublic(coreObject as CorePregeneratedTokenCredential)!!
            CoreArcGISCredentialType.TOKENCREDENTIAL -> TokenCredential.Factory.convertToPublic(coreObject as CoreTokenCredential)!!
            null -> null
        }
    }
}
