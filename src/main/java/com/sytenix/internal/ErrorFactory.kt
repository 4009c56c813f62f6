/*
 * Converts native core errors into JVM throwables. ErrorFactory.createThrowableFromCoreError
 * rebuilds a CoreError from a native handle and passes it to convertToPublic. convertToPublic
 * branches first on the error's domain, then on the numeric code range for the runtime domain. Two
 * private helpers pick the concrete class: one for standard Java exceptions, one for
 * authentication subclasses. Any non-ArcGISException produced for the runtime domain gets an
 * ArcGISException built from the same error as its cause, so the core details stay reachable
 * through getCause.
 */
package com.sytenix.internal

import com.sytenix.internal.jni.CoreError
import com.sytenix.exceptions.ArcGISAuthenticationException
import com.sytenix.exceptions.ArcGISAuthenticationException.CredentialCannotBeSharedException
import com.sytenix.exceptions.ArcGISAuthenticationException.ForbiddenException
import com.sytenix.exceptions.ArcGISAuthenticationException.InvalidApiKeyException
import com.sytenix.exceptions.ArcGISAuthenticationException.InvalidCredentialException
import com.sytenix.exceptions.ArcGISAuthenticationException.InvalidTokenException
import com.sytenix.exceptions.ArcGISAuthenticationException.OAuthException
import com.sytenix.exceptions.ArcGISAuthenticationException.SslRequiredException
import com.sytenix.exceptions.ArcGISAuthenticationException.TokenExpiredException
import com.sytenix.exceptions.ArcGISAuthenticationException.TokenRequiredException
import com.sytenix.exceptions.ArcGISAuthenticationException.UnableToDetermineTokenUrlException
import com.sytenix.exceptions.ArcGISException
import com.sytenix.exceptions.ExpirationException
import com.sytenix.exceptions.GeocodeException
import com.sytenix.exceptions.GeodatabaseException
import com.sytenix.exceptions.GeotriggerException
import com.sytenix.exceptions.JsonException
import com.sytenix.exceptions.LicensingException
import com.sytenix.exceptions.MappingException
import com.sytenix.exceptions.MotionSensorException
import com.sytenix.exceptions.NetworkAnalystException
import com.sytenix.exceptions.ObjectAlreadyOwnedException
import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.exceptions.ServiceException
import com.sytenix.exceptions.SymbolDictionaryException
import com.sytenix.internal.jni.CoreErrorDomainType
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.internal.jni.CoreErrorType.*
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.TimeoutException

internal object ErrorFactory {
    /**
     * Returns a [Throwable] constructed from a pointer to a Core Error.
     *
     * The Core Error will be returned as Throwable including message and details
     *
     * @param coreErrorHandle a [Long] representing the pointer to a Core Error
     */
    @JvmStatic
    fun createThrowableFromCoreError(coreErrorHandle: Long): Throwable {
        // The handle only travels as a Long across the native boundary, so it is wrapped back into
        // a CoreError before any domain or code can be read.
        val coreError = CoreError.createCoreErrorFromHandle(coreErrorHandle)
        return coreError.convertToPublic()
    }
}

internal fun CoreError.convertToPublic(): Throwable {
    return when (domain) {
        CoreErrorDomainType.ARCGISRUNTIME -> {
            val errorType = CoreErrorType.fromValue(code)

            // A user-defined failure returns the throwable stored on the error instead of building
            // a new one. The cast requires that stored object to be a Throwable, or it raises
            // ClassCastException here.
            if (errorType == COMMONUSERDEFINEDFAILURE) {
                userDefinedFailure as Throwable
            } else {
                // Branches are tried top to bottom, so a code matches the first range that
                // contains it. For example, 4012 becomes GeocodeException, while codes in gaps
                // such as 2000..2999 or 9000..9999 reach the else branch. Throwable.initCause may
                // be called only once per exception. The exceptions built by
                // toPlatformExceptionOrNull from just a message leave their cause unset, which
                // lets the ArcGISException be attached afterwards.
                when (code) {
                    in 0..999,
                    in 10000..10999,
                        -> {
                        // When the error type has no matching Java exception,
                        // toPlatformExceptionOrNull returns null and the generic ArcGISException
                        // is used instead.
                        toPlatformExceptionOrNull(errorType) ?: ArcGISException.create(
                            this
                        )
                    }

                    in 3000..3999 -> GeodatabaseException(this)
                    in 4000..4999 -> GeocodeException(this)
                    in 5000..5999 -> NetworkAnalystException(this)
                    // Rerouting not supported by the service is reported as a NetworkAnalyst error
                    NAVIGATIONREROUTINGNOTSUPPORTEDBYSERVICE.value -> NetworkAnalystException(this)
                    in 6000..6999 -> JsonException(this)
                    in 7000..7999 -> MappingException(this)
                    in 8000..8999 -> LicensingException(this)
                    in 16000..16999 -> GeotriggerException(this)
                    in 17000..17999 -> MotionSensorException(this)
                    in 18000..18999 -> toAuthenticationException(errorType)
                    in 19000..19999 -> SymbolDictionaryException(this)
                    else -> ArcGISException.create(
                        this
                    )
                }.also {
                    // keep the core error details available on platform exceptions
                    if (it !is ArcGISException) it.initCause(ArcGISException.create(this))
                }
            }
        }

        CoreErrorDomainType.ARCGISSERVER -> {
            // Server errors keep the server's numeric code unchanged and carry the combined
            // message text. An ArcGISException of the same error is passed as the cause.
            ServiceException(code, concatenatedMessage(), ArcGISException.create(this))
        }
        else -> ArcGISException.create(this)
    }
}

