package com.sytenix.http.internal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Response
import com.sytenix.httpcore.ResponseBody
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.internal.jni.CoreFileRequest
import com.sytenix.internal.jni.CoreHTTPOperation
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import kotlin.text.Charsets

internal const val HTTP_NO_ETAG = ""

/**
 * HTTP status code used to indicate that a request has succeeded.
 */
internal const val HTTP_STATUS_CODE_SUCCESS = 200

/**
 * HTTP status code used to indicate that a recoverable failure occurred during processing of the request.
 */
internal const val HTTP_STATUS_CODE_FAILED_RECOVERABLE = 0

/**
 * HTTP status code used to indicate that a non-recoverable failure occurred during processing of the request.
 */
internal const val HTTP_STATUS_CODE_FAILED_NONRECOVERABLE = -1

/**
 * Maximum URL length for HTTP GET requests.
 */
internal const val MAX_BYTE_LENGTH_URL_GET = 2047

/**
 * Gets the HTTP status code of a successful response, or [HTTP_STATUS_CODE_FAILED_RECOVERABLE]
 * if the request failed or there is no response.
 */
public val Result<Response>.statusCode: Int
    get() = getOrNull()?.code ?: HTTP_STATUS_CODE_FAILED_RECOVERABLE

/**
 * Downloads into a temporary file next to the destination and renames it only after every byte is
 * written, so the destination path never holds a partial file. The destination must not exist yet
 * and its parent directory must already exist.
 */
internal fun CoreFileRequest.handleFileDownload(responseBody: ResponseBody) {
    val destinationFile: File
    var tempFile: File? = null
    try {
        destinationFile = File(filePath)
        if (destinationFile.exists()) {
            throw IllegalStateException("Destination download file already exists: ${destinationFile.absolutePath}")

        } else if (destinationFile.parentFile?.exists() != true){
            throw IllegalStateException("File download path does not exist: ${destinationFile.parentFile}")
        }

        setTotalBytesToReceive(responseBody.contentLength())
        // Creating the temporary file in the destination's own directory keeps the later rename
        // within one directory.
        tempFile = File.createTempFile(destinationFile.name, null, destinationFile.parentFile)

        responseBody.downloadToFile(tempFile) {
            setCurrentBytesReceived(it)
        }

        if (!tempFile.renameTo(destinationFile)) {
            throw IOException("Failed to rename temporary download file.")
        }
    } catch (t: Throwable) {
        tempFile?.delete()
        handleResponse(null, "", responseBody.contentType(), HTTP_STATUS_CODE_FAILED_NONRECOVERABLE, t)
        return
    }

    tempFile?.delete()
    handleResponse(null, "", responseBody.contentType(), HTTP_STATUS_CODE_SUCCESS, null)
}

/**
 * Converts an [HttpClientRequest] to an [okhttp3.Request].
 */
internal fun HttpClientRequest.toOkHttp(): okhttp3.Request {
    // Get and any operation not listed here fall through to the else branch.
    return when (httpOperation) {
        HttpOperation.RawPost -> createRawPost()
        HttpOperation.MultipartPost -> createMultipartPost()
        HttpOperation.Post -> createPost()
        HttpOperation.Head -> okhttp3.Request.Builder()
            .head()
            .url(url)
            .headers(headers)
            .build()
        else -> {
            // using POST if the GET url will be too long
            val httpUrl = url.toHttpUrl().newBuilder().apply {
                parameters.forEach {
                    addQueryParameter(it.name, it.value)
                }
            }.build()

            val getRequest = httpUrl.toString()
            // if the url is too long, the request will be sent as a POST. Otherwise, it will
            // be treated as a GET request.
            if (getRequest.toByteArray(Charsets.UTF_8).size > MAX_BYTE_LENGTH_URL_GET) {
                createPost()
            } else {
                okhttp3.Request.Builder()
                    .headers(headers)
                    .url(httpUrl)
                    .build()
            }
        }
    }
}

/**
 * addHeader appends rather than replaces, so each map entry adds exactly one header line.
 */
private fun okhttp3.Request.Builder.headers(httpHeaders: Map<String, String>): okhttp3.Request.Builder {
    httpHeaders.forEach {
        addHeader(it.key, it.value)
    }
    return this
}

private fun HttpClientRequest.createRawPost(): okhttp3.Request {
    // A null payload is sent as an empty body because an OkHttp POST needs a body.
    val rawData = rawData ?: ByteArray(0)
    return okhttp3.Request.Builder()
        .url(url)
        .headers(headers)
        .post(rawData.toRequestBody(contentType.toMediaType()))
        .build()
}

private fun HttpClientRequest.createMultipartPost(): okhttp3.Request {
    val multipartFormData = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
        // add the form data
        parameters.forEach {
            addFormDataPart(it.name, it.value)
        }
        // add file parts
        fileParts.forEach {
            addFormDataPart(it.name,
                it.filename,
                it.data.toRequestBody(it.contentType?.toMediaType())
            )
        }
    }.build()
    return okhttp3.Request.Builder()
        .url(url)
        .headers(headers)
        .post(multipartFormData)
        .build()
}

private fun HttpClientRequest.createPost(): okhttp3.Request {
    val requestBody = FormBody.Builder().apply {
        parameters.forEach {
            add(it.name, it.value)
        }
    }.build()

    return okhttp3.Request.Builder()
        .url(url)
        .headers(headers)
        .post(requestBody)
        .build()
}

/**
 * Converts a [CoreHTTPOperation] to an [HttpOperation].
 *
 * @throws NotImplementedError if the operation is not implemented
 */
public fun CoreHTTPOperation.convertToPublic(): HttpOperation = when (this) {
    // Only these four values are mapped, and any other value ends in NotImplementedError.
    CoreHTTPOperation.GET -> HttpOperation.Get
    CoreHTTPOperation.POST -> HttpOperation.Post
    CoreHTTPOperation.RAWPOST -> HttpOperation.RawPost
    CoreHTTPOperation.MULTIPARTPOST -> HttpOperation.MultipartPost
    else -> throw NotImplementedError("An operation is not implemented: CoreHTTPOperation enum not implemented")
}
