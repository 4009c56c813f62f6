/*
 * Turns Retrofit replies into one sealed type, then into Either values for callers. normalize
 * subscribes on the io scheduler, sorts each Response by status code through toHttpResponse, and
 * returns any upstream error as ThrowableError, so the request failing does not fail the Single.
 * toEither and toEitherUnit then fold that result. A success gives the body or Unit; anything else
 * gives a Message from toMessage, which parses a failure's error body with the Gson passed in.
 */
package com.obmenix.ma.android.net.retrofit

import com.google.gson.Gson
import com.obmenix.ma.android.R
import com.obmenix.ma.android.actions.ErrorDetails
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.util.Either
import com.obmenix.ma.android.util.eitherError
import com.obmenix.ma.android.util.eitherValue
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * onErrorReturn comes after map, so an exception thrown while mapping also becomes ThrowableError
 * instead of an error signal.
 */
fun <T> Single<Response<T>>.normalize(): Single<HttpResponse<T>> {
    return subscribeOn(Schedulers.io())
        .map { it.toHttpResponse() }
        .onErrorReturn { HttpResponse.ThrowableError<T>(it) }
}

fun <T> Single<HttpResponse<T>>.toEither(gson: Gson): Single<Either<Message, T>> {
    return map { response -> response.toEither(gson) }
}

fun <T> Single<HttpResponse<T>>.toEitherUnit(gson: Gson): Single<Either<Message, Unit>> {
    return map { response -> response.toEitherUnit(gson) }
}

/**
 * isSuccessful is checked first, so each code is matched only within its own range; for example
 * 206 lands in OtherSuccess and 418 in OtherFailure.
 */
fun <T> Response<T>.toHttpResponse(): HttpResponse<T> {
    return if (isSuccessful) {
        when (code()) {
            200 -> HttpResponse.Ok(this)
            201 -> HttpResponse.Created(this)
            202 -> HttpResponse.Accepted(this)
            204 -> HttpResponse.NoContent(this)
            else -> HttpResponse.OtherSuccess(this)
        }
    } else {
        // Codes not listed here, such as 502 or 504, become OtherFailure.
        when (code()) {
            400 -> HttpResponse.BadRequest(this)
            401 -> HttpResponse.Unauthorized(this)
            403 -> HttpResponse.Forbidden(this)
            404 -> HttpResponse.NotFound(this)
            409 -> HttpResponse.Conflict(this)
            422 -> HttpResponse.Unprocessible(this)
            429 -> HttpResponse.TooManyRequests(this)
            500 -> HttpResponse.ServerError(this)
            503 -> HttpResponse.ServiceUnavailable(this)
            else -> HttpResponse.OtherFailure(this)
        }
    }
}

/**
 * A Retrofit response sorted by its status code, or the error that kept it from arriving.
 */
sealed class HttpResponse<T> {

    /**
     * A 2xx answer.
     */
    sealed class Success<T>(val response: Response<T>) : HttpResponse<T>()
    /**
     * The subclasses only tag the status and all wrap the same Response, so callers can match on
     * an exact code or on Success or Failure as a whole.
     */
    class Ok<T>(response: Response<T>) : Success<T>(response)
    class Created<T>(response: Response<T>) : Success<T>(response)
    class Accepted<T>(response: Response<T>) : Success<T>(response)
    class NoContent<T>(response: Response<T>) : Success<T>(response)
    class OtherSuccess<T>(response: Response<T>) : Success<T>(response)

    /**
     * A non-2xx answer; its body is read as an [ErrorResponse].
     */
    sealed class Failure<T>(val response: Response<T>) : HttpResponse<T>()
    class BadRequest<T>(response: Response<T>) : Failure<T>(response)
    class Unauthorized<T>(response: Response<T>) : Failure<T>(response)
    class Forbidden<T>(response: Response<T>) : Failure<T>(response)
    class NotFound<T>(response: Response<T>) : Failure<T>(response)
    class Conflict<T>(response: Response<T>) : Failure<T>(response)
    class Unprocessible<T>(response: Response<T>) : Failure<T>(response)
    class TooManyRequests<T>(response: Response<T>) : Failure<T>(response)
    class ServerError<T>(response: Response<T>) : Failure<T>(response)
    class ServiceUnavailable<T>(response: Response<T>) : Failure<T>(response)
    class OtherFailure<T>(response: Response<T>) : Failure<T>(response)

    /**
     * No answer: the request or the reading of its body failed.
     */
    class ThrowableError<T>(val throwable: Throwable) : HttpResponse<T>()

    /**
     * The body of a success; a success without a body is an error too.
     */
    fun toEither(gson: Gson): Either<Message, T> =
        when (this) {
            is Success -> response.body()?.let { eitherValue(it) } ?: eitherError(Message(textId = R.string.err_unknown))
            else -> eitherError(toMessage(gson))
        }

    /**
     * Unlike toEither, this never reads the body, so a 204 or any other bodiless success still
     * yields Unit.
     */
    fun toEitherUnit(gson: Gson): Either<Message, Unit> =
        when (this) {
            is Success -> eitherValue(Unit)
            else -> eitherError(toMessage(gson))
        }

    /**
     * What went wrong, for the user: the server's error texts, else a text for the exception,
     * else err_unknown.
     */
    fun toMessage(gson: Gson): Message =
        when (this) {
            is ThrowableError -> ErrorDetails.messageFromException(throwable)
            is Failure -> errorText(gson)?.let { Message(text = it) } ?: Message(textId = R.string.err_unknown)
            is Success -> Message(textId = R.string.err_unknown)
        }

    /**
     * Returns null when there is no error body, when reading or parsing fails, or when the joined
     * messages are blank; toMessage then falls back to err_unknown.
     */
    private fun Failure<T>.errorText(gson: Gson): String? =
        try {
            // use closes the error body's reader after parsing, even when Gson throws.
            response.errorBody()?.charStream()?.use { gson.fromJson(it, ErrorResponse::class.java) }
                ?.errorMessages()?.takeIf { it.isNotBlank() }
        } catch (e: Exception) {
            null
        }
}