/**
 * The comparison is true when additionalMessage is null (null != false) or empty. In that case the
 * plain message is used; otherwise both are joined, e.g. message "Bad request" and additional
 * "missing field" give "Bad request: missing field".
 */
private fun CoreError.concatenatedMessage() = when (additionalMessage?.isEmpty() != false) {
    true -> message
    false -> "$message: $additionalMessage"
}

/**
 * Reached only for codes 18000..18999. Each recognized authentication error type gets its own
 * subclass, and any other type in that range falls back to ArcGISAuthenticationException.create.
 */
private fun CoreError.toAuthenticationException(errorType: CoreErrorType): ArcGISAuthenticationException {
    return when (errorType) {
        CoreErrorType.AUTHENTICATIONINVALIDCREDENTIALS -> InvalidCredentialException(this)
        CoreErrorType.AUTHENTICATIONUNABLETODETERMINETOKENURL -> UnableToDetermineTokenUrlException(
            this
        )

        CoreErrorType.AUTHENTICATIONTOKENEXPIRED -> TokenExpiredException(this)
        CoreErrorType.AUTHENTICATIONTOKENREQUIRED -> TokenRequiredException(this)
        CoreErrorType.AUTHENTICATIONINVALIDAPIKEY -> InvalidApiKeyException(this)
        CoreErrorType.AUTHENTICATIONINVALIDTOKEN -> InvalidTokenException(this)
        CoreErrorType.AUTHENTICATIONFORBIDDEN -> ForbiddenException(this)
        CoreErrorType.AUTHENTICATIONSSLREQUIRED -> SslRequiredException(this)
        CoreErrorType.AUTHENTICATIONCREDENTIALCANNOTBESHARED -> CredentialCannotBeSharedException(
            this
        )

        CoreErrorType.AUTHENTICATIONOAUTHFAILURE -> OAuthException(this)
        else -> ArcGISAuthenticationException.create(
            this
        )
    }
}

// maps the core error's code to the closest java exception
private fun CoreError.toPlatformExceptionOrNull(errorType: CoreErrorType): Throwable? {
    // Used only for codes 0..999 and 10000..10999. Several core types can share one Java class;
    // for example, COMMONINVALIDARGUMENT, STDINVALIDARGUMENT and STDRANGEERROR all become
    // IllegalArgumentException.
    return when (errorType) {
        // Standard Java exceptions here receive only the message text. The caller attaches the
        // core details afterwards as the cause.
        COMMONUSERCANCELED -> OperationCancelledException(message)
        COMMONOUTOFRANGE, STDOUTOFRANGE -> IndexOutOfBoundsException(message)
        COMMONINVALIDARGUMENT, STDINVALIDARGUMENT, STDRANGEERROR ->
            IllegalArgumentException(message)
        COMMONILLEGALSTATE, COMMONINVALIDCALL, COMMONINVALIDACCESS, STDBADFUNCTIONCALL ->
            IllegalStateException(message)
        COMMONFILENOTFOUND -> FileNotFoundException(message)
        COMMONNOTIMPLEMENTED -> UnsupportedOperationException(message)
        COMMONTIMEOUT -> TimeoutException(message)
        COMMONNULLPTR -> NullPointerException(message)
        COMMONIO, COMMONFILE -> IOException(message)
        // These three take the whole core error rather than just its message, unlike the Java
        // exceptions above them.
        COMMONINVALIDJSON -> JsonException(this)
        COMMONOBJECTALREADYOWNED -> ObjectAlreadyOwnedException(this)
        COMMONEXPIRED -> ExpirationException(this)
        else -> null
    }
}
