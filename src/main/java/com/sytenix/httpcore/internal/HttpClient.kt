/*
 * A closeable client whose suspending execute reports each outcome as a Result.
 */
package com.sytenix.httpcore.internal

import java.io.Closeable

internal interface HttpClient : Closeable {
    suspend fun execute(request: HttpClientRequest): Result<HttpClientResponse>
}
