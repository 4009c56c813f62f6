package com.obmenix.ma.android.util

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Either an Error holding a left value (usually what went wrong) or a Value holding a right value.
 */
sealed class Either<out L, out R> {
    data class Error<out L>(val error: L) : Either<L, Nothing>() {
        val left: L
            get() = error
    }

    data class Value<out R>(val value: R) : Either<Nothing, R>() {
        val right: R
            get() = value
    }
}

fun <R> eitherValue(value: R): Either<Nothing, R> = Either.Value(value)

fun <L> eitherError(error: L): Either<L, Nothing> = Either.Error(error)

fun <L> L.eitherLeft(): Either<L, Nothing> = Either.Error(this)

fun <R> R.eitherRight(): Either<Nothing, R> = Either.Value(this)

/**
 * Maps the value; an error passes through.
 */
fun <L, R, T> Single<Either<L, R>>.mapRight(fn: (R) -> T): Single<Either<L, T>> = map {
    when (it) {
        is Either.Error -> it
        is Either.Value -> Either.Value(fn(it.value))
    }
}

/**
 * Turns either side into one result.
 */
fun <L, R, T> Single<Either<L, R>>.fold(onError: (L) -> T, onValue: (R) -> T): Single<T> = map {
    when (it) {
        is Either.Error -> onError(it.error)
        is Either.Value -> onValue(it.value)
    }
}

/**
 * Continues with fn on a value; an error passes through.
 */
fun <L, R, T> Single<Either<L, R>>.flatMapRight(fn: (R) -> Single<Either<L, T>>): Single<Either<L, T>> = flatMap {
    when (it) {
        is Either.Error -> Single.just(it)
        is Either.Value -> fn(it.value)
    }
}

/**
 * Continues with the stream fn gives for a value; an error is emitted alone.
 */
fun <L, R, T> Single<Either<L, R>>.flatMapRightObservable(fn: (R) -> Observable<Either<L, T>>): Observable<Either<L, T>> =
    flatMapObservable {
        when (it) {
            is Either.Error -> Observable.just(it)
            is Either.Value -> fn(it.value)
        }
    }
