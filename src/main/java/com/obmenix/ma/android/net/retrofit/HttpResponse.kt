package com.obmenix.ma.android.net.retrofit

import com.google.gson.Gson
import com.obmenix.ma.android.actions.Message
import com.obmenix.ma.android.util.Either
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * Subscribes on the IO scheduler and turns any upstream error into ThrowableError, so the returned
 * Single emits a value instead of erroring.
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

fun <T> Response<T>.toHttpResponse(): HttpResponse<T> {
    // isSuccessful covers every 2xx code; unlisted codes fall into OtherSuccess or OtherFailure
    // rather than failing.
    return if (isSuccessful) {
        when (code()) {
            200 -> HttpResponse.Ok(this)
            201 -> HttpResponse.Created(this)
            202 -> HttpResponse.Accepted(this)
            204 -> HttpResponse.NoContent(this)
            else -> HttpResponse.OtherSuccess(this)
        }
    } else {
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
