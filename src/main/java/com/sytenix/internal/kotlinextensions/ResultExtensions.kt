package com.sytenix.internal.kotlinextensions

import kotlin.reflect.KClass

/**
 * Throws the error of a failed result unless it is an instance of one of [exceptionClasses];
 * otherwise returns this result unchanged.
 */
internal fun <T> Result<T>.throwIfNotIn(vararg exceptionClasses: KClass<out Throwable>): Result<T> {
    exceptionOrNull()?.let { error ->
        if (exceptionClasses.none { it.isInstance(error) }) throw error
    }
    return this
}
