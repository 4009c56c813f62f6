package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISCredential
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

import java.util.concurrent.CancellationException

/** A credential used for accessing a secured ArcGIS resource.
 * */
public sealed class ArcGISCredential(internal val coreArcGISCredential: CoreArcGISCredential) :
    JsonSerializable by JsonSerializableImpl(coreArcGISCredential) {

    /** Returns true if the credential is valid at this time. */
    internal val isValid: Boolean get() = coreArcGISCredential.isValid

    /** The username associated with this credential. */
    public val username: String get() = coreArcGISCredential.username

    /** The referer URL associated with the credential. */
    public val referer: String get() = coreArcGISCredential.referer

    /** The type of the ArcGIS credential. */
    internal val objectType: ArcGISCredentialType
        get() = ArcGISCredentialType.Factory.convertToPublic(coreArcGISCredential.objectType)

    /** The server context for this credential. */
    public val serverContext: String get() = coreArcGISCredential.serverContext

    /** Returns true if the token of this credential can be sent in a request header. */
    internal val isTokenInHeaderSupported: Boolean get() = coreArcGISCredential.isTokenInHeaderSupported

    /**
     * Converted from the core dictionary on first read, then the same map is returned on later
     * reads. lateinit with isInitialized stands in for a null check.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

    /**
     * The unsupported JSON fields serialized from a credential JSON string.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreArcGISCredential.unsupportedJSON.convertToPublic()
            }
            return _unsupportedJson
        }

    /**
     * Cached the same way as _unsupportedJson: converted once on first read.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    /**
     * The unknown JSON fields serialized from a credential JSON string.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreArcGISCredential.unknownJSON.convertToPublic()
            }
            return _unknownJson
        }

    /**
     * runCatching also catches CancellationException, so the also block rethrows it. Without that,
     * a cancelled coroutine would get a failed Result instead of being cancelled.
     */
    internal suspend fun getArcGISTokenInfo(): Result<ArcGISTokenInfo> = runCatching {
        // A null task or null token info makes !! throw NullPointerException, and runCatching
        // turns that into a failed Result.
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISCredential.arcGISTokenInfoAsync)!!.await { coreElement ->
            ArcGISTokenInfo.Factory.convertToPublic(coreElement.valueAsArcGISTokenInfo)!!
        }
    }.also { result ->
        // Cancellation is propagated instead of being captured in the result
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) {
            throw exception
        }
    }

    /**
     * Equality depends only on the wrapped core credential, so two wrappers around equal core
     * objects are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ArcGISCredential) {
            coreArcGISCredential == other.coreArcGISCredential
        } else false
    }

    /**
     * Uses the core hash, narrowed to Int, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return coreArcGISCredential.hash().toInt()
    }

    internal object Factory : ArcGISCredentialFactory()

    internal companion object {
        /**
         * Returns an [ArcGISCredential] from a given [json] string. If the string is missing [ArcGISCredential]
         * specific keys or is otherwise invalid, then null is returned.
         */
        fun fromJsonOrNull(json: String): ArcGISCredential? {
            // Any Throwable from parsing or conversion, including Errors, gives null instead of
            // propagating.
            return try {
                Factory.convertToPublic(CoreArcGISCredential.fromJSON(json))
            } catch (t: Throwable) {
                null
            }
        }
    }
}
