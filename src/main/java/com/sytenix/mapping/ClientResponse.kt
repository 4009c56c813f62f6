package com.sytenix.mapping

import com.sytenix.internal.jni.CoreClientResponse
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A `ClientResponse` is the response resulting from a request sent with [ClientRequestSender].
 */
public class ClientResponse internal constructor(
    internal val coreClientResponse: CoreClientResponse
) {
    private lateinit var _data: ByteArray

    /**
     * The response as byte data, read once from the core object.
     */
    internal val data: ByteArray
        get() {
            // The bytes are copied from the core object only on first access; later reads return
            // the same array.
            if (!::_data.isInitialized) {
                _data = coreClientResponse.data.byteArray
            }
            return _data
        }

    private var _response: Any? = null

    /**
     * The response, read once from the core object.
     */
    internal val response: Any?
        get() = _response ?: run {
            // A null response is not cached, so it is read from the core object again on every
            // access.
            coreClientResponse.response.also { _response = it }
        }

    internal object Factory :
        WrappingFactory<CoreClientResponse, ClientResponse>({ ClientResponse(it) })
}
