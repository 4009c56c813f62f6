package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreArcGISCredentialType

/** The type of the ArcGISCredential.
 */
public sealed class ArcGISCredentialType private constructor(
    internal val coreArcGISCredentialType: CoreArcGISCredentialType
) {

    /**
     * The ArcGISCredential is a token credential.
     */
    public object TokenCredential : ArcGISCredentialType(CoreArcGISCredentialType.TOKENCREDENTIAL)

    /**
     * The ArcGISCredential is a pregenerated token credential.
     */
    public object PregeneratedTokenCredential : ArcGISCredentialType(CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL)

    /**
     * The ArcGISCredential is an OAuth user credential.
     */
    public object OAuthUserCredential : ArcGISCredentialType(CoreArcGISCredentialType.OAUTHUSERCREDENTIAL)

    /**
     * Each core value maps to one singleton object, so results can be checked with is or ==. The
     * when has no else, so a new core enum value stops this from compiling until it is mapped.
     */
    internal object Factory {
        fun convertToPublic(coreArcGISCredentialType: CoreArcGISCredentialType): ArcGISCredentialType {
            return when (coreArcGISCredentialType) {
                CoreArcGISCredentialType.TOKENCREDENTIAL -> TokenCredential
                CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL -> PregeneratedTokenCredential
                CoreArcGISCredentialType.OAUTHUSERCREDENTIAL -> OAuthUserCredential
            }
        }
    }
}
