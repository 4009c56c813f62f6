package com.sytenix.http.internal.portal

/**
 * Sends [request] and returns the response converted to a string, see [PortalRequest.response].
 */
internal suspend fun response(request: PortalRequest): Result<String> = request.response()
