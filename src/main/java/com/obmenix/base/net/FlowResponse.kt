/*
 * Maps a Retrofit response to a state change: a successful response with a non-null body goes to
 * success, otherwise the error body text goes to error.
 */
package com.obmenix.base.net

import com.freeletics.flowredux.dsl.ChangedState
import retrofit2.Response

fun <T, S> Response<T>.successOrMessage(
    success: (T) -> ChangedState<S>,
    error: (errorMsg: String?) -> ChangedState<S>
): ChangedState<S> {
    val body = this.body()
    return if (isSuccessful && body != null) {
        success(body)
    } else {
        error(errorBody()?.string())
    }
}
