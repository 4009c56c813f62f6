/*
 * Tile responses are filtered by ETag before they reach the core. A response for a tile the core
 * marks as no-data stores its ETag under the response host in a shared map. A later response from
 * that host carrying the same ETag is reported to the core as a no-data tile instead of being
 * passed on. Failures, empty ETags and all other cases go to the parent handler.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Response
import com.sytenix.internal.jni.CoreTileRequest
import java.util.concurrent.ConcurrentHashMap

/**
 * An internal class for handling tile requests from the runtime core.
 */
internal class RtcTileRequest(
    private val coreTileRequest: CoreTileRequest,
) : RtcRequest(coreTileRequest) {
    override fun handleResponse(result: Result<Response>) {
        // We should only cache etag matching no-data tile for a specific host.
        result.getOrNull()?.let { response ->
            if (response.eTag.isNotEmpty()) {
                if (coreTileRequest.isNoDataTile) {
                    noDataETags[response.host] = response.eTag
                    super.handleResponse(result)
                } else {
                    val noDataETag = noDataETags[response.host]
                    if (noDataETag != null && noDataETag == response.eTag) {
                        coreTileRequest.handleResponseNoDataTile()
                    } else {
                        super.handleResponse(result)
                    }
                }
            } else {
                super.handleResponse(result)
            }
        } ?: run {
            super.handleResponse(result)
        }
    }

    companion object {
        /**
         * Shared by every instance and thread, one entry per host; a newer no-data ETag from the
         * same host overwrites the older one.
         */
        internal val noDataETags = ConcurrentHashMap<String, String>()
    }
}
